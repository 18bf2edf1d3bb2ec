/*
 * Receives like, forward and detail clicks on an activity at a list position for its owner
 * ActivityListView; every handler body is empty, so none of these clicks has an effect.
 */
package com.cyvitec.library.ui;

import com.cyvitec.library.adapter.ActivityActionListener;
import com.cyvitec.model.TXActivity;

class ActivityListener implements ActivityActionListener
{
    final ActivityListView owner;

    ActivityListener(ActivityListView que)
    {
        owner = que;
    }

    @Override
    public void onLikeClicked(TXActivity activity, int position)
    {

    }

    @Override
    public void onForwardClicked(TXActivity activity, int position)
    {

    }

    @Override
    public void onDetailClicked(TXActivity activity, int position)
    {

    }
}
