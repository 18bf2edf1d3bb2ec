/*
 * Receives file selection events from the SD card file list. Only count changes are acted on, by
 * enabling or disabling the send button and the count badge. Single-file add and remove events are
 * ignored.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.FileActionListener;
import com.cyvitec.model.TXFiles;

class SdCardSelectionListener
    implements FileActionListener
{

    final TXSDCardBrowserActivity activity;

    SdCardSelectionListener(TXSDCardBrowserActivity txsdcardbrowseractivity)
    {
        activity = txsdcardbrowseractivity;
    }

    @Override
    public void onFileRemoved(TXFiles txfiles)
    {
    }

    @Override
    public void onFileSelected(TXFiles txfiles)
    {
    }

    @Override
    public void onSelectionCountChanged(int i)
    {
        // A count of zero or less hides the badge and disables send. Any positive count shows it.
        if(i > 0)
        {
            activity.sendButton.setEnabled(true);
            activity.selectCountView.setVisibility(View.VISIBLE);
            // The badge shows the count itself, so three selected files display "3".
            activity.selectCountView.setText((new StringBuilder()).append(i).toString());
            return;
        } else
        {
            activity.selectCountView.setVisibility(View.GONE);
            activity.sendButton.setEnabled(false);
            return;
        }
    }
}
