/*
 * Opens the nickname editor filled with the current user's name, set as both its text and its
 * hint, with a back button handled by ModifyNameCloseListener.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

public class TXModifyNameActivity extends TXBaseActivity implements TextView.OnEditorActionListener {
    private void setupViews() {
        setTitleRes(ResourceIds2.modify_nickname);

        leftButton.setText(ResourceIds2.back);
        rightButton.setVisibility(View.GONE);

        leftButton.setOnClickListener(new ModifyNameCloseListener(this));

        // The name is read from the UserSession user when the views are set up.
        String name = UserSession.getInstance().user.getName();
        EditText nameEdit = (EditText) findViewById(ResourceIds.name_editorfield);
        nameEdit.setText(name);
        nameEdit.setHint(name);
        nameEdit.setOnEditorActionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_modify_nickname);
        setupViews();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks every editor action as handled, so the framework's default handling
        // for that action does not run.
        return true;
    }
}
