/*
 * Starts the voice call screen with an explicit intent that carries no extras, launched from the
 * host activity rather than the fragment.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXVoiceCallActivity;

class VoiceCallClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    VoiceCallClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent();
    	intent.setClass(owner.getHostActivity(), TXVoiceCallActivity.class);
    	owner.getHostActivity().startActivity(intent);
    }
}
