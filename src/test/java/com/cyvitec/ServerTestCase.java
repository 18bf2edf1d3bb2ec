package com.cyvitec;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.resources.ResourceIds;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXLogonActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.server.StubServer;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXLogonResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;

/**
 * Base of the tests that need the app's server: starts the stand-in (stubs/server) once per test
 * class on a free port and points the app at it. server.accounts, server.schools ... reach its
 * data in-process; user() makes an account, logOn() logs the app on as the logon screen would,
 * typeLogon() drives the logon screen itself, callAs() calls the server as another user's app.
 */
public abstract class ServerTestCase extends AppTestCase {

	/** The password of the accounts user() makes. */
	protected static final String PASSWORD = "secret1";

	protected static StubServer server;

	@Before
	public void startServer() {
		if (server == null) {
			server = new StubServer().start(0);
		}
		pointAppAtServer();
	}

	/** The logon screen's server field text: "127.0.0.1:<port>". */
	protected static String host() {
		return "127.0.0.1:" + server.port();
	}

	/** As the logon screen does with its server field. */
	protected static void pointAppAtServer() {
		AppUtils.savePref("MENBERED_IP", host());
		AppConfig.setServerHost(host());
		ServiceGateway.reset();
	}

	/** A new account on the server with PASSWORD; with a school of its own when a name is given. */
	protected static AccountEndpoints.User user(String name, String schoolName) {
		AccountEndpoints.User user = server.accounts.create(name, Codec.digest(PASSWORD));
		if (schoolName != null) {
			server.schools.create(user.id, schoolName);
		}
		return user;
	}

	/** Logs the app on as the user, as LogonView's logon does (session and token saved). */
	protected static void logOn(AccountEndpoints.User user) throws Exception {
		TXLogonResponse response = ServiceGateway.logon(user.name, Codec.digest(PASSWORD), "", 0);
		UserSession session = UserSession.getInstance();
		session.user = response.user;
		session.user.setPersonNickname(response.user.getNickName());
		session.token = response.token;
		session.schoolId = response.user.getSchool();
		UserSession.saveToPreferences();
		AppUtils.savePref("user_name", response.user.getName());
	}

	/** Calls the server's path as the user's own app would (from a device of its own); gives the reply. */
	protected static JsonObject callAs(AccountEndpoints.User user, String path, Object... namesAndValues) throws Exception {
		JsonObject body = StubServer.reply(namesAndValues);
		body.addProperty("token", server.accounts.logon(user, "device-" + user.id, "phone").token);
		body.addProperty("userId", user.id);
		body.addProperty("schoolId", user.school);
		HttpURLConnection call = (HttpURLConnection) new URL("http://" + host() + "/cyvitec/entry/" + path).openConnection();
		call.setDoOutput(true);
		call.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		return JsonParser.parseString(new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
				.getAsJsonObject();
	}

	/** Opens the logon screen, types name, password and this server, and taps "log on". */
	protected static TXLogonActivity typeLogon(String name, String password) {
		TXLogonActivity logon = launch(TXLogonActivity.class, new Intent());
		((EditText) logon.findViewById(ResourceIds.logon_username)).setText(name);
		((EditText) logon.findViewById(ResourceIds.logon_password)).setText(password);
		((CheckBox) logon.findViewById(ResourceIds.logon_advanced_cb)).setChecked(true);
		((EditText) logon.findViewById(ResourceIds.logon_server)).setText(host());
		logon.findViewById(ResourceIds.logonbutton).performClick();
		return logon;
	}
}
