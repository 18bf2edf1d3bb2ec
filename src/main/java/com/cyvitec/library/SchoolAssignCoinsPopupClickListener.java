/*
 * Click handler that shows the activity's popup menu anchored to whichever view was clicked,
 * passing false as the second argument.
 */
package com.cyvitec.library;

import android.view.View;

class SchoolAssignCoinsPopupClickListener
    implements android.view.View.OnClickListener
{

    final TXSchoolAssignCoinsListActivity activity;

    SchoolAssignCoinsPopupClickListener(TXSchoolAssignCoinsListActivity txschoolassigncoinslistactivity)
    {
        activity = txschoolassigncoinslistactivity;
    }

    public void onClick(View view)
    {
        activity.popupMenu.showAnchoredTo(view, false);
    }
}
