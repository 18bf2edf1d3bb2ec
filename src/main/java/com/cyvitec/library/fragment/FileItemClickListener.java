package com.cyvitec.library.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXFileOpenActivity;

import java.io.Serializable;

/**
 * Opens TXFileOpenActivity for the clicked row.
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
    final TXMySpaceFragment owner;

    FileItemClickListener(TXMySpaceFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent();
        intent.setClass(owner.context, TXFileOpenActivity.class);
        // The opened screen gets the full files list and uses the clicked position as its index
        // into it.
        intent.putExtra("file", (Serializable)owner.files);
        intent.putExtra("file_position", position);
        owner.context.startActivity(intent);
    }
}
