/*
 * Edits one text field of a group: its name, description or nickname, as chosen by the "type"
 * extra. onCreate reads the group under "groupinfo" and the type, then setupViews fills the edit
 * box and title and wires the back and save buttons. saveChanges writes the trimmed input into the
 * group and starts UpdateGroupRunnable on a thread. sendNickname starts UpdateNicknameRunnable
 * with the text alone. finishWithResult returns the group object under "groupinfo".
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.resources.R;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

public class TXGroupChangeNameActivity extends TXBaseActivity {

	TXGroup group;
	String type;
	private EditText contentEdit;

	@Override
	protected void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		this.setContentView(R.layout.layout_group_change_name);
		final Bundle extras = this.getIntent().getExtras();
		this.group = (TXGroup) extras.getSerializable("groupinfo");
		// The type is read with getSerializable and must be non-null, because setupViews calls
		// contentEquals on it.
		this.type = (String) extras.getSerializable("type");
		this.setupViews();
	}

	private void setupViews() {
		String headerText = "";

		this.contentEdit = (EditText) this
				.findViewById(R.id.group_change_content_textview);
		// A type other than the three handled here leaves the edit box empty and the title as "".
		if (this.type.contentEquals("name")) {
			this.contentEdit.setText(this.group.getName());
			headerText = this.getResources().getString(
					R.string.groups_modify_name_title);
		} else if (this.type.contentEquals("description")) {
			// The description gets a five-line box; the other fields keep the layout's height.
			this.contentEdit.setLines(5);
			this.contentEdit.setText(group.getDescription());
			headerText = this.getResources().getString(
					R.string.groups_modify_description_title);
		} else if (this.type.contentEquals("nickname")) {
			final String nickname = this.group.getNickName();
			String nickName;
			// An empty or null group nickname falls back to the signed-in user's nickname, so the
			// box is never blank when the user has one.
			if (nickname == null || nickname.isEmpty()) {
				nickName = UserSession.getInstance().user.getNickName();
			} else {
				nickName = nickname;
			}
			this.contentEdit.setText(nickName);
			headerText = this.getResources().getString(
					R.string.groups_modify_nickname_title);
		}
		this.setTitleWithStyle(headerText, this.getIntent().getIntExtra(
				"scope_type", 0));
		final Drawable drawable = getResources().getDrawable(R.drawable.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		this.leftButton.setCompoundDrawables(drawable, null, null, null);
		this.leftButton.setText(R.string.back);
		this.leftButton.setOnClickListener(new ChangeNameBackListener(this));
		this.rightButton.setText(R.string.save);
		this.rightButton
				.setOnClickListener(new ChangeNameSaveListener(this));
	}

	/**
	 * Trims the input and sends it without changing the group. Example: " Bob " is sent as "Bob",
	 * while "   " only shows the empty toast.
	 */
	final void sendNickname() {
		String inputText = this.contentEdit.getText().toString();
		inputText = inputText.trim();
		if (inputText.isEmpty()) {
			ToastUtil.showToast(
					this,
					R.string.groups_nickname_cant_be_empty);
			return;
		}
		LoadingDialog.show(this, R.string.progress_loading);
		new Thread(new UpdateNicknameRunnable(this, inputText))
				.start();
	}

	final void saveChanges() {
		String inputText = this.contentEdit.getText().toString();
		inputText = inputText.trim();
		if (inputText.isEmpty()) {
			ToastUtil.showToast(
					this,
					R.string.groups_input_content_cant_be_empty);
			return;
		}
		// Only the field named by type is changed, on the same group object that finishWithResult later
		// returns.
		if (this.type.contentEquals("name")) {
			this.group.setName(inputText);
		} else if (this.type.contentEquals("description")) {
			this.group.setDescription(inputText);
		} else if (this.type.contentEquals("nickname")) {
			this.group.setNickName(inputText);
		}

		LoadingDialog.show(this, R.string.progress_loading);
		// The group is already changed before the thread starts, so the runnable works with the
		// new value.
		new Thread(new UpdateGroupRunnable(this)).start();
	}

	Handler handler = new ChangeNameHandler(this);

	public void finishWithResult() {
		final Intent intent = new Intent();
		intent.putExtra("groupinfo", this.group);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	/**
	 * 描述：关闭键盘事件
	 * 
	 * @param activity
	 *            the activity
	 */
	public void hideKeyboard(Activity activity) {
		// The soft keyboard is closed through the focused view's window token; if no view has
		// focus, nothing happens.
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (activity.getCurrentFocus() != null)
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
	}
}
