/*
 * Shows groups with a name, an avatar and an optional checkbox. The selection is kept in
 * selectedGroups, a SparseArray from group id to group. GroupCheckClickListener and
 * GroupRowClickListener change it, and setGroups leaves it alone, so picks survive a new list.
 * Each bind decodes the group's base64 detail JSON to find its first photo for the avatar, which
 * opens a preview when tapped.
 */
package com.cyvitec.library.ui.contact;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends BaseAdapter {
    /**
     * Package-visible so GroupAvatarClickListener can start activities with it.
     */
    Context context;
    private ImageLoader imageLoader;
    private List<TXGroup> groups = new ArrayList<TXGroup>();
    /**
     * Gets the selection size after each checkbox or row tap; may be null.
     */
    SelectionCountListener listener;
    /**
     * Keys are group ids, and SparseArray keeps its keys in ascending order.
     */
    SparseArray<TXBaseItem> selectedGroups = new SparseArray<TXBaseItem>();

    private int itemSize;
    private boolean showCheckBoxes;

    public GroupListAdapter(Context context) {
        this.context = context;

        imageLoader = new ImageLoader(this.context);
        itemSize = (int) (this.context.getResources().getDimension(DimenResources.contact_item_size));
    }

    public GroupListAdapter(Context context, boolean showCheckBoxes) {
        this.context = context;

        imageLoader = new ImageLoader(this.context);
        itemSize = (int) (this.context.getResources().getDimension(DimenResources.contact_item_size));

        this.showCheckBoxes = showCheckBoxes;
    }

    /**
     * Builds a new list on each call in ascending id order, casting each stored item back to
     * TXGroup; with ids 7 and 3 selected it returns group 3 and then group 7.
     */
    public List<TXGroup> getSelectedGroups() {
        List<TXGroup> items = new ArrayList<TXGroup>();

        for (int i = 0; i < selectedGroups.size(); i++) {
            items.add((TXGroup) selectedGroups.get(selectedGroups.keyAt(i)));
        }

        return items;
    }

    public void setListener(SelectionCountListener listener) {
        this.listener = listener;
    }

    public void setGroups(List<TXGroup> groups) {
        // Stores the caller's list itself and keeps the current selections.
        this.groups = groups;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TXGroup group = groups.get(position);
        GroupItemHolder holder;

        // Views are inflated and looked up only for a new row; recycled rows reuse the holder.
        if (convertView == null) {
            holder = new GroupItemHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_contact_group_list_item, null);

            holder.nameView = (TextView) convertView.findViewById(ResourceIds.group_name);
            holder.avatarView = (ImageView) convertView.findViewById(ResourceIds.group_thumbnail);
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.group_checkbox);

            convertView.setTag(holder);

        } else {
            holder = (GroupItemHolder) convertView.getTag();
        }

        // checkBox
        if (this.showCheckBoxes) {
            // Visibility is set on every bind because rows are recycled; showCheckBoxes is fixed
            // when the adapter is built.
            holder.checkBox.setVisibility(View.VISIBLE);

        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        CheckBox checkBox = holder.checkBox;

        // name
        holder.nameView.setText(group.getName());

        // image
        TXDetail detail = (TXDetail) AppUtils.parseJson(AppUtils.decodeBase64String(group.getDetailJson()), TXDetail.class);

        // A null detail, a null photo list or an empty one falls back to the default icon. Setting
        // clickable to false keeps a recycled row's earlier avatar listener from firing.
        if ((detail == null) || (detail.getPhotos() == null) || (detail.getPhotos().size() <= 0)) {
            holder.avatarView.setImageResource(DrawableIds.group_default_icon);
            holder.avatarView.setClickable(false);

        } else {
            this.imageLoader.displayWithSize(holder.avatarView, ((TXDetailPhoto) detail.getPhotos().get(0)).getAvatarThumbnailId(), DrawableIds.group_default_icon, this.itemSize, this.itemSize);
            holder.avatarView.setClickable(true);
            // The listener is replaced on each bind so it opens this group's photo.
            holder.avatarView.setOnClickListener(new GroupAvatarClickListener(this, detail));
        }

        // selected
        checkBox.setChecked(false);

        // The box was reset to unchecked just before, so a recycled row never keeps another
        // group's tick; it is ticked only when this group's id is in selectedGroups.
        if (selectedGroups.get(group.getId()) != null) {
            checkBox.setChecked(true);
        }

        // This is set even when the box is hidden, though a hidden box cannot be tapped.
        checkBox.setOnClickListener(new GroupCheckClickListener(this, checkBox, group));

        // Row taps toggle the selection only in checkbox mode; since the mode never changes after
        // construction, no recycled row carries a row listener otherwise.
        if (this.showCheckBoxes) {
            convertView.setOnClickListener(new GroupRowClickListener(this, checkBox, group));
        }

        return convertView;
    }
}
