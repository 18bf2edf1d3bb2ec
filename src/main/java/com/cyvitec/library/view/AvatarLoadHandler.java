/*
 * Receives the results that UserLoadTask posts to the owning view's handler. For what 0 it copies
 * the loaded user's avatar and nickname into a type-2 session and displays the avatar. Other
 * values, such as the 1 sent on failure, are ignored.
 */
package com.cyvitec.library.view;

import android.os.Handler;
import android.os.Message;

import com.app.resources.DrawableIds;

class AvatarLoadHandler extends Handler {

	AvatarLoadHandler(BaseMessageView baseMessageView) {
		this.owner = baseMessageView;
	}

	@Override
	public void handleMessage(Message msg) {
		// A null user means the lookup found nothing, so the avatar and name already shown stay as
		// they are.
		if (owner.user == null) {
			return;
		} else if (msg.what == 0) {
			if (owner.session.getSessionType() == 2) {
				// Scopes other than 1 also store the thumbnail size, which the displayFromPeer
				// branch below passes on; scope 1 stores only the id.
				if (owner.message.scopeType != 1) {
					owner.session.setThumbnailLoaded(true);
					owner.session.setSessionThumbnailId(owner.user
							.getAvatarThumbnailId());
					owner.session.setSessionThumbnailSize(owner.user
							.getAvatarThumbnailSize());
				} else {
					owner.session.setThumbnailLoaded(true);
					owner.session.setSessionThumbnailId(owner.user
							.getAvatarThumbnailId());
				}
				// With thumbnailLoaded set, later rows of the same session use the cached
				// thumbnail in BaseMessageView.loadAvatar and start no new UserLoadTask.
				owner.session.setName(owner.user.getNickName());
				owner.senderNameView.setText(owner.session.getName());
			}
			if (owner.message.scopeType != 1) {
				owner.avatarLoader.displayFromPeer(
						owner.avatarView,
						owner.user.getAvatarThumbnailId(),
						owner.user.getAvatarThumbnailSize(),
						DrawableIds.contact_friend_default_icon, 0, 0,
						owner.message.senderID);
			} else {
				owner.avatarLoader.displayWithSize(owner.avatarView,
						owner.user.getAvatarThumbnailId(),
						DrawableIds.contact_friend_default_icon, 0, 0);
			}
		} 
	}
	
	final BaseMessageView owner;
}
