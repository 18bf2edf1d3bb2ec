/*
 * Info item of the hotspot more-menu; it closes the popup and opens the hotspot info screen.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvitec.library.nearby.TXHotspotInfoActivity;

class HotspotInfoClickListener implements View.OnClickListener {
    final MoreMenuClickListener owner;
    private final PopupWindow popup;

    HotspotInfoClickListener(MoreMenuClickListener listener, PopupWindow popup) {
        owner = listener;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
    	popup.dismiss();
    	Intent intent = new Intent();
    	// The host activity serves as the intent's context, but the fragment's own startActivity
    	// launches it.
    	intent.setClass(owner.owner.getHostActivity(), TXHotspotInfoActivity.class);
    	owner.owner.startActivity(intent);
    }
}
