/*
 * Confirm handler for deleting one file. It shows a loading dialog and asks the file manager to
 * remove the file. Only if that succeeds does it drop the file from both lists and redraw both
 * adapters.
 */
package com.cyvitec.library.fragment;

import android.content.DialogInterface;

import com.cyvitec.model.TXFiles;
import com.cyvitec.util.LoadingDialog;

class SingleFileDeleteListener implements DialogInterface.OnClickListener {
    final TXMySpaceFragment owner;
    private final TXFiles file;

    SingleFileDeleteListener(TXMySpaceFragment fragment, TXFiles file) {
        owner = fragment;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.show(owner.context, 0);
        if (owner.fileManager.removeFile(file.id)) {
        	owner.files.remove(file);
        	owner.filteredFiles.remove(file);
        	owner.searchAdapter.setFiles(owner.filteredFiles, false);
        	owner.searchAdapter.notifyDataSetChanged();
        	owner.listAdapter.setFiles(owner.files, false);
        	owner.listAdapter.notifyDataSetChanged();
        }

        // The loading dialog is dismissed whatever the result, so a failed removal leaves the
        // lists unchanged but still closes it.
        LoadingDialog.dismiss();
    }
}
