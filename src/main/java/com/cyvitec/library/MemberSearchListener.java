/*
 * Filters the member list by nickname for the search view. A non-empty query keeps members whose
 * nickname contains it, ignoring case. An empty query restores the full list. The search adapter
 * is redrawn either way. The delete and comment callbacks do nothing.
 */
package com.cyvitec.library;

import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

class MemberSearchListener implements com.cyvitec.library.ui.SearchListener {
    final TXSchoolMemberListActivity activity;

    MemberSearchListener(TXSchoolMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClicked(int index) {
    }

    @Override
    public void onCommentClicked(int index) {
    }

    @Override
    public void onQuerySubmitted(String query) {
        if (!AppUtils.isEmpty(query)) {
            List<TXUser> memberList = new ArrayList<TXUser>();
            for (int i = 0; i < this.activity.memberAdapter.getUsers().size(); i++) {
                TXUser user = this.activity.memberAdapter.getUsers().get(i);
                // This is a case-insensitive substring match. For example, query "ab" matches both
                // "Crab" and "ABC".
                if (user.getNickName().toLowerCase().indexOf(query.toLowerCase()) != -1) {
                    memberList.add(user);
                }
            }
            this.activity.searchAdapter.setUsers(memberList);
        } else {
            this.activity.searchAdapter.setUsers(this.activity.memberAdapter.getUsers());
        }

        this.activity.searchAdapter.notifyDataSetChanged();
    }
}
