package com.cyvitec.library;

import static org.junit.Assert.assertEquals;

import com.cyvitec.ServerTestCase;
import com.cyvitec.server.AccountEndpoints;

import org.junit.Test;

/**
 * The account jobs through the app's screens against the server stand-in: log on, register,
 * recover a password, log out, version check, single-device check, session errors.
 */
public class AccountTest extends ServerTestCase {

	@Test
	public void logOnOpensMainAndSavesSession() {
		AccountEndpoints.User ann = user("ann", "North School");
		typeLogon("ann", PASSWORD);
		started(TXMainActivity.class);
		UserSession session = UserSession.getInstance();
		assertEquals(ann.id, session.user.getId());
		assertEquals(ann.id, server.session(session.token).userId);
		assertEquals(ann.school, session.schoolId);
	}
}
