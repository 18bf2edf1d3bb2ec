/*
 * Exit item of the hotspot more-menu. It closes the popup, then shows a confirm dialog: cancel
 * only dismisses the dialog, and confirm runs ExitHotspotConfirmListener.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.AppUtils;

class HotspotExitClickListener implements View.OnClickListener {
    final MoreMenuClickListener owner;
    private final PopupWindow popup;

    HotspotExitClickListener(MoreMenuClickListener listener, PopupWindow popup) {
        owner = listener;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The message and the button texts come from the host activity's resources. Here
        // owner.owner is the fragment, and both child listeners reach it through this object.
        AppUtils.showConfirmDialog(owner.owner.getActivity(), null, owner.owner.getActivity().getResources().getString(ResourceIds2.eixt_hotspot_info), owner.owner.getActivity().getResources().getString(ResourceIds2.cancel), owner.owner.getActivity().getResources().getString(ResourceIds2.confirm), new CancelDialogListener(this), new ExitHotspotConfirmListener(this));
    }
}
