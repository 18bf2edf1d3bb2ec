/*
 * Click handler for a file row's checkbox that keeps the adapter's selection map in step with the
 * box and reports the new selection count to the adapter's listener.
 */
package com.cyvitec.library.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.app.resources.R;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.ToastUtil;

class FileCheckClickListener implements View.OnClickListener {
    final FileListAdapter adapter;
    private final TXFiles file;

    FileCheckClickListener(FileListAdapter adapter, TXFiles file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox)v).isChecked()) {
            // In limited mode, checking a seventh file is undone and a warning naming the limit of
            // 6 is shown; the count is not reported in that case.
            if (adapter.limited) {
                if (adapter.selectedFiles.size() >= 6) {
                    String string = adapter.context.getString(
                            R.string.file_max_warning);
                    string = String.format(string, new Object[] { Integer.valueOf(6) });
                    ToastUtil.showToast(adapter.context, string);
                    ((CheckBox)v).setChecked(false);
                    return;
                }
            }
            // Selections are keyed by local path, so two files sharing a path count as one.
            if (adapter.selectedFiles.get(file.localPath) == null)
                adapter.selectedFiles.put(file.localPath, file);
            ((CheckBox)v).setChecked(true);
        }else{
            adapter.selectedFiles.remove(file.localPath);
            ((CheckBox)v).setChecked(false);
        }
        if (adapter.listener != null) {
            adapter.listener.onSelectionCountChanged(adapter.selectedFiles.size());
        }
    }
}
