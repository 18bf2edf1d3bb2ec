package com.cyvitec.library.fragment;

import android.content.DialogInterface;

class ExitHotspotConfirmListener implements DialogInterface.OnClickListener {
    final HotspotExitClickListener owner;

    ExitHotspotConfirmListener(HotspotExitClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The fragment is removed from the manager's listeners before resetService() is called.
        owner.owner.owner.nearbyManager.removeNetworkCallback(owner.owner.owner);
        owner.owner.owner.nearbyManager.resetService();
        owner.owner.owner.exitToMain();
    }
}
