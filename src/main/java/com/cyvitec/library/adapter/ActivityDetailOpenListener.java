/*
 * Click handler that opens TXGroupActivityDetailActivity from the adapter's context, passing the
 * captured TXActivity under the "activity" extra. Because the model goes into an Intent, it must
 * be Serializable or Parcelable.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXGroupActivityDetailActivity;
import com.cyvitec.model.TXActivity;

class ActivityDetailOpenListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final TXActivity activity;

	ActivityDetailOpenListener(MomentListAdapter adapter, TXActivity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				TXGroupActivityDetailActivity.class);
		intent.putExtra("activity", activity);
		adapter.context.startActivity(intent);
	}
}
