/*
 * Reacts to a removed file by dropping it from both the full list and the search-filtered list,
 * then rebinding and redrawing both adapters so that neither one still shows it.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.model.TXFiles;

class FileRemovedCallback implements FileRemovalCallback {
    final TXMySpaceFragment owner;

    FileRemovedCallback(TXMySpaceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFileRemoved(TXFiles tXFiles) {
        owner.files.remove(tXFiles);
        owner.filteredFiles.remove(tXFiles);
        owner.searchAdapter.setFiles(owner.filteredFiles, false);
        owner.searchAdapter.notifyDataSetChanged();
        owner.listAdapter.setFiles(owner.files, false);
        owner.listAdapter.notifyDataSetChanged();
    }
}
