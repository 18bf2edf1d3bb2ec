/*
 * Single-method callback run when the user confirms, as through a dialog button.
 */
package com.cyvitec.library;

interface ConfirmCallback {

    public void onConfirm();
}
