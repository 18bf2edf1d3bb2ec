/*
 * Opens the moment detail screen for a tapped row, passing the moment under the moment extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXMoment;

class MomentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TXMyMomentsActivity activity;

    MomentItemClickListener(TXMyMomentsActivity mymomentsactivity) {
        activity = mymomentsactivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The row position is passed to the adapter's getMoment as is.
        TXMoment txmoment = activity.momentAdapter.getMoment(i);
        Intent intent = new Intent(activity.context, com.cyvitec.library.TXMomentDetailActivity.class);
        intent.putExtra("moment", txmoment);
        activity.startActivity(intent);
    }
}
