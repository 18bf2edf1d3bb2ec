/*
 * Forwards a click on a member row's manage icon to the adapter's MemberActionListener, if one is
 * set. It passes the row's user and whether the manage icon is visible at click time.
 */
package com.cyvitec.library.adapter;

import android.view.View;

import com.cyvitec.model.TXUser;

class ManageClickListener implements View.OnClickListener {
    private final TXUser user;
    private final MemberViewHolder holder;
    final MemberListAdapter adapter;
    
    ManageClickListener(MemberListAdapter a, MemberViewHolder h, TXUser u) {
        adapter = a;
        holder = h;
        user = u;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onMemberAction(holder.manage.getVisibility() == View.VISIBLE, user);
        }
    }

}
