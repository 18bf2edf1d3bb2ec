/*
 * Shows the message notification screen: a titled layout whose left button is labelled with the
 * "me" string and handled by MessageNotifyCloseListener, with the right button hidden.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.view.View;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds2;

public class TXMessageNotifyActivity extends TXBaseActivity {
    private void initTitleBar() {
        setTitleRes(ResourceIds2.message_notification);

        leftButton.setText(ResourceIds2.me);
        rightButton.setVisibility(View.GONE);

        leftButton.setOnClickListener(new MessageNotifyCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layout_message_notify);
        // Runs after setContentView, since it works on the views of the inflated layout.
        initTitleBar();
    }
}
