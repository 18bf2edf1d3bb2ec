/*
 * Clickable text span whose tap opens the owning system view's add-friend dialog for that view's
 * not-friend message.
 */
package com.cyvitec.library.view;

import android.text.style.ClickableSpan;
import android.view.View;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXMessageNotFriend;

class AddFriendSpan extends ClickableSpan {

	AddFriendSpan(SystemMessageView systemView) {
		this.systemView = systemView;
	}
	
	public void onClick(View view) {
		// The cast requires the view's message to be a TXMessageNotFriend; messageID 0 leaves the
		// dialog's message text unset, and true shows the note input.
		systemView.showAddFriendDialog((TXMessageNotFriend) systemView.message, systemView.context,
				ResourceIds2.user_profile_add_friend_title, 0, true);
	}
	
	private final SystemMessageView systemView;

}
