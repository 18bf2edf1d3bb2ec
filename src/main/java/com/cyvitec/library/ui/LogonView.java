/*
 * Builds the logon screen from saved preferences and starts a logon on a background thread. logon
 * splits the server text at its last slash into host and path, points AppConfig and ServiceGateway
 * at that host or the default, saves both parts and sets rememberFlag before starting
 * LogonRunnable2. LogonHandler2, created as handler, reads serverPath, rememberFlag and the text
 * fields from this view. The helper listeners and runnables use the package-private fields
 * directly, so the constructor finds the views before wiring them.
 */
package com.cyvitec.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.SelectionMode;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.TXSchoolOptionActivity;
import com.cyvitec.library.TabSelectionCallback;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.ViewStack;
import com.cyvitec.library.view.TitleIpPopupLayout;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.ActivityLauncher;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;

public class LogonView extends RelativeLayout implements View.OnClickListener
{
    Context context;
    EditText usernameField;
    EditText passwordField;
    EditText serverField;
    ScrollView scrollView;
    CheckBox advancedCheckBox;
    RelativeLayout serverListLayout;
    TitleIpPopupLayout serverList;
    /**
     * Host part of the server text from the last logon, saved as MENBERED_IP; empty when the
     * advanced box is off or when the text's only slash is at index 0.
     */
    private String serverAddress = "";
    /**
     * Path after the last slash, saved as MENBERED_CM and read by LogonHandler2; logon stores it
     * without a slash, restoreSavedLogin with a leading one.
     */
    String serverPath = null;
    int rememberFlag = 0;
    /**
     * Server history from getMemberIps; LogonServerListRunnable calls size() on it, so it must be
     * loaded before the touch listener is attached.
     */
    ArrayList<String> serverHistory = null;
    ViewStack viewStack;
    TabSelectionCallback callback = new LogonCallback(this);
    /**
     * A no-argument Handler binds to the constructing thread's looper; it takes logon results and
     * runs the delayed popup, sign-up and forgot-password runnables.
     */
    Handler handler = new LogonHandler2(this);
    private RelativeLayout logonLayout;
    private View root;
    View.OnKeyListener keyListener = new LogonKeyListener2(this);

    public LogonView(Context context, ViewStack viewStack)
    {
        super(context);
        this.context = context;
        this.viewStack = viewStack;
        this.root = LayoutInflater.from(context).inflate(LayoutIds.layout_logon, this);

        usernameField = this.findViewById(ResourceIds.logon_username);
        passwordField = this.findViewById(ResourceIds.logon_password);
        serverField = this.findViewById(ResourceIds.logon_server);
        ImageView imageView = findViewById(ResourceIds.logo);

        advancedCheckBox = this.findViewById(ResourceIds.logon_advanced_cb);
        String username_logon = AppUtils.getUserPref("user_name");
        usernameField.setText(username_logon);
        logonLayout = this.findViewById(ResourceIds.logonview);
        scrollView = this.findViewById(ResourceIds.logon_scrollview);

        if(UserSession.getInstance().user!=null) {
            usernameField.setText("" + UserSession.getInstance().user.getName());
        }

        Button loginButton = this.findViewById(ResourceIds.logonbutton);
        Button signupButton = this.findViewById(ResourceIds.signupbutton);
        Button forgetButton = this.findViewById(ResourceIds.forgetbutton);
        if(AppConfig.getMode()==SelectionMode.MODE_MULTI) {
            SharedPreferences sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            serverField.setText(sp.getString("MENBERED_IP", ""));
            serverField.setVisibility(View.VISIBLE);
            logonLayout.setBackgroundResource(DrawableIds.logon_bg4is);
            imageView.setImageResource(DrawableIds.logon_logo4is);
        }else {
            serverField.setVisibility(View.GONE);
            logonLayout.setBackgroundResource(DrawableIds.logon_bg4bt);
            imageView.setImageResource(DrawableIds.logon_logo4bt);
        }
        loginButton.setOnClickListener(this);
        signupButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        serverField.setOnKeyListener(keyListener);
        passwordField.setOnKeyListener(keyListener);

        serverListLayout = this.findViewById(ResourceIds.logon_ip_layout);
        // Registered before restoreSavedLogin, so the box state restored there also sets field
        // visibility through LogonCheckListener, which needs serverListLayout found just above.
        advancedCheckBox.setOnCheckedChangeListener(new LogonCheckListener(this));
        restoreSavedLogin();
        serverHistory = AppUtils.getMemberIps();
        // Attached only after serverHistory is loaded, since the delayed list runnable reads its
        // size.
        serverField.setOnTouchListener(new LogonServerTouchListener(this));
    }

    private Activity getActivity()
    {
        return (Activity) this.getContext();
    }

