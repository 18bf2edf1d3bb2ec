/*
 * Puts a LogonView on a TXStackView and acts as the ViewStack that view is given, so pages it
 * pushes go onto the stack and can be removed or stepped back from. On creation it also calls
 * AppConfig.finishOthers and, in multi mode, asks the logon view to restore a saved login.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.view.View;

import com.app.resources.R;
import com.cyvitec.library.ui.LogonView;
import com.cyvitec.library.view.TXStackView;

/**
 * Hosts the logon pages in a stack view.
 */
public class TXLogonActivity extends TXBaseActivity implements ViewStack {
    private TXStackView stackView;
    private LogonView logonView;

    @Override
    public void removeTopView() {
        stackView.removeLastView();
    }

    @Override
    public void showPrevious() {
        stackView.showPrevious();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_stack_view);

        stackView = (TXStackView) findViewById(R.id.stack_view);
        // This activity is passed twice, once as the context and once as the ViewStack the view
        // pushes pages to.
        logonView = new LogonView(this, this);
        stackView.addView(logonView);

        // Runs after the logon view is on the stack and before any saved login is restored.
        AppConfig.finishOthers(this);

        if(AppConfig.getMode() == SelectionMode.MODE_MULTI) {
            logonView.restoreSavedLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void push(View view) {
        stackView.addPage(view, true);
    }
}
