package com.cyvitec.library.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXMomentDetailActivity;
import com.cyvitec.model.TXMoment;

class MomentItemClickListener implements AdapterView.OnItemClickListener {

	final MomentsFeedView feedView;

	MomentItemClickListener(MomentsFeedView feedView) {
		this.feedView = feedView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TXMoment m = null;
		// Positions include list headers, so the header count is subtracted before indexing the
		// list for the current segment (0 new, 1 hot). Any other segment opens nothing.
		if (feedView.currentSegment == 0) {
			m = feedView.newMoments.get(position
					- feedView.listView.getHeaderCount());
		} else if (feedView.currentSegment == 1) {
			m = feedView.hotMoments.get(position
					- feedView.listView.getHeaderCount());
		}
		if (m != null) {
			Intent detailIntent = new Intent(feedView.getContext(),
					TXMomentDetailActivity.class);
			// The detail screen receives the moment under the key "moment".
			detailIntent.putExtra("moment", m);
			((Activity) feedView.getContext()).startActivity(detailIntent);
		}
	}

}
