package com.cyvitec.library;

import android.view.View;

class RanksListClickListener implements View.OnClickListener {
    final TXActivityRanksListActivity activity;

    RanksListClickListener(TXActivityRanksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The left button closes the screen and the right one calls showFilterMenu. Other views are
        // ignored.
        if (v == this.activity.leftButton) {
            this.activity.finish();
        } else if (v == this.activity.rightButton) {
            this.activity.showFilterMenu();
        }
    }
}
