/*
 * Finishes TXGroupActivityEvidenceActivity when the view it is attached to is clicked, and does
 * nothing else.
 */
package com.cyvitec.library;

import android.view.View;

class EvidenceActivityCloseListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final TXGroupActivityEvidenceActivity activity;

    EvidenceActivityCloseListener(TXGroupActivityEvidenceActivity txgroupactivityevidenceactivity)
    {
        activity = txgroupactivityevidenceactivity;
    }
}
