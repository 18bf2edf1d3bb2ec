/*
 * Screen where the signed-in user changes their password. It has old, new and confirmation fields,
 * an alert line kept hidden until an error is shown, and a submit button whose listener receives
 * the activity. changePassword shows a loading dialog and runs UpdatePasswordRunnable on a new
 * thread, so the blocking work stays off the UI thread. The handler field is created along with
 * the activity and is given it.
 */
package com.cyvitec.library;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;

/**
 * 修改密码
 */
public class TXMeChangePasswordActivity extends TXBaseActivity {

    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    TextView alertTextView;
    TXUser currentUser;
    String errorCode;
    /**
     * Built when the activity is constructed, so it already exists before onCreate and before any
     * worker thread started by changePassword.
     */
    Handler handler = new ChangePasswordHandler(this);

    private void setupViews() {
        Resources resources = getResources();
        setTitleText(resources.getString(R.string.modify_password));

        Drawable drawable = getResources().getDrawable(R.drawable.back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setText(R.string.modify_account_info);
        leftButton.setOnClickListener(new PasswordBackClickListener(this));

        alertTextView = (TextView) findViewById(R.id.me_change_password_alert_textview);
        // INVISIBLE rather than GONE keeps the alert's space in the layout, so showing it later
        // does not shift the fields below.
        alertTextView.setVisibility(View.INVISIBLE);

        oldPasswordEdit = (EditText) findViewById(R.id.me_old_password_edittext);

        newPasswordEdit = (EditText) findViewById(R.id.me_new_password_edittext);

        confirmPasswordEdit = (EditText) findViewById(R.id.me_new_password_confirm_edittext);

        Button submitButton = (Button) findViewById(R.id.modify_password_commit);
        submitButton.setOnClickListener(new PasswordCommitClickListener(this));
    }

    /**
     * Non-blocking: returns as soon as the worker thread starts, with the loading dialog still on
     * screen.
     */
    void changePassword(String oldPassword, String newPassword) {
        LoadingDialog.show(this, R.string.progress_loading);
        Thread thread = new Thread(new UpdatePasswordRunnable(this, oldPassword, newPassword));
        thread.start();
    }

    /**
     * show alert
     * 
     * @param resId
     */
    public void showAlert(int resId) {
        // resId must name a string resource. Requires setupViews to have run, since alertTextView
        // is bound there.
        String alert = getResources().getString(resId);
        alertTextView.setText(alert);
        alertTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_password);
        // Read before setupViews; UserSession must already hold a user when this screen opens.
        currentUser = UserSession.getInstance().user;
        setupViews();
    }
}
