/*
 * Edits one profile value, chosen by the "type" extra: nickname, class, sign, hobby,
 * social_group_name or email. setupViews fills the input and the title for that type and wires the
 * buttons. save trims the text, rejects an empty value and checks email values. It then shows a
 * loading dialog and runs UpdateUserInfoTask on a new thread with the trimmed content; handler is
 * created with this activity. An unknown type leaves the input empty and the title as an empty
 * string.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

public class TXUserChangeInfoActivity extends TXBaseActivity {
	
	TXUser user;

	String type;
	boolean isGroupNameMode;
	/**
	 * Copied from the "state" extra, with 0 as default; only the email branch of save reads it.
	 */
	private int state;
	private TextView hintText;

	EditText contentInput;

	private void setupViews() {

		contentInput = (EditText) findViewById(ResourceIds.group_change_content_textview);
		hintText = (TextView) findViewById(ResourceIds.group_change_content_hint);

		String amTitle = new String();
		if (type.contentEquals("nickname")) {
			contentInput.setText(user.getPersonNickname());
			amTitle = getResources().getString(
					ResourceIds2.modify_nickname);
		} else if (type.contentEquals("class")) {
			contentInput.setText(user.getClassName());
			amTitle = getResources().getString(
					ResourceIds2.modify_class);
		} else if (type.contentEquals("sign")) {
			contentInput.setLines(5);
			contentInput.setText(user.getSignature());
			amTitle = getResources().getString(
					ResourceIds2.modify_sign);
		} else if (type.contentEquals("hobby")) {
			contentInput.setText(user.getHobby());
			amTitle = getResources().getString(
					ResourceIds2.modify_hobby);

		} else if (type.contentEquals("social_group_name")) {
			// A group name comes from the "social_group" extra, not from the user.
			contentInput.setText(getIntent().getStringExtra("social_group"));
			amTitle = getResources().getString(
					ResourceIds2.modify_shequn_name);
			// Changes the left button's label from the account-info text to back.
			isGroupNameMode = true;
		} else if (type.contentEquals("email")) {
			contentInput.setText(user.getEmail());
			amTitle = getResources().getString(
					ResourceIds2.modify_email);
			hintText.setVisibility(View.VISIBLE);
		}
		setTitleText(amTitle);

		Drawable leftImage = getResources().getDrawable(DrawableIds.back);
		leftImage.setBounds(0, 0, leftImage.getMinimumWidth(),
				leftImage.getMinimumHeight());
		leftButton.setCompoundDrawables(leftImage, null, null, null);
		if (isGroupNameMode){
			leftButton.setText(ResourceIds2.back);
		} else{
			leftButton.setText(ResourceIds2.modify_account_info);
		}
		leftButton.setOnClickListener(new SaveInfoClickListener(this));
		rightButton.setText(ResourceIds2.save);
		rightButton.setOnClickListener(new ConfirmClickListener3(this));

	}

	final void save() {

		String content = contentInput.getText().toString();
		content = content.trim();
		if (content.isEmpty()) {
			ToastUtil.showToast(this, ResourceIds2.groups_input_content_cant_be_empty);
			return;
		}
		
		if (type.contentEquals("email")) {
			if(AppUtils.isValidEmail(content)) {
				
			} else {
				ToastUtil.showToast(this, ResourceIds2.groups_input_content_email_error);
				return;
			}
			// With state 0 the email is always saved. Otherwise an email equal to the current one
			// returns silently, with no toast.
			if((state == 0) || !(user.getEmail().equals(content) == true)) {}
			else {
				return;
			}
		}
		LoadingDialog.show(this, ResourceIds2.progress_loading);
		new Thread(new UpdateUserInfoTask(this, content)).start();

	}

	Handler handler = new UserChangeInfoHandler(this);

	/**
	 * Hides the soft keyboard for the given activity only when some view has focus; with no focus
	 * it does nothing.
	 */
	public void hideKeyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (act.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(act.getCurrentFocus()
					.getWindowToken(), 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_group_change_name);

		user = UserSession.getInstance().user;

		type = getIntent().getStringExtra("type");
		state = getIntent().getIntExtra("state", 0);
		setupViews();
	}

}
