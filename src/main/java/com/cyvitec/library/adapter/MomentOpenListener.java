/*
 * Opens a moment's detail screen only when its state equals TXMoment.STATE_SUCCESS. Any other
 * state shows a short toast with the tip_moment_sending_fail text, so moments in those states
 * cannot be opened from here.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXMomentDetailActivity;
import com.cyvitec.model.TXMoment;

class MomentOpenListener implements View.OnClickListener {
	final MomentListAdapter adapter;
	private final TXMoment moment;

	MomentOpenListener(MomentListAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		if (moment.getState() == TXMoment.STATE_SUCCESS) {
			Intent intent = new Intent(adapter.context,
					TXMomentDetailActivity.class);
			intent.putExtra("moment", moment);
			adapter.context.startActivity(intent);
		} else {
			Toast t = Toast.makeText(adapter.context,
					adapter.context.getResources().getString(ResourceIds2.tip_moment_sending_fail),
					Toast.LENGTH_SHORT);
			t.show();
		}
	}
}
