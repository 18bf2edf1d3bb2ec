/*
 * Shows the change-password screen with a cancel button handled by ModifyPasswordCloseListener, a
 * hidden right button, and a commit button wired to ModifyPasswordNoOpListener.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

public class TXModifyPasswordActivity extends TXBaseActivity {
    private void setupViews() {
        setTitleRes(ResourceIds2.modify_password);

        leftButton.setText(ResourceIds2.cancel);
        rightButton.setVisibility(View.GONE);

        leftButton.setOnClickListener(new ModifyPasswordCloseListener(this));
        Button button = (Button) findViewById(ResourceIds.modify_password_commit);
        button.setOnClickListener(new ModifyPasswordNoOpListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_modify_password);
        // Called after setContentView, since the commit button is looked up in that layout.
        setupViews();
    }
}
