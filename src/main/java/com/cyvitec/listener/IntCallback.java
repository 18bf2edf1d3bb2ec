/*
 * Single-method callback that delivers one int result.
 */
package com.cyvitec.listener;

public interface IntCallback {
    void onResult(int value);
}
