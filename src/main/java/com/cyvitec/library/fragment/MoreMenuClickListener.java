/*
 * Builds the hotspot more-menu as a popup anchored under the clicked view, then wires up its info
 * and exit items. Each item listener holds this object and the popup, so it can close the menu and
 * reach the fragment as owner.owner. The exit item's label and icon depend on whether the current
 * session is hosting.
 */
package com.cyvitec.library.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;

class MoreMenuClickListener implements View.OnClickListener {
    final TXTongXiaoFragment owner;

    MoreMenuClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        int width;
        View layout;
        PopupWindow popup;
    	width = (int)(owner.getResources().getDimension(DimenResources.hotspot_more_popup_width));
    	layout = owner.getHostActivity().getLayoutInflater().inflate(LayoutIds.layout_hotspot_more_menu, null);
    	// -2 is WRAP_CONTENT for the height, and the final true makes the popup focusable so it
    	// takes touches.
    	popup = new PopupWindow(layout, width, -2, true);
    	popup.setOutsideTouchable(true);
    	// Outside touches dismiss the popup only when a background drawable is set; color 0 keeps
    	// that background transparent.
    	popup.setBackgroundDrawable(new ColorDrawable(0));
    	// The x offset v.getWidth() - width lines up the popup's right edge with the anchor's
    	// right edge. For example, a 100px anchor and a 300px popup give an offset of -200.
    	popup.showAsDropDown(v, v.getWidth() - width, (int)(owner.getResources().getDimension(DimenResources.hotspot_more_popup_margintop)));
    	layout.findViewById(ResourceIds.hotspot_info).setOnClickListener(new HotspotInfoClickListener(this, popup));
    	// Hosts see a close label and icon, joiners an exit one; getServiceInfo() must not be
    	// null here.
    	View exitButton;
        ((TextView)(exitButton = layout.findViewById(ResourceIds.item_hotspot_exit)).findViewById(ResourceIds.hotspot_exit)).setText(owner.nearbyManager.getServiceInfo().getHosting().booleanValue() ? ResourceIds2.nearby_hotspot_close : ResourceIds2.nearby_hotspot_exit);
        ((ImageView)exitButton.findViewById(ResourceIds.item_hotspot_exit_icon)).setImageResource(owner.nearbyManager.getServiceInfo().getHosting().booleanValue() ? DrawableIds.hotspot_close : DrawableIds.hotspot_exit);
    	// The exit listener receives the popup so it can dismiss the menu before showing its
    	// confirm dialog.
    	exitButton.setOnClickListener(new HotspotExitClickListener(this, popup));
    }
}
