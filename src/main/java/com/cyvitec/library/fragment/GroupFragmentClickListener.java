/*
 * Click handler that shows the group fragment's school popup, anchored to the view that was
 * clicked.
 */
package com.cyvitec.library.fragment;

import android.view.View;

class GroupFragmentClickListener implements View.OnClickListener
{
    final TXGroupFragment groupFragment;

    GroupFragmentClickListener(TXGroupFragment groupFragment)
    {
        this.groupFragment = groupFragment;
    }

    public void onClick(View v)
    {
        this.groupFragment.schoolPopup.showAnchoredTo(v, true);
    }
}
