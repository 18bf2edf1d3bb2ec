/*
 * Click handler that opens TXGroupSearchActivity from the group fragment, carrying an intent_type
 * integer extra. The fragment's activity supplies the Context, so the fragment must be attached
 * when the click arrives.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXGroupSearchActivity;

class GroupSearchClickListener implements View.OnClickListener
{
    final TXGroupFragment groupFragment;

    GroupSearchClickListener(TXGroupFragment groupFragment)
    {
        this.groupFragment = groupFragment;
    }

    public void onClick(View v)
    {
        Intent searchIntent = new Intent();
        searchIntent.setClass(this.groupFragment.getActivity(), TXGroupSearchActivity.class);
        searchIntent.putExtra("intent_type", 0);
        searchIntent.putExtra("intent_type", 1);
        this.groupFragment.startActivity(searchIntent);
    }
}
