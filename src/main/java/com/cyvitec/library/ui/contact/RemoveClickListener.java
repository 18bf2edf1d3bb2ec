/*
 * Removes a tapped avatar's user from TXSelectItemView, then passes that user to onUserRemoved on
 * the view's listener when one is set.
 */
package com.cyvitec.library.ui.contact;

import android.view.View;

import com.cyvitec.model.TXUser;

class RemoveClickListener implements View.OnClickListener {
    private final TXUser user;
    final TXSelectItemView itemView;

    RemoveClickListener(TXSelectItemView itemView1, TXUser user1) {
        this.itemView = itemView1;
        this.user = user1;
    }

    @Override
    public void onClick(View v) {
        itemView.removeUser(user);

        if (itemView.listener != null) {
            itemView.listener.onUserRemoved(user);
        }

    }
}
