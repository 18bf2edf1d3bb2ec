/*
 * Logon form with username, password and an optional server field that the advanced check box
 * shows or hides. The constructor restores the saved server and user name. logon validates the
 * input, points AppConfig and ServiceGateway at the chosen host, saves the server and runs
 * LogonRunnable on a new thread. That thread posts result codes to logonHandler, which shows
 * errors or starts the sync.
 */
package com.cyvitec.library.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXSchoolOptionActivity;
import com.cyvitec.library.TabSelectionCallback;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.ActivityLauncher;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

@SuppressLint("HandlerLeak")
public class LogonOptionView extends RelativeLayout implements View.OnClickListener {

	private String serverAddress = "";
	EditText usernameField;
	EditText passwordField;
	EditText serverField;
	CheckBox advancedCheckBox;
	private View rootView;
	Context context;

	/**
	 * Text after the last slash typed in the server field, sent with the logon request;
	 * restoreSavedLogon sets it with a leading slash.
	 */
	String serverPath = null;
	private TabSelectionCallback callback;
	private ScrollView scrollView;
	private Button backButton;
	/**
	 * Set to 1 only when a server path is given and the name is a valid email, otherwise 0.
	 */
	int autoLogon = 0;

	public LogonOptionView(Context context, TabSelectionCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = vi.inflate(LayoutIds.layout_logon_option_left, this);

		usernameField = (EditText) rootView.findViewById(ResourceIds.logon_username);
		passwordField = (EditText) rootView.findViewById(ResourceIds.logon_password);
		serverField = (EditText) rootView.findViewById(ResourceIds.logon_server);
		advancedCheckBox = (CheckBox) rootView.findViewById(ResourceIds.logon_advanced_cb);

		String username = AppUtils.getUserPref("user_name");
		usernameField.setText(username);

		scrollView = (ScrollView) rootView.findViewById(ResourceIds.logon_scrollview);
		backButton = (Button) rootView.findViewById(ResourceIds.logon_option_left_back);
		// restoreSavedLogon, called at the end of the constructor, sets the saved name again over
		// this one.
		if (UserSession.getInstance().user != null){
			usernameField.setText(UserSession.getInstance().user.getName() + "");
		}

		Button logonButton = (Button) rootView.findViewById(ResourceIds.logonbutton);

		// keyListener and logonHandler are field initializers, so they already exist when this
		// constructor body runs.
		passwordField.setOnKeyListener(keyListener);
		serverField.setOnKeyListener(keyListener);

		logonButton.setOnClickListener(this);


		backButton.setOnClickListener(this);

		advancedCheckBox.setOnCheckedChangeListener(new AdvancedCheckListener(this));

		restoreSavedLogon();
	}



	final void openNextPage() {
		if(UserSession.getInstance().hasSchool()) {
            ActivityLauncher.startActivity(getActivity(), TXMainActivity.class, true);
        }else{
            ActivityLauncher.startActivity(getActivity(), TXSchoolOptionActivity.class, true);
        }
	}

	Handler logonHandler = new LogonHandler(this);

	private Activity getActivity() {
		// Throws ClassCastException unless the view was built with an Activity context.
		return (Activity) getContext();
	}

	OnKeyListener keyListener = new LogonKeyListener(this);

	private void restoreSavedLogon() {
		String savedServer = AppUtils.getUserPref("MENBERED_CM");
		String path = "";
		if (!AppUtils.isEmpty(savedServer)) {
			path = "/" + savedServer;
		}
		String savedIP = AppUtils.getUserPref("MENBERED_IP");
		// A saved host h and path p give "h/p"; with no saved path the text is just h.
		String userNameText = savedIP + path;
		String savedUserName = AppUtils.getUserPref("user_name");
		serverPath = path;

		usernameField.setText(savedUserName);
		serverField.setText(userNameText);
		// The box is checked exactly when this text is non-empty. setChecked may also fire
		// AdvancedCheckListener, which sets the same visibility.
		if (TextUtils.isEmpty(userNameText)) {
			advancedCheckBox.setChecked(false);
			serverField.setVisibility(View.GONE);
		} else {
			advancedCheckBox.setChecked(true);
			serverField.setVisibility(View.VISIBLE);
		}
	}

	//***********public************
	public void logon() {
		String name = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString();
		if (name.isEmpty() || password.isEmpty()) {
			ToastUtil.showToast(getContext(), ResourceIds2.name_password_null);
			return;
		}

		// Any typed server is ignored, and the default host is used with an empty address and
		// path.
		if (!advancedCheckBox.isChecked()) {
			serverAddress = "";
			serverPath = "";
			AppConfig.setServerHost(AppConfig.getDefaultHost());
			ServiceGateway.reset();


		} else {
			serverAddress = serverField.getText().toString().trim();
			if (TextUtils.isEmpty(serverAddress)) {
				ToastUtil.showToast(context, ResourceIds2.logon_server_empty);
				return;
			}
			// "host/path" splits into "host" and "path". Text with no slash stays whole as the
			// host with an empty path. A trailing slash gives an empty path, which is rejected.
			int i = serverAddress.lastIndexOf("/");
			switch (i) {
				case -1:
					serverPath = "";
					break;

				default:
					String host = serverAddress.substring(0, i);
					serverPath = serverAddress.substring(i + 1, serverAddress.length());
					serverAddress = host;
					if (TextUtils.isEmpty(serverPath)) {
						ToastUtil.showToast(context, ResourceIds2.logon_server_error);
						return;
					}
					break;
			}
			// A leading slash, as in "/path", leaves an empty host, so the default host is used
			// with that path.
			if (i == 0) {
				AppConfig.setServerHost(AppConfig.getDefaultHost());
				ServiceGateway.reset();
			}else {
				AppConfig.setServerHost(serverAddress);
				ServiceGateway.reset();

			}

		}
		// Both values are saved before the request is sent, whatever its outcome.
		AppUtils.savePref("MENBERED_IP", serverAddress);
		AppUtils.savePref("MENBERED_CM", serverPath);
		if (!AppUtils.isEmpty(serverPath) && AppUtils.isValidEmail(name))
			autoLogon = 1;
		else
			autoLogon = 0;
		LoadingDialog.show(getContext(), 0);
		// The network call runs off the main thread and reports back through logonHandler.
		new Thread(new LogonRunnable(this, name)).start();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.logonbutton) {
			logon();
		} else if (view == backButton) {
			if (this.callback != null) {
				this.callback.selectSecondTab();
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		logonHandler.post(new NoopRunnable(this));

	}
}
