/*
 * Backs a member-picker list of TXUser rows, each with a checkbox, nickname and avatar. Check
 * state comes from two sources. selectedIds holds the ids picked in this list, changed through the
 * add, toggle and remove methods and by the SponsorCheckChangeListener set on each checkbox.
 * selectedUsers holds users already chosen, and their rows are shown checked and locked unless
 * allowReselect is set. getView rebuilds a row's checkbox state on every bind because rows are
 * recycled.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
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
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;

public class GroupMemberAdapter2 extends BaseAdapter {
	
	private ArrayList<TXUser> users = new ArrayList<TXUser>();
	private ImageLoader imageLoader;
	/**
	 * Users already chosen elsewhere. They are matched by id, not by object, in isUserSelected.
	 */
	private ArrayList<TXUser> selectedUsers = new ArrayList<TXUser>();
	/**
	 * Ids ticked in this list. addSelectedId keeps it free of duplicates.
	 */
	ArrayList<Integer> selectedIds;
	boolean multiSelect;
	Context context;
	private boolean allowReselect;
	
	/**
	 * Linear scan comparing ids, so a different TXUser instance with the same id still counts as
	 * selected.
	 */
	private boolean isUserSelected(int userId){
		
		for(TXUser user:selectedUsers){
			if(user.getId() == userId){
				return true;
			}
		}
		return false;
	}
	
	public ArrayList<Integer> getSelectedIds() {
	
		return selectedIds;
	}
	
	public void addSelectedId(int id){
		
		if(!selectedIds.contains(id)){
			selectedIds.add(id);
		}
	}
	
	public void setImageLoader(ImageLoader imageLoader){
		
		this.imageLoader = imageLoader;
	}

	public GroupMemberAdapter2(Context context) {
		
		imageLoader = new ImageLoader(context);
		selectedIds = new ArrayList<Integer>();
		this.context = context;
	}
	
	public void addUser(TXUser user){
		
		this.users.add(user);
	}
	
	/**
	 * Replaces the list reference without notifying, so the caller refreshes the view.
	 */
	public void setUsers(ArrayList<TXUser> users){
		
		this.users = users;
	}
	
	public ArrayList<TXUser> getUsers() {
		
		return users;
	}

	public void toggleSelectedId(int id){
		
		// Boxing to Integer makes remove(Object) drop the value. remove(int) would instead remove
		// by index.
		Integer innerId = id;
		if(selectedIds.contains(innerId)){
			selectedIds.remove(innerId);
		}else{
			selectedIds.add(innerId);
		}
	}
	
	public void removeSelectedUser(TXUser user){
		
		if(this.selectedUsers != null){
			this.selectedUsers.remove(user);
		}
	}

	public void setSelectedUsers(ArrayList<TXUser> selectedUsers) {
		
		this.selectedUsers = selectedUsers;
	}

	public void setAllowReselect(boolean b) {
		
		this.allowReselect = b;
	}

	public void setMultiSelect(boolean multiSelect){
		
		this.multiSelect = multiSelect;
	}

	public ImageLoader getImageLoader() {
		
		return this.imageLoader;
	}

	public void removeSelectedId(int receiverId) {
		
		// Removes by value for the same boxing reason as toggleSelectedId.
		selectedIds.remove(new Integer(receiverId));
	}

	public ArrayList<TXUser> getSelectedUsers() {
		
		return selectedUsers;
	}

	@Override
	public int getCount() {
		
		return this.users.size();
	}

	@Override
	public Object getItem(int position) {
		
		return this.users.get(position);
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}
	
	private int position;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int userId = this.users.get(position).getId();
		if (convertView == null) {
			convertView = LayoutInflater
					.from(parent.getContext())
					.inflate(LayoutIds.layout_group_add_member_list_item,
							parent, false);
		}
		// find the checkbox, and set a listener for it
		CheckBox c = (CheckBox) convertView.findViewById(ResourceIds.group_add_member_checkBox);
		c.setTag(userId);
		// The old listener is detached before setChecked so that restoring state on a recycled row
		// doesn't fire a change event for the wrong user.
		c.setOnCheckedChangeListener(null);
		c.setChecked(selectedIds.contains(userId));
		c.setEnabled(true);
		// The listener is attached only after the restored state is set.
		c.setOnCheckedChangeListener(new SponsorCheckChangeListener(this, c));
		Integer innerUserId = userId;
		if(selectedIds.contains(innerUserId)){
			c.setChecked(true);
		}
		// Already-chosen users stay checked. Their checkbox is disabled unless allowReselect lets
		// them be unticked.
		if(this.isUserSelected(userId)){
			c.setChecked(true);
			c.setEnabled(false);
			if(allowReselect){
				c.setEnabled(true);
			}
		}
		((TextView) convertView.findViewById(ResourceIds.searchResultUserNameTextView)).setText(this.users.get(position).getSchoolNickname());
		ImageView iv = (ImageView) convertView.findViewById(ResourceIds.searchUserPortraitImageView);
		// 0 by 0 leaves the decode size to ImageLoader.
		this.imageLoader.displayWithSize(iv, this.users.get(position).getAvatarThumbnailId(), DrawableIds.contact_friend_default_icon, 0, 0);
		return convertView;
	}

}
