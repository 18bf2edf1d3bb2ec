package com.cyvitec.library.fragment;

import com.cyvitec.library.ui.SearchListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;

/**
 * Search-bar callbacks for the file list; swipe indexes refer to filteredFiles: the delete swipe
 * asks to delete the file, the other swipe opens its note.
 */
class FileListActionListener implements SearchListener {
    final TXMySpaceFragment owner;

    FileListActionListener(TXMySpaceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDeleteClicked(int index) {
        owner.showDeleteConfirm(owner.filteredFiles.get(index));
    }

    @Override
    public void onQuerySubmitted(String query) {
        ArrayList<TXFiles> arrayList;
        int i;
        // Case-insensitive substring match on the file name; an empty query clears the search
        // results instead.
        if(!AppUtils.isEmpty(query)) {
            arrayList = new ArrayList<TXFiles>();
            for(i = 0; i < owner.files.size(); i++) {
                TXFiles tXFiles = owner.files.get(i);
                if(tXFiles.name.toLowerCase().indexOf(query.toLowerCase()) != -1) {
                    arrayList.add(tXFiles);
                }
            }
            // filteredFiles is replaced, not changed in place, so a search never alters files.
            owner.filteredFiles = arrayList;
            owner.searchAdapter.setFiles(owner.filteredFiles, false);
        }
        else {
            owner.searchAdapter.setFiles(null, false);
        }
        owner.searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentClicked(int index) {
        owner.openNoteActivity(owner.filteredFiles.get(index));
    }
}
