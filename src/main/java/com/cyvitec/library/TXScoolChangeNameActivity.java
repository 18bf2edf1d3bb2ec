/*
 * Lets the user edit their nickname inside one school. onCreate reads the "type" and "school"
 * extras, and then setupViews fills the text field and title for the "nickname" type and wires the
 * two title-bar buttons to their listeners. save checks the trimmed text and, if it passes, starts
 * UpdateNicknameTask with it behind a loading dialog. returnSchool sends the current school object
 * back to the caller with RESULT_OK.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXSchool;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

public class TXScoolChangeNameActivity extends TXBaseActivity {

	private EditText contentEdit;

	int userId;
	TXSchool school;
	String changeType;
	Context context;

	/**
	 * Runs when the activity is created, so UserSession must already hold a user by then.
	 */
	public TXScoolChangeNameActivity() {

		userId = UserSession.getInstance().user.getId();
	}

	private void setupViews() {

		contentEdit = (EditText) findViewById(ResourceIds.group_change_content_textview);

		// Nick name
		String text = "";
		// Only the "nickname" type fills the field and the title; any other type leaves the field
		// as laid out and passes an empty title.
		if (changeType.contentEquals("nickname")) {

			// Falls back to the account-wide nickname when the school has none, so a null or ""
			// school nickname shows the user's general name.
			String nickname = school.nickname;
			if (nickname == null || nickname.isEmpty())
				nickname = UserSession.getInstance().user.getNickName();

			contentEdit.setText(nickname);
			text = getResources().getString(ResourceIds2.groups_modify_nickname_title);
		}

		// "scope_type" defaults to 0 when the extra is absent and only selects the title style.
		int skintype = getIntent().getIntExtra("scope_type", 0);
		setTitleWithStyle(text, skintype);

		Drawable drawableLeft = getResources().getDrawable(
				DrawableIds.back);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
				drawableLeft.getMinimumHeight());

		leftButton.setCompoundDrawables(drawableLeft, null, null, null);
		leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(new ChangeNameSaveListener2(this));

		rightButton.setText(ResourceIds2.save);
		rightButton.setOnClickListener(new NicknameEditListener(this));
	}

	final void save() {

		// Trimming comes before both checks, so "   " counts as empty. A 51-character name after
		// trimming gets the too-long toast, with 50 passed as its format argument.
		final String content = contentEdit.getText().toString().trim();

		if (content.isEmpty())
			ToastUtil.showToast(
					TXScoolChangeNameActivity.this,
					ResourceIds2.groups_nickname_cant_be_empty);
		else if (content.length() > 50) {
			ToastUtil.showToast(TXScoolChangeNameActivity.this, getString(ResourceIds2.groups_nickname_too_long, 50));
		} else {
			// The task receives the already trimmed and validated text.
			AsyncTask<Void, Void, Integer> asyncTask = new UpdateNicknameTask(this, content);

			LoadingDialog.show(this, 0);
			asyncTask.execute();
		}
	}

	/**
	 * The caller gets whatever this school object holds when the method runs, under the "school"
	 * extra.
	 */
	public void returnSchool() {
		Intent intent = new Intent();
		intent.putExtra("school", school);
		setResult(RESULT_OK, intent);
		finish();
	}

	public void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to use, so the keyboard is left alone.
		if (activity.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_group_change_name);
		Bundle bundle = getIntent().getExtras();
		// Both extras are read with getSerializable; setupViews then needs "type" and "school" to
		// be non-null.
		changeType = (String) bundle.getSerializable("type");
		school = (TXSchool) bundle.getSerializable("school");

		context = this;
		setupViews();
	}
}
