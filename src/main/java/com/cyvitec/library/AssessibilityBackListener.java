/*
 * Click handler that closes the TXAssessibilityActivity it holds by calling finish on it, whatever
 * view was clicked.
 */
package com.cyvitec.library;

import android.view.View;

class AssessibilityBackListener
    implements android.view.View.OnClickListener
{

    final TXAssessibilityActivity activity;

    AssessibilityBackListener(TXAssessibilityActivity txassessibilityactivity)
    {
        activity = txassessibilityactivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
