/*
 * Starts a contact search from the keyboard: on a search, done, go or plain Enter action it hides
 * the keyboard and runs search, and it always reports the action as handled.
 */
package com.cyvitec.library;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final TXContactSearchActivity activity;

    SearchEditorActionListener(TXContactSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter arrives as action 0 with both down and up events; the non-down ones are dropped so
        // the search runs once per press.
        if (actionId == 0 && event != null && event.getAction() != KeyEvent.ACTION_DOWN)
            return true;
        if ((actionId == 3) || (actionId == 6) || (actionId == 2)
                || (actionId == 0)) {
            activity.hideSearchKeyboard();
            activity.search();
        }
        return true;
    }
}
