/*
 * Opens a user's profile when a row of the coin ranking list is tapped, passing the tapped user
 * and the scope type the ranking screen was started with.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXUser;

class CoinRankItemClickListener implements AdapterView.OnItemClickListener {

    final TXCoinRanksListActivity activity;

    CoinRankItemClickListener(TXCoinRanksListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The list view's header rows count toward position, so they are subtracted to index the
        // adapter; with one header, a tap at position 3 reads record 2.
        TXUser user = activity.adapter.getRecord(position - activity.listView.getHeaderCount());
        Intent intent = new Intent();
        intent.putExtra("personal", user);

        int scopeType = activity.getIntent().getIntExtra("scope_type", 0);
        intent.putExtra("scope_type", scopeType);

        intent.setClass(activity, TXUserProfileActivity.class);

        activity.startActivity(intent);
    }
}
