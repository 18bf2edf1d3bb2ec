/*
 * Backs a list of editable rows, one per TXUser, each with an avatar, a name, an amount field and
 * a remark field. getView fills a recycled or new row from the user and then attaches fresh
 * AmountWatcher and CommentWatcher instances. Those watchers write edits straight back into the
 * same TXUser objects that getUsers returns. The watchers map keeps at most one watcher per
 * EditText, so rebinding swaps listeners instead of stacking them.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXUser;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditableUserAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private ArrayList<TXUser> users;
    private int checkedPosition = -1;
    /**
     * Keyed by EditText, so each field has exactly the watcher of its latest binding.
     */
    private Map<EditText, TextWatcher> watchers = new HashMap<EditText, TextWatcher>();
    Context context;


    public EditableUserAdapter (Context context) {
        super();
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(this.context);
        users = new ArrayList<TXUser>();
    }

    /**
     * put returns the previous watcher for this field, which is detached before the new one is
     * added.
     */
    private void replaceWatcher(EditText edit, TextWatcher watcher) {
        TextWatcher old = watchers.put(edit, watcher);
        if (old != null) {
            edit.removeTextChangedListener(old);
        }
        edit.addTextChangedListener(watcher);
    }

    public ArrayList<TXUser> getUsers() {
        return users;
    }

    public void setUsers(List<TXUser> users) {
        // The list must be an ArrayList or the cast fails. The reference is stored as is, so edits
        // land in the caller's list.
        this.users = (ArrayList<TXUser>) users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final TXUser user = users.get(i);
        EditableUserHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.layout_assign_coin_listitem, null);
            holder = new EditableUserHolder(this);
            holder.avatar = (ImageView)convertView.findViewById(ResourceIds.headerImg);
            holder.nameText = (TextView)convertView.findViewById(ResourceIds.assign_name);
            holder.remarkEdit = (EditText)convertView.findViewById(ResourceIds.assign_remark);
            holder.numberEdit = (EditText)convertView.findViewById(ResourceIds.assign_number);
            convertView.setTag (holder);
        } else {
            holder = (EditableUserHolder) convertView.getTag();
        }

        imageLoader.displayWithSize(holder.avatar, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
        holder.nameText.setText(user.getNickName());
        // The tag must be set before setText so the still-attached old watcher ignores the
        // programmatic text.
        holder.numberEdit.setTag(user.getId());
        if (user.getAmount() == 0) {
            holder.numberEdit.setText("0");
        } else {
            holder.numberEdit.setText(user.getAmount() + "");
        }
        // The new watcher is added after setText, so it does not receive the text just written.
        replaceWatcher(holder.numberEdit, new AmountWatcher (this, user, holder));
        holder.remarkEdit.setTag(user.getId());
        if (user.getComment()!=null) {
            holder.remarkEdit.setText(user.getComment());
        } else {
            holder.remarkEdit.setText("");
        }
        replaceWatcher(holder.remarkEdit, new CommentWatcher (this, user, holder));

        return convertView;
    }
}
