/*
 * Item clicks on the member list are accepted and ignored. onItemClick has an empty body, so
 * tapping a row does nothing here.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final TXSchoolMemberListActivity activity;

    MemberItemClickListener(TXSchoolMemberListActivity activity) {
			this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
    }
}
