/*
 * Detects a hotspot transition by comparing the nearby manager's current session with the
 * fragment's hotspotMode flag. With no transition, it refreshes the nearby peers when not in
 * hotspot mode. On a transition, it acts directly if the app is in the background, and otherwise
 * sends a local broadcast carrying hot_spot_on.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.cyvitec.nearby.hotspot.HotspotSession;
import com.cyvitec.util.AppUtils;

class HotspotStateSyncHandler extends Handler {
    final TXTongXiaoFragment owner;

    HotspotStateSyncHandler(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean hotspotOn = false;
        boolean hotspotOff = false;
        HotspotSession hotspotSession = owner.nearbyManager.getServiceInfo();
        // hotspotOn means a session exists while the fragment is not yet in hotspot mode;
        // hotspotOff is the reverse. The session null check makes the two flags mutually
        // exclusive.
        if(hotspotSession != null && !owner.hotspotMode) {
            hotspotOn = true;
        }
        if(hotspotSession == null && owner.hotspotMode) {
            hotspotOff = true;
        }
        
        if(!(hotspotOn || hotspotOff)) {
            if(!owner.hotspotMode) {
            	owner.updateNearbyUsers(owner.nearbyManager.getPeers());
            }
            return;
}

        // Past the early return, exactly one flag is true, so in the background one of the two
        // branches below always runs.
        if(AppUtils.isAppInBackground(owner.getHostActivity())) {
            if(hotspotOn) {
            	owner.openHotspotPage();
                return;
            }
            if(hotspotOff) {
            	owner.exitToMain();
                return;
            }
        } else {
            Intent intent = new Intent("com.cyvitec.hotspot.state");
            if(hotspotOn) {
                intent.putExtra("hot_spot_on", true);
            } else if(hotspotOff) {
                intent.putExtra("hot_spot_on", false);
            }
            // hot_spot_on is always set at this point, because one of the two flags must be true
            // to get here.
            LocalBroadcastManager.getInstance(owner.getActivity()).sendBroadcast(intent);
            return;
        }
        return;
    }
}
