/*
 * Refreshes the fragment's unread count when a session message names a school other than
 * UserSession's current school; messages for the current school are ignored.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.SessionMessageBundle;

class SchoolChangedCallback extends MessageListener {
	
	final TXConfigurationFragment fragment;
	
	SchoolChangedCallback( TXConfigurationFragment fragment, boolean greedy ) {
		super( greedy );
		this.fragment = fragment;
	}
	
	@Override
	public void onSessionChanged( SessionMessageBundle bundle ) {
		// bundle.message.schoolId must not be null, since equals is called on it.
		if ( !bundle.message.schoolId.equals( UserSession.getInstance().schoolId ) ) {
			fragment.refreshUnreadCount();
		}
	}
}
