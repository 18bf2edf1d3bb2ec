/*
 * Offers a signed-in user four choices on one screen: create a school, join one, go back to logon,
 * or join a fixed default school. Back-button presses are ignored, so leaving happens only through
 * these choices. All four views share one click listener that receives this activity. Joining the
 * default school uses the blocking service call in joinSchool, which returns a numeric result
 * code. startJoinTask shows a loading dialog and starts a JoinSchoolTask for that request.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.JoinSchoolByInvitationCodeResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

public class TXSchoolOptionActivity extends TXBaseActivity {
	Button createButton;
	Button joinButton;
	Button relogonButton;
	RelativeLayout joinDefaultSchoolLayout;

	@Override
	public void onBackPressed() {
		// forbid user to use back button
	}

	private void setupViews() {
		createButton = (Button) findViewById(ResourceIds.school_option_create);
		joinButton = (Button) findViewById(ResourceIds.school_option_join);
		relogonButton = (Button) findViewById(ResourceIds.school_option_relogon);
		joinDefaultSchoolLayout = (RelativeLayout) findViewById(ResourceIds.school_option_join_qikshine);

		createButton.setOnClickListener(clickListener);
		joinButton.setOnClickListener(clickListener);
		relogonButton.setOnClickListener(clickListener);
		joinDefaultSchoolLayout.setOnClickListener(clickListener);

		// Reads the cached default-school record for the current user; setupViews needs a non-null
		// object back, and an empty schoolId in it is what makes the join-default row visible.
		TXSchool defaultSchool = TXDataManager.getInstance().getSchool(
				"e0aa0460-817a-11e5-a4e4-017364988077",
				UserSession.getInstance().user.getId());
		// Only offered on the default server while the default school is not joined yet
		if (AppConfig.getServerHost().equals(AppConfig.getDefaultHost())
				&& TextUtils.isEmpty(defaultSchool.schoolId)) {
			joinDefaultSchoolLayout.setVisibility(View.VISIBLE);
		} else
			joinDefaultSchoolLayout.setVisibility(View.GONE);
	}

	/**
	 * Built during field initialization, before onCreate, so it already exists when setupViews
	 * registers the same instance on all four clickable views.
	 */
	View.OnClickListener clickListener = new SchoolOptionClickListener(this);

	/**
	 * Launches the logon screen, then clears the session and finishes, so this screen is removed
	 * and no user stays signed in.
	 */
	final void returnToLogon() {
		Intent intent = new Intent();
		if (AppConfig.getMode() == SelectionMode.MODE_MULTI) {
			intent.setClass(TXSchoolOptionActivity.this,
					TXLogonActivity.class);
		} else {
			intent.setClass(TXSchoolOptionActivity.this,
					TXLogonActivity.class);
		}
		startActivity(intent);

		UserSession.getInstance().clear();
		finish();
	}

	/**
	 * Asks the service to join the fixed default school for the session's user and maps the
	 * outcome to an int. 0 means success. 40013, 40014 or 40015 mean the server returned that
	 * error string. 1 covers any other error string, a null response or a ServiceException. For
	 * example, error "40014" returns 40014 and error "500" returns 1.
	 */
	final int joinSchool() {
		int errorCode = 0;
		try {
			JoinSchoolByInvitationCodeResponse response = ServiceApi
					.joinSchoolByInvitationCode(
							UserSession.getInstance().user.getId(),
							0,
							"e0aa0460-817a-11e5-a4e4-017364988077",
							null,
							true);

			// On success the new school id goes into the in-memory session and into the user
			// object, with the school nickname copied from the user's nickname. The session is
			// then saved to preferences, and the school is cached for this user with the name the
			// server returned.
			if (response != null && response.resultOK()) {
				String schoolId = response.getSchoolId();
				UserSession.getInstance().schoolId = schoolId;

				UserSession.getInstance().user.setSchool(schoolId);
				UserSession.getInstance().user
						.setSchoolNickname(UserSession.getInstance().user
								.getNickName());
				UserSession.saveToPreferences();

				TXSchool school = new TXSchool();
				school.schoolId = schoolId;
				school.schoolName = response.getSchoolName();
				TXDataManager.getInstance().saveSchool(school,
						UserSession.getInstance().user.getId());
			} else {
				errorCode = 1;
				if (response != null) {
					if (response.getErrorCode().equals("40013"))
						errorCode = 40013;
					else if (response.getErrorCode().equals("40014"))
						errorCode = 40014;
					else if (response.getErrorCode().equals("40015"))
						errorCode = 40015;
				}
			}

		} catch (ServiceException e) {
			e.printStackTrace();
			errorCode = 1;
		}
		return errorCode;
	}

	/**
	 * The loading dialog is shown before execute, so it is already up when the background work
	 * begins.
	 */
	final void startJoinTask() {
		AsyncTask<Void, Void, Integer> asyncTask = new JoinSchoolTask(this);

		LoadingDialog.show(this, 0);
		asyncTask.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_school_option);

		// Must come after setContentView, because setupViews finds its views by id and would get
		// null otherwise.
		setupViews();
	}

}
