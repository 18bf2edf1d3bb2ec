/*
 * Receives forward, like and detail clicks from the activity list on behalf of a
 * GroupActivitiesView; each of the three handlers has an empty body, so these clicks change no
 * state.
 */
package com.cyvitec.library.ui;

import com.cyvitec.library.adapter.ActivityActionListener;
import com.cyvitec.model.TXActivity;

class ActivityItemListener implements ActivityActionListener
{

    final GroupActivitiesView owner;

    ActivityItemListener(GroupActivitiesView groupActivitiesView)
    {
        owner = groupActivitiesView;
    }

    @Override
    public void onForwardClicked(TXActivity moment, int position)
    {


    }

    @Override
    public void onLikeClicked(TXActivity moment, int position)
    {


    }

    @Override
    public void onDetailClicked(TXActivity moment, int position)
    {


    }
}
