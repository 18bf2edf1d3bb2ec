/*
 * Reacts to the group screen's popup tabs. Tab 0 hides the school title and reloads groups, tab 1
 * only records the index, and tab 2 opens the school selection dialog.
 */
package com.cyvitec.library.fragment;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.app.resources.StyleResources;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

class GroupTabChangeListener implements OnPopupItemSelectListener {

	final TXGroupFragment fragment;

	GroupTabChangeListener( TXGroupFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onPopupItemSelected( PopupItem item, int position ) {
		// keep it simple, duplicated click on same tab won't trigger any refresh.
		if ( fragment.tabIndex != position || position == 2 ) {
			// Tab 2 reaches this switch even when it is already selected, so picking it again can
			// reopen the school dialog.
			switch ( position ) {
				case 0:
					fragment.schoolTitle.setVisibility( View.GONE );
					fragment.loadGroups( "", 11 );
					break;

				case 1:
					break;

				case 2:
					// The dialog is created once and reused; the soft input mode and content view
					// are set only after show, each time it is opened.
					if ( fragment.dialog == null ) {
						fragment.dialog = new Dialog( fragment.getActivity(), StyleResources.Dialog_NoTitle );
					}
					if ( !fragment.dialog.isShowing() ) {
						fragment.dialog.show();
						fragment.dialog.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
						fragment.dialog.getWindow().setContentView( fragment.schoolSelectionView );
					}
					break;
			}
			fragment.tabIndex = position;
		}
	}
}
