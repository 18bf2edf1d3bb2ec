/*
 * Tapping a moment opens its detail screen only once the moment has been sent successfully. In
 * every other state a short toast with a send-failure tip is shown instead.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.TXMomentDetailActivity;
import com.cyvitec.model.TXMoment;

class MomentStateClickListener implements View.OnClickListener {
	final MomentGroupAdapter adapter;
	private final TXMoment moment;

	MomentStateClickListener(MomentGroupAdapter adapter, TXMoment moment) {
		this.adapter = adapter;
		this.moment = moment;
	}

	@Override
	public void onClick(View v) {
		// 状态2：发送成功，进入详情
		if (moment.getState() == TXMoment.STATE_SUCCESS) {
			// Here the context and target class go straight into the Intent constructor, and the
			// moment travels as the "moment" extra.
			Intent intent = new Intent(adapter.context, TXMomentDetailActivity.class);
			intent.putExtra("moment", moment);
			adapter.context.startActivity(intent);
		} else {
			Toast.makeText(
					adapter.context,
					adapter.context.getResources().getString(
							ResourceIds2.tip_moment_sending_fail),
					Toast.LENGTH_SHORT).show();
		}

	}

}
