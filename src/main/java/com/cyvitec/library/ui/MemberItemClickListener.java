/*
 * Opens the profile screen of the crowdfunding member that was tapped, passing that member's user
 * id as an extra.
 */
package com.cyvitec.library.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.model.TXCrowdFoundingMember;

class MemberItemClickListener implements AdapterView.OnItemClickListener
{

    final CrowdFoundingView2 owner;

    MemberItemClickListener(CrowdFoundingView2 crowdFoundingView2)
    {
        owner = crowdFoundingView2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // List positions count header rows first, so the header count is subtracted; for example,
        // if getHeaderCount returns 2, position 2 maps to members.get(0).
        TXCrowdFoundingMember member = owner.members.get(position - owner.listView.getHeaderCount());
        Intent intent = new Intent(owner.context, TXUserProfileActivity.class);
        intent.putExtra("PERSONAL_USER_ID", member.getUserId());
        owner.context.startActivity(intent);
    }
}
