/*
 * Filters sessions by name into the search adapter; an empty query clears the results.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.library.ui.SearchListener;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;

/**
 * Search over the fragment's sessions; the swipe action callbacks do nothing.
 */
class SessionSearchListener implements SearchListener {
    final TXTongXiaoFragment owner;

    SessionSearchListener(TXTongXiaoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCommentClicked(int index) {
    }

    @Override
    public void onDeleteClicked(int index) {
    }

    @Override
    public void onQuerySubmitted(String query) {
        ArrayList<Object> arrayList;
        if(AppUtils.isEmpty(query)) {
            owner.searchAdapter.setItems(null);
        } else {
            arrayList = new ArrayList<Object>();
            // This takes the same lock as the reorder handlers, so the scan does not run during
            // their remove-and-insert.
            synchronized(owner.sessions) {
                for(int i = 0; i < owner.sessions.size(); i++) {
                    TXSession tXSession = owner.sessions.get(i);
                    // The match is a case-insensitive substring test, so "Ann" matches "joanna";
                    // results keep the list order.
                    if(tXSession.getName().toLowerCase().indexOf(query.toLowerCase()) != -1) {
                        arrayList.add(tXSession);
                    }
                }
            }
            // A new list is handed over on every search, so the adapter never holds the fragment's
            // own sessions list.
            owner.searchAdapter.setItems(arrayList);
        }
        owner.searchAdapter.notifyDataSetChanged();
    }
}
