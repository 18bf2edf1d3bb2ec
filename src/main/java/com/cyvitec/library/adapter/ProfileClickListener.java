/*
 * Opens a member's profile, passing the user in the "personal" extra. This happens only when the
 * adapter's school has the same schoolId as the current session; otherwise the click does nothing.
 */
package com.cyvitec.library.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXUserProfileActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXUser;

class ProfileClickListener implements View.OnClickListener {
    private final TXUser user;
    final MemberListAdapter adapter;
    
    ProfileClickListener(MemberListAdapter a, TXUser u){
        adapter = a;
        this.user = u;
    }

    @Override
    public void onClick(View v) {
        // Needs adapter.school set through setSchool and a non-null schoolId, because equals is
        // called on it.
        if (adapter.school.schoolId.equals(UserSession.getInstance().schoolId)) {
            Intent intent = new Intent();  
            intent.setClass(adapter.context, TXUserProfileActivity.class);
            intent.putExtra("personal", user);
            adapter.context.startActivity(intent);
        }
        
    }

}
