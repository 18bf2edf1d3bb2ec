package com.cyvitec.library.fragment;

import android.content.DialogInterface;

import com.cyvitec.model.TXFiles;
import com.cyvitec.util.LoadingDialog;

import java.util.Iterator;

/**
 * Deletes every file selected in the adapter once the user confirms.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteButtonClickListener owner;

    DeleteConfirmListener(DeleteButtonClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialog.show(owner.owner.context, 0);
        Iterator<TXFiles> iterator = owner.owner.listAdapter.getSelectedFiles().iterator();
        //remove the selected files from the file list
        do {
            if (!iterator.hasNext()) {
            	break;
            }
            TXFiles tXFiles = iterator.next();
            // A file leaves files only when the file manager reports success; files that fail to
            // delete stay listed.
            if (owner.owner.fileManager.removeFile(tXFiles.id)) {
                owner.owner.files.remove(tXFiles);
            }
        } while (true);

        //update the file list
        owner.owner.listAdapter.setFiles(owner.owner.files, false);
        owner.owner.listAdapter.notifyDataSetChanged();
        // The loading dialog shown at the start is dismissed only after the list has been rebound.
        LoadingDialog.dismiss();
    }
}
