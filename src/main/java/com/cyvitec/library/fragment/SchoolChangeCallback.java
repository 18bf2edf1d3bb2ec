/*
 * Message listener that refreshes the fragment's school counts whenever a message arrives for a
 * school other than the session's current one. The delete flag is passed straight to
 * MessageListener.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;

class SchoolChangeCallback extends MessageListener{
	final TXMomentFragment momentFragment;
	SchoolChangeCallback(TXMomentFragment momentFragment, boolean delete){
		super(delete);
		this.momentFragment = momentFragment;
	}

	@Override
	public void onSessionChanged(SessionMessageBundle bundle) {
		String schoolId = bundle.message.schoolId;
		if (!schoolId.equals(UserSession.getInstance().schoolId)) {
			momentFragment.updateSchoolCounts();
		}
	}
}
