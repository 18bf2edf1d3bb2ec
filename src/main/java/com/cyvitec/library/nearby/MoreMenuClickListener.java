/*
 * Shows a popup menu below the clicked view, inflated from the hotspot more-menu layout, and
 * dismisses any popup this listener already showed before making a new one. A detach listener
 * registered on the clicked view dismisses the popup and clears the reference when that view
 * leaves its window, so the menu does not outlive its anchor.
 */
package com.cyvitec.library.nearby;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.app.resources.DimenResources;
import com.app.resources.LayoutIds;

/**
 * 显示更多菜单
 */
class MoreMenuClickListener implements View.OnClickListener {

	final TXNearbyActivity activity;

	private PopupWindow pop;

	private final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
		@Override
		public void onViewAttachedToWindow(View view) {
		}

		@Override
		public void onViewDetachedFromWindow(View view) {
			if (pop != null) {
				pop.dismiss();
				pop = null;
			}
		}
	};

	MoreMenuClickListener(TXNearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (pop != null) {
			pop.dismiss();
		}
		// Removing before adding keeps a single registration of the shared detach listener on the
		// view, however often it is clicked.
		v.removeOnAttachStateChangeListener(detachListener);
		v.addOnAttachStateChangeListener(detachListener);
		View contentView = activity.getLayoutInflater().inflate(
				LayoutIds.layout_hotspot_more_menu, null);
		pop = new PopupWindow(
				contentView,
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The popup sits 30 pixels right of the anchor's left edge, and the
		// hotspot_more_popup_margintop dimension below its bottom edge.
		pop.showAsDropDown(
				v,
				30,
				(int) activity
						.getResources()
						.getDimension(
								DimenResources.hotspot_more_popup_margintop));

	}
}
