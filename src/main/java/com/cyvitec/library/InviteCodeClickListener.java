/*
 * Handles the invite screen's buttons. It builds an invite message from a display name and the
 * current code. Depending on the clicked button, it then closes the screen, sends the message by
 * SMS, or shares it to WeChat.
 */
package com.cyvitec.library;

import android.text.TextUtils;
import android.view.View;

import com.app.resources.ResourceIds2;

class InviteCodeClickListener implements View.OnClickListener {
	final TXSchoolInviteCodeActivity activity;

	InviteCodeClickListener(TXSchoolInviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String userNickname = UserSession.getInstance().user.getNickName();
		String nickname = "";
		// The school nickname is used when it is set; otherwise the logged-in user's nickname is
		// used. The message is built even for the left button, which ignores it.
		if (!TextUtils.isEmpty(this.activity.school.nickname))
			nickname = this.activity.school.nickname;
		else
			nickname = userNickname;

		String inviteMessage = String.format(this.activity.getResources()
				.getString(ResourceIds2.school_invite_expiration_message),
				nickname, this.activity.codeEdit.getText().toString());

		if (v == this.activity.leftButton) {
			((TXBaseActivity) this.activity.context).finish();
		} else if (v == this.activity.messageButton) {
			this.activity.sendSms(inviteMessage);
		} else if (v == this.activity.wechatButton) {
			this.activity.shareToWechat(inviteMessage);
		}
	}
}
