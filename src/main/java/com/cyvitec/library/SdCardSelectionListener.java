package com.cyvitec.library;

import com.cyvitec.library.view.FileActionListener;
import com.cyvitec.model.TXFiles;

/**
 * Keeps the send button and count badge in step with the number of selected files. Add and remove
 * callbacks are ignored.
 */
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
        // A count of zero or less hides the badge (8 = GONE) and disables send. Any positive count
        // shows it (0 = VISIBLE).
        if(i > 0)
        {
            activity.sendButton.setEnabled(true);
            activity.selectCountView.setVisibility(0);
            activity.selectCountView.setText((new StringBuilder()).append(i).toString());
            return;
        } else
        {
            activity.selectCountView.setVisibility(8);
            activity.sendButton.setEnabled(false);
            return;
        }
    }
}
