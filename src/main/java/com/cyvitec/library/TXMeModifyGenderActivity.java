/*
 * Lets the user pick male, female or unknown gender and save it. setupViews copies the current
 * value from the session user into gender, marks the matching button with a check icon, and
 * attaches one shared listener to all three buttons. The save button gets GenderSaveClickListener,
 * and saveGender runs GenderUpdateTask on a new thread behind a loading dialog.
 */
package com.cyvitec.library;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.app.resources.R;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;

/**
 * 修改性别
 */
public class TXMeModifyGenderActivity extends TXBaseActivity {
	Button maleButton;
	Button femaleButton;
	Button unknownButton;
	Drawable drawable;
	/**
	 * Current selection code: 0 is male, 1 is female, and any other value is shown as unknown.
	 */
	int gender;
	TXUser user;
	/**
	 * One listener instance is shared by the three gender buttons.
	 */
	View.OnClickListener genderClickListener = new GenderClickListener(this);
	Handler handler = new GenderSaveHandler(this);

	private void setupViews() {
		Resources resources = getResources();
		setTitleText(resources.getString(R.string.modify_gender));

		Drawable customDrawable = getResources().getDrawable(R.drawable.back);
		customDrawable.setBounds(0, 0,
				customDrawable.getMinimumWidth(),
				customDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(customDrawable, null, null, null);
		leftButton.setText(R.string.modify_account_info);
		leftButton.setOnClickListener(new GenderCloseClickListener(this));

		rightButton.setText(R.string.save);
		rightButton.setOnClickListener(new GenderSaveClickListener(this));

		maleButton = (Button) findViewById(R.id.me_modify_gender_male_button);
		femaleButton = (Button) findViewById(R.id.me_modify_gender_female_button);
		unknownButton = (Button) findViewById(R.id.me_modify_gender_unknown_button);

		// Needs a non-null session user. This value seeds both the field and the initial check
		// marks.
		gender = UserSession.getInstance().user.getGender();
		updateGenderSelection(gender);
		maleButton.setOnClickListener(genderClickListener);
		femaleButton.setOnClickListener(genderClickListener);
		unknownButton.setOnClickListener(genderClickListener);
	}

	/**
	 * Exactly one button gets the check icon and the other two are cleared. Any code other than 0
	 * or 1, for example 2 or -1, checks the unknown button. The three buttons must already be
	 * bound.
	 */
	void updateGenderSelection(int n) {

		switch (n) {
		case 0:
			maleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.check_icon, 0);
			femaleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			unknownButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		case 1:
			maleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			femaleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.check_icon, 0);
			unknownButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		default:
			maleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			femaleButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			unknownButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.check_icon, 0);
			break;
		}

	}

	/**
	 * Returns right after starting the thread; the loading dialog stays up until something else
	 * dismisses it.
	 */
	final void saveGender() {
		LoadingDialog.show(this, R.string.progress_loading);
		Thread thread = new Thread(new GenderUpdateTask(this));
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_me_modify_gender);

		setupViews();
	}

}
