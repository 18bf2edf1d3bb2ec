/*
 * On the first item click, creates a MomentsFeedView with the fragment's loading listener and adds
 * it to the container; later clicks find feedView set and do nothing.
 */
package com.cyvitec.library.fragment;

import android.view.View;

import com.cyvitec.library.view.MomentsFeedView;
import com.cyvitec.library.view.OnViewItemClickListener;

class GroupViewAddedListener implements OnViewItemClickListener {

	final TXGroupFragment fragment;
	
	GroupViewAddedListener(  TXGroupFragment fragment ) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick( View view, int position ) {
		if ( fragment.feedView == null ) {
			fragment.feedView = new MomentsFeedView( fragment.getActivity(), 11, fragment.loadingListener );
			fragment.container.addView( fragment.feedView );
		}
	}
}
