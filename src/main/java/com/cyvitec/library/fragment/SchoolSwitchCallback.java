/*
 * Message listener that calls updateSchoolCounts on the fragment only for messages whose school id
 * differs from the current session school. The delete argument goes unchanged to the
 * MessageListener constructor.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;

class SchoolSwitchCallback extends MessageListener{
	final TXMomentFragment momentFragment;
	SchoolSwitchCallback(TXMomentFragment momentFragment, boolean delete){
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
