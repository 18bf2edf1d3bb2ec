/*
 * Binds nearby users from the activity's items list to rows with a name, avatar and checkbox. Each
 * checkbox shows whether the user's id is in selectedUsers, and a UserCheckListener made on each
 * bind keeps that map in step with taps.
 */
package com.cyvitec.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXUser;

class NearByUserAdapter extends BaseAdapter {

    NearByUserAdapter(TXNearByUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is passed in; otherwise the recycled row is
        // rebound.
        if (view == null)
            view = LayoutInflater.from(this.activity).inflate(LayoutIds.layout_friends_list_item, null);
        CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.friend_checkbox);
        ImageView iconView = (ImageView) view.findViewById(ResourceIds.friend_thumbnail);
        TextView goalName = (TextView) view.findViewById(ResourceIds.friend_name);
        TXUser user = (TXUser) this.activity.items.get(position);
        goalName.setText(user.getNickName());
        this.activity.imageLoader.displayFromPeer(iconView, user.getAvatarThumbnailId(), user.getAvatarThumbnailSize(), DrawableIds.contact_friend_default_icon, 0, 0, user.getId());
        checkBox.setVisibility(View.VISIBLE);
        // The box is reset first because a recycled row keeps the checked state of the user it
        // showed before.
        checkBox.setChecked(false);
        if (activity.selectedUsers.get(user.getId()) != null)
            checkBox.setChecked(true);
        // A new listener on each bind ties the box to the current user rather than to the user the
        // row held earlier.
        checkBox.setOnClickListener(new UserCheckListener(this, checkBox, user));
        return view;
    }

    final TXNearByUserListActivity activity;
}
