/*
 * Item-click listener for the contact search list; its onItemClick body is empty, so a tap on a
 * row changes nothing through this class.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {

    final TXContactSearchActivity activity;

    ContactSearchItemClickListener(TXContactSearchActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }
}
