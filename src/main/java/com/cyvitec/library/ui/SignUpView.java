/*
 * Builds the new-account screen, restores the saved server, and registers on a background thread.
 * register checks the username with isValidUsername and needs a non-empty password equal to its
 * repeat. validateServer then points AppConfig and ServiceGateway at the typed or default host and
 * saves it, and only then is the password digested and RegisterRunnable started. Results return
 * through SignUpHandler as handler, and the helper listeners read the package-private fields
 * directly.
 */
package com.cyvitec.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TabSelectionCallback;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.view.TitleIpPopupLayout;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.Codec;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;

@SuppressLint("ViewConstructor")
public class SignUpView extends RelativeLayout implements View.OnClickListener  {
    Context context;
    ScrollView scrollView;
    CheckBox advancedCheckBox;
    EditText usernameField;
    EditText passwordField;
    EditText repeatPasswordField;
    EditText serverField;
    TitleIpPopupLayout serverList;
    RelativeLayout serverListLayout;
    private Button backButton;
    private View root;
    /**
     * Only the back button uses it, calling selectSecondTab; when null, back does nothing.
     */
    private TabSelectionCallback callback;
    ArrayList<String> serverHistory = null;
    /**
     * A no-argument Handler binds to the constructing thread's looper; it takes RegisterRunnable's
     * codes and runs the delayed history-list runnable.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SignUpHandler(this);
    View.OnKeyListener keyListener = new SignUpKeyListener(this);

    public SignUpView(Context context, TabSelectionCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
        root = LayoutInflater.from(context).inflate(LayoutIds.layout_logon_option_right, this);
        this.backButton = root.findViewById(ResourceIds.titlebar_left_button);
        Drawable d = getResources().getDrawable(DrawableIds.back);
        // setCompoundDrawables draws nothing until bounds are set, so the back icon gets its
        // minimum size.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        backButton.setCompoundDrawables(d, null, null, null);
        backButton.setText(ResourceIds2.back);
        ((TextView) root.findViewById(ResourceIds.titlebar_title_text)).setText(ResourceIds2.newaccount_title);
        Button button = root.findViewById(ResourceIds.signup_button);
        button.setOnClickListener(this);
        usernameField = root.findViewById(ResourceIds.signup_name);
        passwordField = root.findViewById(ResourceIds.signup_password);
        repeatPasswordField = root.findViewById(ResourceIds.signup_repeatpassword);
        scrollView = root.findViewById(ResourceIds.signup_scrollview);
        advancedCheckBox = root.findViewById(ResourceIds.signup_advanced_cb);
        serverField = root.findViewById(ResourceIds.signup_server);
        backButton.setOnClickListener(this);
        serverListLayout = root.findViewById(ResourceIds.signup_ip_layout);
        // Registered before loadServerSetting, so the restored box state also drives field
        // visibility; SignUpCheckListener needs serverListLayout, found just above.
        advancedCheckBox.setOnCheckedChangeListener(new SignUpCheckListener(this));
        serverField.setOnKeyListener(keyListener);
        repeatPasswordField.setOnKeyListener(keyListener);
        loadServerSetting();
        serverHistory = AppUtils.getMemberIps();
        // Attached after serverHistory is loaded, because ServerListRunnable reads its size.
        serverField.setOnTouchListener(new SignUpServerTouchListener(this));
    }

    /**
     * Returns false only when the box is checked and the server text is blank. The whole trimmed
     * text becomes the host with no slash split, so 'h/c' is saved as MENBERED_IP 'h/c', and
     * MENBERED_CM is cleared in both valid cases.
     */
    private boolean validateServer() {
        boolean valid = true;
        if (advancedCheckBox.isChecked()) {
            String server = serverField.getText().toString().trim();
            if (TextUtils.isEmpty(server)) {
                ToastUtil.showToast(context, ResourceIds2.logon_server_empty);
                valid = false;
            } else {
                AppConfig.setServerHost(server);
                ServiceGateway.reset();
                AppUtils.savePref("MENBERED_IP", server);
                AppUtils.savePref("MENBERED_CM", "");
            }
        } else {
            AppUtils.savePref("MENBERED_IP", "");
            AppUtils.savePref("MENBERED_CM", "");
            AppConfig.setServerHost(AppConfig.getDefaultHost());
            ServiceGateway.reset();
        }
        return valid;
    }

    /**
     * Reads only MENBERED_IP, so a saved path is not shown; a non-empty value checks the box and
     * shows the field, an empty one unchecks and hides it.
     */
    private void loadServerSetting() {
        String server = AppUtils.getUserPref("MENBERED_IP");
        serverField.setText(server);
        if (TextUtils.isEmpty(server)) {
            advancedCheckBox.setChecked(false);
            serverField.setVisibility(GONE);
        } else {
            advancedCheckBox.setChecked(true);
            serverField.setVisibility(VISIBLE);
        }
    }

    /**
     * Stops at the first failing check with one toast; the username is passed untrimmed, and
     * validateServer changes the host and prefs before the request starts.
     */
    public void register() {
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        String repeatPassword = repeatPasswordField.getText().toString();
        if (!AppUtils.isValidUsername(username)) {
            ToastUtil.showToast(getContext(), ResourceIds2.username_incorrect);
        } else if (password.isEmpty()) {
            ToastUtil.showToast(getContext(), ResourceIds2.name_password_null);
        } else if (!password.equals(repeatPassword)) {
            ToastUtil.showToast(getContext(), ResourceIds2.password_inconsistent);
        } else {
            if (validateServer()) {
                String pwd = Codec.digest(password);
                LoadingDialog.show(getContext(), 0);
                new Thread(new RegisterRunnable(this, username, pwd)).start();
            }
        }
    }

    /**
     * Uses root's window token, so no focused view is needed, unlike LogonView.onClick.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
    }

    /**
     * Stores the name field under user_name, the key LogonView reads into its username field.
     */
    public void saveUsername() {
        String user_id = String.valueOf(UserSession.getInstance().user.getId());
        AppUtils.savePref("user_name", (((EditText) root.findViewById(ResourceIds.signup_name)).getText()).toString());
    }

    /**
     * The back button is matched by reference and the sign-up button by id; the keyboard is hidden
     * before register runs.
     */
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (callback != null) {
                callback.selectSecondTab();
            }
        } else {
            if (v.getId() == ResourceIds.signup_button) {
                hideKeyboard();
                register();
            } else {
                if (v.getId() == ResourceIds.signup_name) {

                }
            }
        }
    }
}
