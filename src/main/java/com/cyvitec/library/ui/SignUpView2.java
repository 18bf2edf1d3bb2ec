/*
 * Builds the sign-up form, checks its input, and runs registration on a new thread, with results
 * coming back through a handler. The back button hides the keyboard and, after a short delay, pops
 * this view from the ViewStack; the school button pushes a SchoolSelectionView onto the same
 * stack. Tapping sign up, or pressing done, go or enter in any field, validates the name and
 * passwords, hashes the password, shows the loading dialog and starts RegisterTask. SignUpHandler2
 * turns RegisterTask's message codes into navigation or toasts.
 */
package com.cyvitec.library.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.ViewStack;
import com.cyvitec.library.view.RegisterSuccessView;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

@SuppressLint("ViewConstructor")
public class SignUpView2 extends RelativeLayout implements View.OnClickListener,
		TextView.OnEditorActionListener {

	/**
	 * Cast to Activity in onClick and in SignUpHandler2, so it must be an Activity context.
	 */
	Context context;
	ViewStack navigator;
	private View rootView;
	/**
	 * This class only assigns it and pushes it onto the navigator.
	 */
	SchoolSelectionView schoolSelectionView;

	private EditText nameInput;
	private EditText passwordInput;
	private EditText repeatPasswordInput;
	private ScrollView scrollView;
	private Button schoolButton;

	public SignUpView2(final Context context, ViewStack navigator) {
		super(context);
		// Runs whenever this view's bounds change and scrolls to the sum of the three input
		// bottoms minus 456 dp (528 - 72) converted to pixels.
		OnLayoutChangeListener listener = new OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top,
					int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {
				// At density 2.0 the subtracted offset is 912 px, so field bottoms of 300, 500 and
				// 700 scroll to y 588. The fields are assigned later in the constructor and are
				// read only when a layout change fires.
				scrollView.smoothScrollTo(
						0,
						(nameInput.getBottom()
								+ passwordInput.getBottom()
								+ repeatPasswordInput.getBottom()
								- (int) ((528 - 72) * v.getResources().getDisplayMetrics().density)));
			}
		};
		super.addOnLayoutChangeListener(listener);
		this.context = context;
		this.navigator = navigator;
		rootView = LayoutInflater.from(context).inflate(
				LayoutIds.layout_signup, this);

		// title with back button
		Button cancelButton = (Button) rootView
				.findViewById(ResourceIds.titlebar_left_button);
		// Bounds are set to the minimum size because setCompoundDrawables draws with the
		// drawable's own bounds.
		Drawable backArrow = getResources().getDrawable(DrawableIds.back);
		backArrow.setBounds(0, 0, backArrow.getMinimumWidth(),
				backArrow.getMinimumHeight());
		cancelButton.setCompoundDrawables(backArrow, null, null, null);
		cancelButton.setText(ResourceIds2.back);
		cancelButton.setOnClickListener(this);

		// right hand button is hidden
		Button rightButton = (Button) rootView
				.findViewById(ResourceIds.titlebar_right_button);
		rightButton.setVisibility(GONE);

		// title text
		TextView titleText = (TextView) rootView
				.findViewById(ResourceIds.titlebar_title_text);
		titleText.setText(ResourceIds2.signup_title);

		Button signUpButton = (Button) rootView
				.findViewById(ResourceIds.signup_button);
		signUpButton.setOnClickListener(this);
		nameInput = (EditText) rootView.findViewById(ResourceIds.signup_name);
		passwordInput = (EditText) rootView
				.findViewById(ResourceIds.signup_password);
		repeatPasswordInput = (EditText) rootView
				.findViewById(ResourceIds.signup_repeatpassword);
		scrollView = (ScrollView) rootView
				.findViewById(ResourceIds.signup_scrollview);
		// All three fields share onEditorAction, so the submit key works from any of them.
		nameInput.setOnEditorActionListener(this);
		passwordInput.setOnEditorActionListener(this);
		repeatPasswordInput.setOnEditorActionListener(this);

		schoolButton = (Button) rootView.findViewById(ResourceIds.signup_school);
		schoolButton.setOnClickListener(this);
		
	}

	/**
	 * Validates the form and, if it is valid, registers the account in the
	 * background. Otherwise a toast names the first problem found.
	 */
	public void attemptSignUp() {
		// Store values at the time of the sign-up attempt.
		String userName = nameInput.getText().toString();
		String password = passwordInput.getText().toString();
		String repeatPassword = repeatPasswordInput.getText().toString();

		String hashedPassword;
		// Checks run in order and stop at the first failure, so only one toast shows. For example,
		// a valid name with password "a" and repeat "b" gives password_inconsistent.
		if (!AppUtils.isValidUsername(userName))
			ToastUtil.showToast(this.getContext(), ResourceIds2.username_incorrect);
		else if (password.isEmpty())
			ToastUtil.showToast(this.getContext(), ResourceIds2.name_password_null);
		else if (!password.equals(repeatPassword))
			ToastUtil.showToast(this.getContext(), ResourceIds2.password_inconsistent);
		else {
			// Only the digest is passed on to RegisterTask.
			hashedPassword = Codec.digest(password);
			// Shown before the thread starts; SignUpHandler2 dismisses it when any result message
			// arrives.
			LoadingDialog.show(this.getContext(), 0);
			// A plain thread, which reports back only by sending messages to handler.
			new Thread(new RegisterTask(this, userName, hashedPassword))
					.start();
		}
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
	}

	public void openUserNameSetup() {
		// The current top view is removed first, so the success view replaces it instead of
		// stacking on top of it.
		navigator.removeTopView();

		// Needs UserSession's user to be set, which RegisterTask does on success.
		final String userId = String.valueOf(UserSession.getInstance().user
				.getId());
		EditText nameInput = (EditText) rootView
				.findViewById(ResourceIds.signup_name);
		final String userName = nameInput.getText().toString();
		// The typed name is saved to preferences under "user_name" before the success view is
		// built.
		AppUtils.savePref("user_name", userName);
		RegisterSuccessView successView = new RegisterSuccessView(context,
				navigator, userId, userName, "");
		navigator.push(successView);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.titlebar_left_button) {

			InputMethodManager mInputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus is null when nothing has focus, and in that case the hide call is
			// skipped.
			if (((Activity) context).getCurrentFocus() != null)
				mInputMethodManager.hideSoftInputFromWindow(((Activity) context)
						.getCurrentFocus().getApplicationWindowToken(), 0);

			// DismissRunnable runs on the handler's thread 100 ms after the keyboard hide is
			// requested, not right away.
			handler.postDelayed(new DismissRunnable(this), 100);

		} else if(v.getId() == ResourceIds.signup_school){			
			schoolSelectionView = new SchoolSelectionView(context, navigator);
			navigator.push(schoolSelectionView);
		} else if (v.getId() == ResourceIds.signup_button) {

			// The keyboard is hidden before validation, so it closes even when a toast reports bad
			// input.
			hideKeyboard();
			attemptSignUp();

		} else if (v.getId() == ResourceIds.signup_name) {
		}

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done and Go always submit. For IME_NULL, only a key-down or a null event submits, so the
		// matching key-up does not submit a second time.
		boolean ime_enter = actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO;
		if (ime_enter || (actionId == EditorInfo.IME_NULL && (event == null
				|| event.getAction() == KeyEvent.ACTION_DOWN))) // 0 means enter from phone keyboard
		{
			hideKeyboard();
			attemptSignUp();
		}
		// Returning true for every action consumes it, so default handling such as moving focus on
		// Next does not happen.
		return true;
	}

	/**
	 * Field initializers run inside the constructor after super, so the handler binds to the
	 * constructing thread's looper. RegisterTask sends to it from its worker thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SignUpHandler2(this);

}
