/*
 * Backs a list of contacts that can be ticked. getView binds each row and attaches a
 * CheckBoxClickListener and a RowClickListener, which report taps through updateSelection; that
 * method keeps selectedUsers in step and tells the UserCallback. Disabled users, and the session's
 * own user unless includeSelf is set, are shown ticked and locked. With sections on, the first row
 * of each sort letter shows that letter as a header.
 */
package com.cyvitec.library.ui.contact;

import android.content.Context;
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
import com.cyvitec.library.UserSession;
import com.cyvitec.listener.UserCallback;
import com.cyvitec.model.TXUser;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectAdapter extends BaseAdapter {
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Shown rows in display order; setUsers stores the caller's list itself, not a copy.
     */
    private List<TXUser> users = new ArrayList<TXUser>();
    /**
     * Ticked users, matched to rows by id in isSelected; setSelectedUsers fills it with a copy of
     * the given list.
     */
    private List<TXUser> selectedUsers = new ArrayList<TXUser>();
    private List<TXUser> disabledUsers = new ArrayList<TXUser>();
    private UserCallback listener;

    /**
     * Avatar width and height in pixels, the dimension resource truncated to int.
     */
    private int itemSize;
    private boolean showSections = false;
    private boolean includeSelf = false;

    public ContactSelectAdapter(Context context) {
        this.context = context;

        imageLoader = new ImageLoader(this.context);
        itemSize = (int) (this.context.getResources().getDimension(DimenResources.contact_item_size));
    }

    public ContactSelectAdapter(Context context, boolean showSections) {
        this.context = context;

        imageLoader = new ImageLoader(this.context);
        itemSize = (int) (this.context.getResources().getDimension(DimenResources.contact_item_size));

        this.showSections = showSections;
    }

    /**
     * checked is the box's state before the tap: true removes the user, false adds it. With no
     * listener set nothing changes, not even selectedUsers.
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
     * A user is selectable unless a disabled user has the same id, so an empty disabled list makes
     * every user selectable.
     */
    private boolean isSelectable(TXUser user) {
        boolean result = true;

        for (TXUser disabledUser : disabledUsers) {
            if (disabledUser.getId() == user.getId()) {
                result = false;
                break;
            }
        }

        return result;
    }

    private boolean isSelected(TXUser user) {
        boolean result = false;

        for (TXUser userFromList : selectedUsers) {
            if (userFromList.getId() == user.getId()) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Compares the upper-cased first letter of each nickname with the code; 65 finds the first
     * nickname starting with a or A, and -1 means none. An empty nickname makes charAt(0) throw.
     */
    public int getSectionPosition(int firstLetterAsciiCode) {
        int len = users.size();
        int i;

        for (i = 0; i < len; i++) {
            if (users.get(i).getNickName().toUpperCase().charAt(0) == firstLetterAsciiCode) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the first position whose sort letter (A-Z or #, as the side bar shows them) is
     * letter, or -1.
     */
    public int getPositionForLetter(char letter) {
        // A null or empty sort letter is skipped rather than read.
        for (int i = 0; i < users.size(); i++) {
            String sortLetter = users.get(i).getSortLetter();
            if (sortLetter != null && sortLetter.length() > 0 && sortLetter.charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionOf(TXUser user) {
        // Gives the character code that getSectionPosition expects, e.g. 66 for a nickname
        // starting with b.
        return user.getNickName().toUpperCase().charAt(0);
    }

    public void setListener(UserCallback listener) {
        this.listener = listener;
    }

    public void setUsers(List<TXUser> users) {
        // Later changes to the caller's list show after the next notifyDataSetChanged; null is
        // stored as given.
        this.users = users;
        this.notifyDataSetChanged();
    }

    public void setIncludeSelf(boolean includeSelf) {
        // No redraw is requested, so the flag applies to rows bound from now on.
        this.includeSelf = includeSelf;
    }

    public void setSelectedUsers(List<TXUser> users) {
        // Clearing first makes the new list replace the old selection; null clears it.
        selectedUsers.clear();
        users = users == null ? new ArrayList<TXUser>() : users;
        selectedUsers.addAll(users);

        this.notifyDataSetChanged();
    }

    public void setDisabledUsers(List<TXUser> disabled) {
        disabledUsers.clear();
        disabled = disabled == null ? new ArrayList<TXUser>() : disabled;
        disabledUsers.addAll(disabled);

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TXUser user = users.get(position);
        ContactViewHolder holder;

        // Child views are looked up only when a row is inflated; a recycled row takes them from
        // the holder in its tag.
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.layout_contact_list_item, null);
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.friend_name);
            holder.letterView = (TextView) convertView.findViewById(ResourceIds.catalog);

            holder.avatarView = (ImageView) convertView.findViewById(ResourceIds.friend_thumbnail);
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceIds.friend_checkbox);

            convertView.setTag(holder);

        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // Only the first row of each sort-letter group (the letters of the side bar) shows the
        // letter header. Finding that row scans the whole list for every row. Search results
        // (no sections) carry no sort letter.
        int section = showSections ? getPositionForLetter(user.getSortLetter().charAt(0)) : -1;

        // letter view
        if ((position == section) && showSections) {
            // Only the first row of its letter group gets here; it shows the header.
            holder.letterView.setVisibility(View.VISIBLE);
            holder.letterView.setText(user.getSortLetter());

        } else {
            // Every other row hides the header, including recycled rows that showed one before.
            holder.letterView.setVisibility(View.GONE);
        }

        // checkbox
        CheckBox checkBox = holder.checkBox;

        // The checkbox is always visible in this adapter.
        holder.checkBox.setVisibility(View.VISIBLE);

        // name view
        String name = user.getNickName();
        holder.nameView.setText(name);

        // image
        imageLoader.displayWithSize(holder.avatarView, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, this.itemSize, this.itemSize);

        // selectable
        if (!isSelectable(user) || (!includeSelf && (user.getId() == UserSession.getInstance().user.getId()))) {
            // Locked rows, for disabled users and the session user unless includeSelf is set, show
            // ticked with the non-editable icon. Row and box are disabled so they take no clicks,
            // and no new listeners are set.
            holder.checkBox.setChecked(true);
            holder.checkBox.setButtonDrawable(DrawableIds.contact_noneditable_select_icon);
            holder.checkBox.setEnabled(false);
            convertView.setEnabled(false);

        } else {
            // Enabling is needed again because a recycled view may have been locked for another
            // user.
            holder.checkBox.setEnabled(true);
            convertView.setEnabled(true);
            holder.checkBox.setButtonDrawable(DrawableIds.contact_select_icon);

            // selected
            if (selectedUsers != null) {
                // The tick comes from selectedUsers by id, not from the box, which may still hold
                // a recycled row's state.
                if (isSelected(user)) {
                    holder.checkBox.setChecked(true);

                } else {
                    holder.checkBox.setChecked(false);
                }
            }

            // listeners
            checkBox.setOnClickListener(new CheckBoxClickListener(this, checkBox, user));
            // Listeners are made anew on each bind so they hold this row's user, not the user a
            // recycled view had before.
            convertView.setOnClickListener(new RowClickListener(this, checkBox, user));
        }

        return convertView;
    }
}
