/*
 * Opens the chat for a tapped search result. The position indexes the search adapter's items,
 * which SessionSearchListener fills only with TXSession objects.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.model.TXSession;

class SessionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final TXTongXiaoFragment owner;

    SessionItemClickListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openChat((TXSession)owner.searchAdapter.items.get(position));
    }
}
