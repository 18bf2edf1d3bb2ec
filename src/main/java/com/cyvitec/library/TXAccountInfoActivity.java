/*
 * Account info screen: the title bar gets a back button and a hidden right button, the session
 * user's name is shown, and the nickname and password buttons are wired to their own listeners.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

public class TXAccountInfoActivity extends TXBaseActivity {

	private void setupViews() {
		setTitleRes(ResourceIds2.modify_account_info);
		leftButton.setText(ResourceIds2.back);
		rightButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new AccountInfoCloseClickListener(this));
		
		TextView usernameTextview = (TextView) findViewById(ResourceIds.username_textview);
		// Needs a session whose user is already set; a null user throws here.
		usernameTextview.setText(UserSession.getInstance().user.getName());
		
		Button modifyNameBtn = (Button) findViewById(ResourceIds.modify_nickname_button);
		modifyNameBtn.setOnClickListener(new AccountInfoModifyNameListener(this));
		
		Button modifyPwdBtn = (Button) findViewById(ResourceIds.modify_password_button);
		modifyPwdBtn.setOnClickListener(new ChangePasswordClickListener(this));
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_modify_account_info);
		// Runs after setContentView so findViewById finds the layout's views.
		setupViews();
	}
}
