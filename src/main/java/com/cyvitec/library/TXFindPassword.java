/*
 * Runs the find-password screen: the user enters an account and, with the advanced box checked, a
 * server address prefilled from the "ip_address" extra. submit calls validateInput, which checks
 * the network, the account and the server text, sets accountType, points AppConfig at the chosen
 * host and resets ServiceGateway. Only after that does submit show the loading dialog and start
 * FindPasswordTask. Enter in either field toggles the soft keyboard, and both back buttons finish
 * the screen.
 */
package com.cyvitec.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.TitleIpPopupLayout;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.web.service.TXNetWorkManager;

import java.util.ArrayList;

public class TXFindPassword extends TXBaseActivity {

	ScrollView scrollView;
	RelativeLayout ipLayout;
	LinearLayout successLayout;
	RelativeLayout submitLayout;
	TitleIpPopupLayout fieldsView;
	CheckBox advancedCheck;

	Button submitButton;
	Button backButton;
	EditText serverInput;
	EditText accountInput;
	TextView errorInfo;
	/**
	 * 0 for a plain account name, and 1 once validateInput accepts the account as an email.
	 */
	int accountType = 0;
	/**
	 * Filled from AppUtils.getMemberIps in setupViews.
	 */
	ArrayList<String> serverList = null;

	Handler handler = new Handler();



	private void setupViews() {

		this.setTitleRes(ResourceIds2.findpassword);
		Drawable backIcon = this.getResources()
				.getDrawable(DrawableIds.back);
		backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
		this.leftButton
				.setCompoundDrawables(backIcon, null, null, null);
		this.leftButton.setText(ResourceIds2.back);

		scrollView = (ScrollView) this
				.findViewById(ResourceIds.findpwd_scrollview);
		advancedCheck = (CheckBox) this
				.findViewById(ResourceIds.logon_advanced_cb);
		errorInfo = (TextView) this
				.findViewById(ResourceIds.square_joinin_error_info);
		accountInput = (EditText) this
				.findViewById(ResourceIds.find_account);
		submitButton = (Button) this
				.findViewById(ResourceIds.square_joinin_submit);
		backButton = (Button) this
				.findViewById(ResourceIds.back_to_login);
		serverInput = (EditText) this
				.findViewById(ResourceIds.logon_server);
		// getExtras is null when the intent carries no extras, and this line then throws; a
		// missing "ip_address" key gives an empty field.
		serverInput.setText(this.getIntent().getExtras()
				.getString("ip_address", ""));

        leftButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		accountInput.setOnKeyListener(keyListener);
		serverInput.setOnKeyListener(keyListener);

		ipLayout = (RelativeLayout) this
				.findViewById(ResourceIds.find_ip_layout);
		advancedCheck.setOnCheckedChangeListener(new CheckChangeListener(this));
		submitLayout = (RelativeLayout) this
				.findViewById(ResourceIds.find_submit);
		successLayout = (LinearLayout) this
				.findViewById(ResourceIds.find_success);
		this.serverList = AppUtils.getMemberIps();
		serverInput.setOnTouchListener(new FindPasswordTouchListener(this));

	}

	/**
	 * Nothing starts unless validateInput returns true, which happens only after the server host
	 * is set and the gateway reset.
	 */
	final void submit() {
		if (this.validateInput()) {
			AsyncTask<Void, Void, Integer> task = new FindPasswordTask(this);
			LoadingDialog.show(TXFindPassword.this, 0);
			task.execute(new Void[0]);
		}
	}

	/**
	 * Checks in order: an active network, a non-empty account, and, with advanced checked, a
	 * non-empty part after the last "/"; each failure shows a toast and returns false. For
	 * "host/abc", last is 4, the tail "abc" passes and the host becomes "host". For "abc", last is
	 * -1 and the whole text becomes the host. For "host/", the tail is empty and the check fails.
	 */
	private boolean validateInput() {
		String ipAddress = this.serverInput.getText().toString().trim();
		String accountName = this.accountInput.getText().toString().trim();
		String middleStr = "/";
		int last = ipAddress.lastIndexOf(middleStr);

		if (TXNetWorkManager.getActiveNetwork(TXFindPassword.this) == null) {
			Toast.makeText(TXFindPassword.this,
					TXFindPassword.this.getString(ResourceIds2.tip_not_network), 0)
					.show();
		} else if (AppUtils.isEmpty(accountName)) {
			Toast.makeText(TXFindPassword.this,
					this.getString(ResourceIds2.findpassword_account_not_null), 0)
					.show();
		} else if (this.advancedCheck.isChecked()
				&& AppUtils.isEmpty(ipAddress.substring(last + middleStr
						.length(), ipAddress.length()))) {
			Toast.makeText(
					TXFindPassword.this,
					TXFindPassword.this
							.getString(ResourceIds2.tip_customername_not_null), 0)
					.show();
			return false;
		} else {
			// Any "@" makes the account an email. An invalid one shows errorInfo instead of a
			// toast.
			this.accountType = 0;
			if (accountName.lastIndexOf("@") != -1) {
				if (!AppUtils.isValidEmail(accountName)) {
					this.errorInfo.setVisibility(View.VISIBLE);
					return false;
				} else {
					this.accountType = 1;
				}
			}
			// As on the logon screen: the host is the field text before the last "/" when advanced
			// is checked, else the default host. The gateway is reset so the next request uses it.
			if (this.advancedCheck.isChecked() && last != 0) {
				AppConfig.setServerHost(last == -1 ? ipAddress : ipAddress.substring(0, last));
			} else {
				AppConfig.setServerHost(AppConfig.getDefaultHost());
			}
			ServiceGateway.reset();
			return true;
		}
		return false;

	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		public void onClick(View v) {
			if (v == leftButton) {
				TXFindPassword.this.finish();
			} else if (v == submitButton) {
				submit();
			} else if (v == backButton) {
				TXFindPassword.this.finish();
			}
		}
	};

	View.OnKeyListener keyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			// Only the down event of Enter toggles the keyboard. Returning false lets the key
			// still reach the field's normal handling.
			if (keyCode == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				InputMethodManager manager = (InputMethodManager) TXFindPassword.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			return false;
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_find_password);
		setupViews();
	}

}
