/*
 * Confirmation callback that closes the invite-code activity when the user confirms.
 */
package com.cyvitec.library;

class InviteCodeFinishListener implements ConfirmCallback {
    final TXSchoolInviteCodeActivity activity;

    InviteCodeFinishListener(TXSchoolInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }
}
