/*
 * Validates the change-password form, then hands digests of the old and new passwords to
 * activity.changePassword. Checks run in order and stop at the first failure, each with its own
 * alert: empty old password, empty new password, empty confirmation, then mismatch.
 */
package com.cyvitec.library;

import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.Codec;

class PasswordCommitClickListener implements View.OnClickListener {
	final TXMeChangePasswordActivity activity;
	PasswordCommitClickListener(TXMeChangePasswordActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		// The previous alert is cleared first so only this attempt's message can show.
		this.activity.alertTextView.setText("");
		this.activity.alertTextView.setVisibility(View.INVISIBLE);
		String oldPassword = this.activity.oldPasswordEdit.getText()
				.toString();
		// Whitespace-only input counts as empty, but the untrimmed text is what gets digested.
		if (oldPassword.trim().isEmpty()) {
			this.activity
					.showAlert(ResourceIds2.me_modify_password_error_2);
			return;
		}
		oldPassword = Codec.digest(oldPassword);

		String newPassword = this.activity.newPasswordEdit.getText()
				.toString();
		if (newPassword.trim().isEmpty()) {
			this.activity
					.showAlert(ResourceIds2.me_modify_password_error_3);
			return;
		}
		String confirmNewPassword = this.activity.confirmPasswordEdit.getText()
				.toString();
		if (confirmNewPassword.trim().isEmpty()) {
			this.activity
					.showAlert(ResourceIds2.me_modify_password_error_4);
			return;
		}

		// New password and confirmation are compared as typed, before either is digested.
		if (!newPassword.contentEquals(confirmNewPassword)) {
			this.activity
					.showAlert(ResourceIds2.me_modify_password_error_1);
			return;
		}
		newPassword = Codec.digest(newPassword);

		this.activity.changePassword(oldPassword, newPassword);
	}

}
