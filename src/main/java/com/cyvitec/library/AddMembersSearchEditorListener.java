/*
 * Runs the user search from the keyboard's Search, Done, Go or Enter key, and consumes every
 * editor action.
 */
package com.cyvitec.library;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.ResourceIds;

class AddMembersSearchEditorListener
    implements android.widget.TextView.OnEditorActionListener
{

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        // With action id 0, only a key down event reaches the search. Other events with id 0 are
        // consumed without searching, so one press searches once.
        if(i == 0 && keyevent != null && keyevent.getAction() != KeyEvent.ACTION_DOWN)
            return true;
        // Ids 3, 6 and 2 are EditorInfo.IME_ACTION_SEARCH, IME_ACTION_DONE and IME_ACTION_GO. Any
        // other action only shows the clear button.
        if(i == 3 || i == 6 || i == 2 || i == 0)
            activity.doSearch();
        else
            ((Button)activity.findViewById(ResourceIds.clear_button)).setVisibility(View.VISIBLE);
        return true;
    }

    final TXGroupAddMembersActivity activity;

    AddMembersSearchEditorListener(TXGroupAddMembersActivity txgroupaddmembersactivity)
    {
        activity = txgroupaddmembersactivity;
    }
}
