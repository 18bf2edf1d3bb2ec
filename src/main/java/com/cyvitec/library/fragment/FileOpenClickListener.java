/*
 * Opens the tapped file's local path with the app's file opener, after logging the tapped
 * position.
 */
package com.cyvitec.library.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.common.LogUtil;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;

class FileOpenClickListener implements AdapterView.OnItemClickListener {
    final TXMySpaceFragment owner;

    FileOpenClickListener(TXMySpaceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        LogUtil.debug("test", (new StringBuilder("item ")).append(position).append(" clicked").toString());
        // The position indexes filteredFiles, not files, so it must lie within filteredFiles or
        // get() throws IndexOutOfBoundsException.
        TXFiles tXFiles = owner.filteredFiles.get(position);
        AppUtils.openFile(owner.context, tXFiles.localPath);
    }
}
