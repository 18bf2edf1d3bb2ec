/*
 * Handles taps in the SD card file list. A folder is opened in place and increases navigationDepth
 * by one. A file is opened with AppUtils.openFile only if its path is non-empty and the file
 * exists on disk.
 */
package com.cyvitec.library;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;

class SdCardItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final TXSDCardBrowserActivity activity;

    SdCardItemClickListener(TXSDCardBrowserActivity txsdcardbrowseractivity)
    {
        activity = txsdcardbrowseractivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The item comes from the ListView itself, so getItemAtPosition accounts for any header
        // rows.
        TXFiles txfiles = (TXFiles)((ListView)adapterview).getItemAtPosition(i);
        if(txfiles.isFolder)
        {
            activity.navigationDepth = 1 + activity.navigationDepth;
            activity.loadFolder(txfiles.localPath, false);
            return;
        }
        // Files with an empty path, or missing from disk, are ignored without a message.
        if(!AppUtils.isEmpty(txfiles.localPath) && AppUtils.fileExists(txfiles.localPath))
            AppUtils.openFile(activity, txfiles.localPath);
    }
}
