/*
 * Click handler that shows the school detail popup menu anchored to the clicked view, passing
 * false as the second argument.
 */
package com.cyvitec.library;

import android.view.View;

class SchoolDetailPopupClickListener
    implements android.view.View.OnClickListener
{

    final TXSchoolDetailActivity activity;

    SchoolDetailPopupClickListener(TXSchoolDetailActivity txschooldetailactivity)
    {
        activity = txschooldetailactivity;
    }

    public void onClick(View view)
    {
        activity.popupMenu.showAnchoredTo(view, false);
    }
}