    /**
     * Called by LogonHandler2 for codes 18 and 19; a session user with a school goes to
     * TXMainActivity, otherwise to TXSchoolOptionActivity.
     */
    final void openMainScreen()
    {
        if(UserSession.getInstance().hasSchool())
        {
            ActivityLauncher.startActivity(this.getActivity(), TXMainActivity.class,true);
        }else {
            ActivityLauncher.startActivity(this.getActivity(), TXSchoolOptionActivity.class,true);
        }
    }

    /**
     * Rebuilds the server text as saved host plus '/' plus saved path: IP 'h' with CM 'c' gives
     * 'h/c', and with no CM just 'h'. A non-empty result checks the advanced box and shows the
     * field, an empty one unchecks and hides it.
     */
    public void restoreSavedLogin()
    {
        String uname;
        String cm = AppUtils.getUserPref("MENBERED_CM");
        if (!AppUtils.isEmpty(cm)) {
            uname = "/" + cm;
        } else {
            uname = "";
        }
        String userIp = AppUtils.getUserPref("MENBERED_IP") + uname;
        String username = AppUtils.getUserPref("user_name");
        // Keeps the leading slash, e.g. '/c', whereas logon stores the path without it.
        serverPath = uname;
        usernameField.setText(username);
        serverField.setText(userIp);
        if (TextUtils.isEmpty(userIp)) {
            advancedCheckBox.setChecked(false);
            serverField.setVisibility(View.GONE);
        } else {
            advancedCheckBox.setChecked(true);
            serverField.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops with a toast when username or password is empty, or when the advanced server text is
     * blank or ends in a slash; otherwise it resolves and saves the server and runs LogonRunnable2
     * on a new thread.
     */
    public void logon()
    {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            ToastUtil.showToast(getContext(), ResourceIds2.name_password_null);
        } else {
            int position;
            if (advancedCheckBox.isChecked()) {
                serverAddress = serverField.getText().toString().trim();
                if (TextUtils.isEmpty(serverAddress)) {
                    ToastUtil.showToast(this.context, ResourceIds2.logon_server_empty);
                    return;
                }
                // Split at the last slash: 'h/a/c' gives host 'h/a' and path 'c', 'h' gives -1 and
                // an empty path, and 'h/' gives an empty path and the error toast.
                position = serverAddress.lastIndexOf("/");
                switch (position) {
                    case -1:
                        serverPath = "";
                        break;
                    default: {
                        // split "host/path" into the host and the path after the last slash
                        String host = serverAddress.substring(0, position);
                        serverPath = serverAddress.substring(position + 1, serverAddress.length());
                        serverAddress = host;
                        if (TextUtils.isEmpty(serverPath)) {
                            ToastUtil.showToast(context, ResourceIds2.logon_server_error);
                            return;
                        }
                        break;
                    }
                }
                // Index 0 means the text is '/' plus a path, e.g. '/c', leaving an empty host, so
                // the default host is used; the empty serverAddress is still saved.
                if(position == 0)
                {
                    AppConfig.setServerHost(AppConfig.getDefaultHost());
                    ServiceGateway.reset();
                }else {
                    AppConfig.setServerHost(serverAddress);
                    ServiceGateway.reset();

                }
            } else {
                // Both parts are cleared, so the next restoreSavedLogin finds empty prefs and
                // leaves the box unchecked.
                serverAddress = "";
                serverPath = "";
                AppConfig.setServerHost(AppConfig.getDefaultHost());
                ServiceGateway.reset();
            }
            AppUtils.savePref("MENBERED_IP", serverAddress);
            AppUtils.savePref("MENBERED_CM", serverPath);
            // rememberFlag is 1 only with an empty path and a username passing isValidEmail; any
            // server text with a path, such as 'h/c', gives 0.
            if (AppUtils.isEmpty(serverPath) && AppUtils.isValidEmail(username) ) {
                rememberFlag = 1;
            } else {
                rememberFlag = 0;
            }

            LoadingDialog.show(getContext(), 0);
            LogonRunnable2 runnable = new LogonRunnable2(this, username);
            new Thread(runnable).start();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == ResourceIds.logonbutton) {
            logon();
        } else if (v.getId() == ResourceIds.signupbutton) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden only when a view has focus, since the window token comes
            // from that view; the action then runs 100 ms later via handler.
            if (((Activity) context).getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(), 0);
            }
            handler.postDelayed(new PushViewRunnable(this, v), 100L);
        } else if (v.getId() == ResourceIds.forgetbutton) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (((Activity) context).getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getApplicationWindowToken(), 0);
            }
            handler.postDelayed(new OpenFindPasswordRunnable(this), 100L);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        handler.post(new NoOpRunnable(this));
    }
}
