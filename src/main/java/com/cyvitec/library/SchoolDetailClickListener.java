/*
 * Dispatches clicks on the school detail screen by comparing the clicked view with the activity's
 * fields. Back finishes the screen. The members and assign-coins rows open their list screens for
 * this school. The new-notify text makes this school the default. The nickname row opens the
 * rename screen. Views that match none of these do nothing.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvitec.util.AppUtils;

class SchoolDetailClickListener
    implements android.view.View.OnClickListener
{

    final TXSchoolDetailActivity activity;

    SchoolDetailClickListener(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    public void onClick(View view)
    {
        if(view == activity.leftButton)
        {
            activity.finish();
            return;
        }
        if(view == activity.membersLayout)
        {
            Intent intent = new Intent();
            intent.setClass(activity.context, TXSchoolMemberListActivity.class);
            intent.putExtra("school", activity.school);
            activity.startActivity(intent);
            return;
        }
        if(view == activity.assignCoinsLayout)
        {
            Intent intent1 = new Intent();
            intent1.setClass(activity.context, TXSchoolAssignCoinsListActivity.class);
            intent1.putExtra("school", activity.school);
            activity.startActivity(intent1);
            return;
        }
        if(view == activity.newNotifyText)
        {
            activity.setDefaultSchool();
            return;
        }
        // The nickname row only responds when the school has no customerName. Otherwise the click
        // is ignored.
        if(view == activity.nicknameLayout && AppUtils.isEmpty(activity.school.customerName))
        {
            Intent intent2 = new Intent();
            // The activity's own launch extras are reused and extended, so whatever it was started
            // with is forwarded to the rename screen along with school, type and scope_type 0.
            Bundle bundle = activity.getIntent().getExtras();
            ((Bundle) (bundle)).putSerializable("school", activity.school);
            ((Bundle) (bundle)).putSerializable("type", new String("nickname"));
            intent2.putExtras(bundle);
            intent2.putExtra("scope_type", 0);
            intent2.setClass(activity.context, TXScoolChangeNameActivity.class);
            // Started for a result with request code 0, so the activity can react when the rename
            // screen returns.
            activity.startActivityForResult(intent2, 0);
        }
    }
}
