/*
 * Message listener that raises the fragment's unread counter for every session message. For group
 * approve or invite events, it also inserts the group into the shown list and requests that
 * group's latest moment.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageSocialGroupEvent;

class MomentGroupEventCallback extends MessageListener {
	final TXMomentFragment momentFragment;
	MomentGroupEventCallback(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}

	@Override
	public void onSessionChanged(SessionMessageBundle bundle) {
		// The counter rises for every message, before the message type is checked.
		momentFragment.unreadCount++;
		momentFragment.updateUnreadCount();

		TXMessage message = bundle.message;

		if (message.type == TXMessage.TXMessageType.MessageSocialGroupEvent) {
			TXMessageSocialGroupEvent socialGroupEvent = (TXMessageSocialGroupEvent)message;

			// 被批准加入或被邀请加入社群时，把社群加到列表最前面
			if (socialGroupEvent.getEvent().equals("approve") ||
					socialGroupEvent.getEvent().equals("invite")) {
				TXGroup group = socialGroupEvent.getGroup();
				if (null != group) {

					group.setIsJoined(true);
					// When groups is null, the new group is neither shown nor given a
					// latest-moment update.
					if(null!=momentFragment.groups){
						momentFragment.groups.add(0,group);
						momentFragment.momentAdapter.setGroups(momentFragment.groups);
						momentFragment.momentAdapter.notifyDataSetChanged();
						momentFragment.updateGroupLastMoment(group);
					}


				}
			}
		}
	}
}
