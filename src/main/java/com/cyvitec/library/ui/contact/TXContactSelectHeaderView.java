/*
 * Shows already chosen contacts as a vertical list of ticked rows with a fixed background color.
 * setUsers rebuilds one row per user. Tapping a row or its box goes through updateSelection, which
 * edits the list setUsers received and tells the UserCallback whether the user was added or
 * removed. uncheckUser clears a row's box from outside without calling the listener, because
 * setChecked does not fire click listeners.
 */
package com.cyvitec.library.ui.contact;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXUser;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TXContactSelectHeaderView extends LinearLayout {
    private Context context;
    private ImageLoader imageLoader;
    /**
     * After setUsers this is the caller's own list, so the add and remove in updateSelection
     * change that list.
     */
    private List<TXUser> selectedUsers = new ArrayList<TXUser>();
    private UserCallback listener;

    private int itemSize;

    public TXContactSelectHeaderView(Context context) {
        this(context, null, 0);
    }

    public TXContactSelectHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TXContactSelectHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        imageLoader = new ImageLoader(this.context);

        itemSize = (int) (this.context.getResources().getDimension(DimenResources.contact_item_size));

        // LinearLayout is horizontal by default; vertical makes the rows stack.
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * checked is the box's state before the tap: true removes the user, false adds it back.
     * Nothing happens when no listener is set.
     */
    final void updateSelection(boolean checked, TXUser user) {
        if (listener != null) {
            if (checked) {
                selectedUsers.remove(user);
                listener.onUserRemoved(user);

            } else {
                selectedUsers.add(user);
                listener.onUserAdded(user);
            }
        }
    }

    /**
     * Builds a standalone row from the contact list item layout; rows are never recycled here.
     * Each row starts ticked, and the user is kept in the holder for uncheckUser.
     */
    private View createItemView(TXUser user) {
        HeaderItemHolder holder = new HeaderItemHolder();
        holder.user = user;

        View convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_contact_list_item, null);
        holder.nameView = (TextView) convertView.findViewById(ResourceIds.friend_name);
        holder.letterView = (TextView) convertView.findViewById(ResourceIds.catalog);

        holder.avatarView = (ImageView) convertView.findViewById(ResourceIds.friend_thumbnail);
        holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.friend_checkbox);

        CheckBox checkBox = holder.checkBox;

        // The tag must be the holder, because uncheckUser casts each child's tag to
        // HeaderItemHolder.
        convertView.setTag(holder);

        // letter view
        holder.letterView.setVisibility(View.GONE);

        // checkbox
        checkBox.setVisibility(View.VISIBLE);

        // name view
        String name = user.getNickName();
        holder.nameView.setText(name);

        // image
        imageLoader.displayWithSize(holder.avatarView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, this.itemSize, this.itemSize);

        // selected
        holder.checkBox.setChecked(true);

        // listener
        checkBox.setOnClickListener(new HeaderCheckClickListener(this, checkBox, user));
        // The row listener flips the box by hand; the box listener relies on the box's own toggle.
        convertView.setOnClickListener(new HeaderRowClickListener(this, checkBox, user));
        convertView.setBackgroundColor(Color.parseColor("#FEF9E6"));

        return convertView;
    }

    public void setListener(UserCallback listener) {
        this.listener = listener;
    }

    /**
     * Matches rows by id and unchecks only the first match. A null user or no match changes
     * nothing, and neither the listener nor selectedUsers is touched.
     */
    public void uncheckUser(TXUser user) {
        if (user != null) {
            int childCount = this.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View itemView = this.getChildAt(i);
                HeaderItemHolder holder = (HeaderItemHolder) itemView.getTag();

                if (user.getId() == holder.user.getId()) {
                    holder.checkBox.setChecked(false);
                    break;
                }
            }
        }
    }

    public void setUsers(List<TXUser> users) {
        // Old rows are cleared first, so a second call replaces the rows instead of appending to
        // them.
        this.removeAllViews();

        // null becomes an empty list and leaves the view empty.
        selectedUsers = users == null ? new ArrayList<TXUser>() : users;

        for (TXUser user : selectedUsers) {
            addView(createItemView(user));
        }
    }
}
