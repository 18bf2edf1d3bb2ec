/*
 * Acts on the hotspot state when a message arrives. Outside hotspot mode it clears the nearby
 * users and the nearby state, then redraws the hotspot view. In hotspot mode with no session left,
 * it exits to main if the app is in the background, and otherwise broadcasts hot_spot_on=false
 * locally.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvitec.util.AppUtils;

class HotspotStateHandler extends Handler {
    final TXTongXiaoFragment owner;

    HotspotStateHandler(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message contents are not read; only the fragment's state picks the branch.
        if(!owner.hotspotMode) {
        	owner.updateNearbyUsers(null);
        	owner.resetNearbyState();
        	owner.updateHotspotView();
        } else if(owner.nearbyManager.getServiceInfo() == null) {
            if(AppUtils.isAppInBackground(owner.getHostActivity())) {
            	owner.exitToMain();
            } else {
                Intent intent = new Intent("com.cyvitec.hotspot.state");
                intent.putExtra("hot_spot_on", false);
                LocalBroadcastManager.getInstance(owner.getActivity()).sendBroadcast(intent);
            }
        }
    }
}
