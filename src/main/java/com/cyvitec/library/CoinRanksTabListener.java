/*
 * Switches the coin ranking tab: maps the tapped tab to a rankType, resets paging and, once ranks
 * are loaded, shows that type's list.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.OnViewItemClickListener;

import java.util.List;

class CoinRanksTabListener implements OnViewItemClickListener {

    final TXCoinRanksListActivity activity;

    CoinRanksTabListener(TXCoinRanksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tab order runs opposite to rankType: tab 0 selects type 2 and tab 2 selects type 0;
        // other positions keep the previous type.
        if (position == 0) {
            activity.rankType = 2;
        } else {
            if (position == 1) {
                activity.rankType = 1;
            } else {
                if (position == 2) {
                    activity.rankType = 0;
                }
            }
        }

        activity.resetPage();
        // Before the first load finishes, rankUsers is null, so only the type changes here.
        if ((activity.rankUsers != null) && (activity.adapter != null)) {
            activity.adapter.setRecords((List) activity.rankUsers.get(activity.rankType),
                    activity.rankType);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
