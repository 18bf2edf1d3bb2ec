/*
 * Click handler that switches the voice-call screen to its connected layout, then starts or
 * accepts the call depending on its direction.
 */
package com.cyvitec.library;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

class ConnectedStateListener implements OnClickListener {

    final TXVoiceCallActivity activity;

    ConnectedStateListener(TXVoiceCallActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View v) {

        activity.titleText3.setText(ResourceIds2.voicecall_calling_status_connected);
        activity.outcomingLayout.setVisibility(View.VISIBLE);
        activity.incomingLayout.setVisibility(View.GONE);
        // The title bar's left button is relabelled and rewired to BackButtonListener, which
        // finishes the activity through this listener's activity field.
        Button leftButton = (Button) activity.findViewById(ResourceIds.titlebar_left_button);
        leftButton.setText(ResourceIds2.back);
        leftButton.setOnClickListener(new BackButtonListener(this));

        // For an outgoing call, the connected text set above is replaced by the calling text
        // before the call starts. An incoming call is accepted and keeps the connected text.
        if(activity.getCurrentCall().outgoing) {
            activity.titleText3.setText(ResourceIds2.voicecall_calling);
            activity.voiceCallManager.startOutgoingCall();
        } else {
            activity.voiceCallManager.acceptCall();
        }
    }
}
