/*
 * Builds each row of the group list with the group's name, its avatar and a selection checkbox.
 * The avatar comes from the group's detail JSON, which is decoded from base64 and parsed. If the
 * detail has a photo, the first photo's thumbnail is loaded with a default icon, and tapping it
 * opens a preview. Otherwise the default icon is shown and is not clickable. The checkbox reflects
 * selectedGroups, and clicks update that map through GroupCheckListener.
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
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;

class GroupListAdapter extends BaseAdapter {

	final TXGroupListActivity activity;

	GroupListAdapter(final TXGroupListActivity activity) {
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
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View itemView = convertView;
		
		// Recycled rows are reused as they are. A new row is inflated only when there is nothing
		// to reuse.
		if (itemView == null) {
			
			itemView = LayoutInflater.from(this.activity).inflate(LayoutIds.layout_friends_list_item, null);
		}
				
		ImageView profilePhotoView = (ImageView) itemView.findViewById(ResourceIds.friend_thumbnail);
		
		TextView nameView = (TextView) itemView.findViewById(ResourceIds.friend_name);
		
		// Rows are read from the screen's items list, which must hold TXGroup objects at each
		// position.
		TXGroup group = (TXGroup) this.activity.items.get(position);
		
		nameView.setText(group.getName());
		
		String json = AppUtils.decodeBase64String(group.getDetailJson());
		
		TXDetail detail = (TXDetail) AppUtils.parseJson(json, TXDetail.class);
		
		// Any missing detail, a null photo list or an empty one leads to the default icon, so
		// get(0) below is only reached with at least one photo.
		if (detail != null && detail.getPhotos() != null && detail.getPhotos().size() > 0) {
			
			String photoId = ((TXDetailPhoto) detail.getPhotos().get(0)).getAvatarThumbnailId();

			// The row shows the first photo's thumbnail id, with the group default icon as the
			// placeholder.
			this.activity.imageLoader.displayWithSize(profilePhotoView, photoId, DrawableIds.group_default_icon, profilePhotoView.getWidth(), profilePhotoView.getHeight());
			
			profilePhotoView.setClickable(true);
				
			profilePhotoView.setOnClickListener(new GroupPhotoClickListener(this, detail));
			
		} else {
			
			profilePhotoView.setImageResource(DrawableIds.group_default_icon);
			profilePhotoView.setClickable(false);
		}
		
		CheckBox checkView = (CheckBox) itemView.findViewById(ResourceIds.friend_checkbox);
		
		// The checkbox is made visible only in select mode and is never hidden here, so a recycled
		// row keeps whatever visibility it already had.
		if (this.activity.selectMode) {
			
			checkView.setVisibility(View.VISIBLE);
		}
		
		// The box is unchecked first because rows are recycled. Without this, a reused view would
		// keep the previous group's check.
		checkView.setChecked(false);
		
		TXGroup selectedGroup = (TXGroup) this.activity.selectedGroups.get(group.getId());
		
		if (selectedGroup != null) {
			
			checkView.setChecked(true);
		}
		
		// A new listener is attached on each bind, so it always refers to the group now shown in
		// this row.
		checkView.setOnClickListener(new GroupCheckListener(this, checkView, group));
		
		return itemView;
	}
}
