/*
 * Lets the user join a school by entering its number. submit checks the network and that the
 * number is not empty, then shows a loading dialog and runs SquareJoinTask. joinSquare starts
 * JoinSchoolTask2 with a caller-given flag. The default checkbox appears only when the session
 * already has a school. The user id is read from UserSession when the activity object is built,
 * before onCreate, so a session user must already exist by then.
 */
package com.cyvitec.library;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.web.service.TXNetWorkManager;

public class TXSquareJoin extends TXBaseActivity {
	EditText numberInput;
	Button submitButton;
	private TextView errorInfo;
	CheckBox defaultCheckBox;
	private boolean enterByMain = false;

	int userId = UserSession.getInstance().user.getId();
	String joinedSchoolName = "";

	/**
	 * Ignores id 0. Otherwise it makes the error view visible if it was GONE and sets its text.
	 */
	void showError(int errorStringId) {
		if (errorStringId != 0) {
			if (errorInfo.getVisibility() == View.GONE) {
				errorInfo.setVisibility(View.VISIBLE);
			}
			errorInfo.setText(getString(errorStringId));
		}
	}

	View.OnClickListener clickListener = new SquareJoinClickListener(this);

	private void setupViews() {
		setTitleRes(ResourceIds2.square_joinin);

		Drawable leftImage = getResources().getDrawable(DrawableIds.back);
		leftImage.setBounds(0, 0, leftImage.getMinimumWidth(),
				leftImage.getMinimumHeight());
		leftButton.setCompoundDrawables(leftImage, null, null, null);
		leftButton.setText(ResourceIds2.cancel);

		errorInfo = (TextView) findViewById(ResourceIds.square_joinin_error_info);
		numberInput = (EditText) findViewById(ResourceIds.square_joinin_no);
		submitButton = (Button) findViewById(ResourceIds.square_joinin_submit);
		defaultCheckBox = (CheckBox) findViewById(ResourceIds.square_joinin_default_cb);

		leftButton.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		numberInput.setOnKeyListener(new SquareJoinKeyListener(this));

		// Offers the default option only to users who already belong to a school.
		if (UserSession.getInstance().hasSchool()) {
			defaultCheckBox.setVisibility(View.VISIBLE);
		} else {
			defaultCheckBox.setVisibility(View.GONE);
		}
	}

	final void submit() {
		if (validateJoinNumber()) {
			AsyncTask<Void, Void, Integer> task = new SquareJoinTask(this);
			LoadingDialog.show(this, 0);
			task.execute();
		}
	}

	void joinSquare(int defaultFlag) {
		// Unlike submit, this shows no LoadingDialog; showLoading runs after execute.
		JoinSchoolTask2 task = new JoinSchoolTask2(this, defaultFlag);
		task.execute();
		showLoading();
	}

	/**
	 * A missing network shows a toast and blocks the submit. With a network, only emptiness is
	 * checked; an empty number shows an inline error.
	 */
	private boolean validateJoinNumber() {
		boolean ok = false;
		if (TXNetWorkManager.getActiveNetwork(this) == null) {
			Toast.makeText(this, getString(ResourceIds2.tip_not_network),
					Toast.LENGTH_SHORT).show();
		} else {
			String joinNo = numberInput.getText().toString();
			if (AppUtils.isEmpty(joinNo)) {
				showError(ResourceIds2.square_joinNo_empty);
			} else {
				ok = true;
			}
		}
		return ok;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_square_join);

		enterByMain = getIntent().getBooleanExtra("EnterByMain",
				false);
		setupViews();
	}

}
