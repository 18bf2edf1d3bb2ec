/*
 * Opens the profile screen for a tapped requestor, passing the TXUser as the serializable
 * "personal" extra.
 */
package com.cyvitec.library.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXUserProfileActivity;

import java.io.Serializable;

class UserProfileItemClickListener implements AdapterView.OnItemClickListener {
    final GroupRequestView owner;

    UserProfileItemClickListener(GroupRequestView owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(owner.context, TXUserProfileActivity.class);
        // List positions include header rows, so the header count is subtracted; with one header,
        // a tap at position 3 shows requestors.get(2).
        intent.putExtra("personal", (Serializable) owner.requestors.get(position - owner.listView.getHeaderCount()));
        owner.context.startActivity(intent);
    }
}
