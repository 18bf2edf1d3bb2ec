/*
 * Shows a read-only list of TXUser rows with avatar, name, amount and comment, using TextViews
 * where EditableUserAdapter uses editable fields. getView reuses a row's UserListHolder from its
 * tag and rebinds every shown field from the user. A recycled row therefore keeps no values from
 * its previous user.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.model.TXUser;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;

public class UserListAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	private ArrayList<TXUser> users;
	
	
	public UserListAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(this.context);
		users = new ArrayList<TXUser>();
	}
	
	public ArrayList<TXUser> getUsers() {
		return users;
	}

	/**
	 * The given list is stored by reference, so later changes to it show up on the next redraw.
	 */
	public void setUsers(ArrayList<TXUser> users) {
		this.users = users;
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
		// The position doubles as the row id, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TXUser user = users.get(position);
		UserListHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.layout_assign_coin_confirm_listitem, null);
			holder = new UserListHolder(this);
			holder.avatar = (ImageView) convertView.findViewById(ResourceIds.headerImg);
			holder.nameText = (TextView) convertView.findViewById(ResourceIds.assign_name);
			holder.remarkText = (TextView) convertView.findViewById(ResourceIds.assign_remark);
			holder.numberText = (TextView) convertView.findViewById(ResourceIds.assign_number);
			convertView.setTag (holder);
		} else {
			holder = (UserListHolder) convertView.getTag();
		}
        
		imageLoader.displayWithSize(holder.avatar, user.getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
		holder.nameText.setText(user.getNickName());
		// A zero amount is not written; numberText is cleared so a recycled row shows no old amount.
		if (user.getAmount() != 0) {
		    holder.numberText.setText(user.getAmount()+"");
		} else {
		    holder.numberText.setText("");
		}
		// Only a null comment hides the remark. An empty string leaves it visible and blank.
		if (user.getComment()!=null) {
			holder.remarkText.setVisibility(View.VISIBLE);
			holder.remarkText.setText(user.getComment());
		}else{
			holder.remarkText.setVisibility(View.GONE);
		}
		return convertView;
	}
}
