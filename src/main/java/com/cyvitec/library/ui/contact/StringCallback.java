/*
 * Callback that receives a single String value through onResult.
 */
package com.cyvitec.library.ui.contact;

public interface StringCallback {
    public void onResult(String value);
}
