/*
 * List adapter for files and folders with an optional multi-select mode. Row views are cached per
 * file uuid instead of recycled from convertView, so each file keeps its own view and
 * refreshItemViews can reach every cached row to reattach its download listener. Selections live
 * in an insertion-ordered map keyed by local path, shared with the checkbox handler, and selection
 * mode slides each row's content sideways to reveal the checkbox.
 */
package com.cyvitec.library.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.app.resources.R;
import com.cyvitec.library.fragment.FileRemovalCallback;
import com.cyvitec.library.view.FileActionListener;
import com.cyvitec.library.view.FileListItemView;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileListAdapter extends BaseAdapter {
    Context context;
    private List<TXFiles> files = new ArrayList<TXFiles>();
    /**
     * Insertion order is kept, so getSelectedFiles returns files in the order they were checked.
     */
    LinkedHashMap<String, TXFiles> selectedFiles = new LinkedHashMap<String, TXFiles>();
    public boolean selectionMode = false;
    public boolean limited = false;
    private FileRemovalCallback host = null;
    /**
     * Horizontal offset in pixels, read from a dimension resource, by which row content shifts in
     * selection mode.
     */
    private float pushWidth = 0.0f;
    private Map<String, FileListItemView> itemViews = new HashMap<String, FileListItemView>();
    FileActionListener listener;

    public FileListAdapter(Context context, boolean selectionMode) {
        this.context = context;
        this.selectionMode = selectionMode;
        this.pushWidth = context.getResources().getDimension(R.dimen.file_lsit_push_in_width);
    }

    public FileListAdapter(Context context, boolean selectionMode, boolean limited) {
        this.context = context;
        this.selectionMode = selectionMode;
        this.limited = limited;
        this.pushWidth = context.getResources().getDimension(R.dimen.file_lsit_push_in_width);
    }

    private void slideView(
            View view,
            boolean push_in)
    {
        // Sliding in moves x from 0 to pushWidth and sliding out does the reverse; the duration 0
        // makes the move take effect at once.
        float[] vals = new float[] { 0.0f, pushWidth };

        if (!push_in) {
            vals[0] = pushWidth;
            vals[1] = 0.0f;
        }

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "x", vals);
        set.play(animator);
        set.setDuration(0);
        set.start();
    }

    public void refreshItemViews() {
        Iterator<Map.Entry<String, FileListItemView>> it = itemViews.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, FileListItemView> entry = it.next();

            FileListItemView fileView = entry.getValue();
            if (fileView != null) {
                fileView.attachDownloadListener();
            }
        }
    }

    public void setHost(FileRemovalCallback host) {
        this.host = host;
    }

    public void setListener(FileActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list, not a copy. Unless keepSelection is set, the selection is cleared
     * and the listener is told the count is 0; no redraw is requested.
     */
    public void setFiles(List<TXFiles> files, boolean keepSelection) {
        if (files == null) {
            this.files = new ArrayList<TXFiles>();
        } else {
            this.files = files;
        }
        if (!keepSelection) {
            selectedFiles.clear();
            if (this.listener != null) {
                this.listener.onSelectionCountChanged(0);
            }
        }
    }

    public void setSelectionMode(boolean s) {
        selectionMode = s;
        // Leaving selection mode clears the selection but, unlike setFiles, does not report the
        // new count.
        if (!s) {
            selectedFiles.clear();
        }
    }

    public int getSelectCount() {
        return selectedFiles.size();
    }

    public List<TXFiles> getSelectedFiles() {
        List<TXFiles> files = new ArrayList<TXFiles>();
        Iterator<Map.Entry<String, TXFiles>> it = selectedFiles.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, TXFiles> entry = it.next();
            files.add(entry.getValue());
        }

        return files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TXFiles file = files.get(position);
        // Looked up by uuid, ignoring convertView; a file with a null uuid gets a new view on
        // every call and is never cached.
        FileListItemView itemView = itemViews.get(file.uuid);
        boolean needBindGp = false;

        if (itemView == null) {
            itemView = new FileListItemView(this.context);
            if (file.uuid != null) {
                // The flag is true only for a newly cached view outside selection mode; reused or
                // uncached views are bound with false.
                needBindGp = !selectionMode;
                itemViews.put(file.uuid, itemView);
            }
        }
        itemView.bindFile(file, needBindGp);
        CheckBox cb = (CheckBox)itemView.findViewById(R.id.file_list_item_checkbox);
        RelativeLayout multipleLayout = (RelativeLayout)itemView.findViewById(R.id.file_list_mutiple_layout);

        // Only files get a checkbox and selection handler; folders hide the checkbox and cannot be
        // selected.
        if (file.isFolder == false) {
            itemView.thumbnail.setImageResource(AppUtils.getFileType(file.name));
            cb.setVisibility(View.VISIBLE);
            cb.setOnClickListener(new FileCheckClickListener(this, file));
        } else {
            itemView.thumbnail.setImageResource(R.drawable.file_type_folder);
            cb.setVisibility(View.GONE);
        }
        if (host != null && !selectionMode) {
            itemView.setListener(host);
        }

        RelativeLayout layout = (RelativeLayout)itemView.findViewById(R.id.file_list_item_layout);

        // In selection mode the checkbox is set from the selection map on every bind, so it stays
        // correct across redraws.
        itemView.hideDownloadLayout(selectionMode);
        if (selectionMode) {
            if (selectedFiles.get(file.localPath) != null) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
            multipleLayout.setVisibility(View.VISIBLE);
            slideView(layout, true);
        } else {
            multipleLayout.setVisibility(View.GONE);
            slideView(layout, false);
        }
        return itemView;
    }
}
