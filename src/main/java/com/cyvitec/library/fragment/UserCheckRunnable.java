/*
 * Calls the logout service for the session user and reports the outcome to fragment.handler: 0
 * when the response is OK, 3 when it is null or not OK, and 1 on ServiceException.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXLogonResponse;

class UserCheckRunnable implements Runnable {
	
	final TXConfigurationFragment fragment;
	
	UserCheckRunnable( TXConfigurationFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// UserSession's user must be set, since its id is read before the call.
			TXLogonResponse rs = ServiceGateway.logout( UserSession.getInstance().user.getId() );
			if ( rs != null && rs.resultOK() ) {
				fragment.handler.sendEmptyMessage( 0 );
			} else {
				fragment.handler.sendEmptyMessage( 3 );
			}
		} catch ( ServiceException e ) {
			fragment.handler.sendEmptyMessage( 1 );
			e.printStackTrace();
		}
	}
}
