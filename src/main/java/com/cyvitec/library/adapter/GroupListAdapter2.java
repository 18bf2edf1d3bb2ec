/*
 * Turns a list of TXGroup entries into rows showing an avatar, the group name, a preview of the
 * latest moment with its reply count, and a new-item flag. setGroups swaps the list and redraws.
 * getView inflates a row once, caches its views in a GroupItemHolder tag and refills every field
 * on each call. The Base64 detail JSON is decoded again on every bind, so nothing parsed is kept
 * between rows.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.view.TXEmojiTextView;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>功能：朋友圈显示适配类</li>
 * </ul>
 * 
 */
public class GroupListAdapter2 extends BaseAdapter {

	private int imageSize;
	private int spacing;

	private Context context;
	private List<TXGroup> groups;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public GroupListAdapter2(Context context) {
		this.context = context;
		this.groups = new ArrayList<TXGroup>();
		this.inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		imageSize = (int) context.getResources().getDimension(
				DimenResources.moment_image_size);
	}

	public void setGroups(List<TXGroup> groups) {
		this.groups = groups;
		// A null list is replaced by an empty one so getCount and getView never dereference null.
		if (this.groups == null) {
			this.groups = new ArrayList<TXGroup>();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.groups.size();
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
		GroupItemHolder holder = null;
		final TXGroup group = groups.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.layout_moment_listitem,
					null);
			holder = new GroupItemHolder(this);
			holder.avatar = (ImageView) convertView
					.findViewById(ResourceIds.momentItemleft);
			holder.title = (TextView) convertView
					.findViewById(ResourceIds.moment_title);
			holder.content = (TXEmojiTextView) convertView
					.findViewById(ResourceIds.moment_content);
			// Clicking in the preview text is switched off once, at creation, and reused rows keep
			// that setting.
			holder.content.setClickEnabled(false);
			holder.newFlag = (ImageView) convertView
					.findViewById(ResourceIds.newMomentFlag);
			holder.respond = (TextView) convertView
					.findViewById(ResourceIds.moment_respond);
			convertView.setTag(holder);
		} else {
			holder = (GroupItemHolder) convertView.getTag();
		}
		// The detail field is Base64-encoded JSON. Only the first photo's thumbnail becomes the
		// avatar, and a failed parse or an empty photo list falls back to the default icon.
		TXDetail detail = AppUtils.parseJson(
				AppUtils.decodeBase64String(group.getDetailJson()),
				TXDetail.class);
		if (detail != null && detail.getPhotos() != null
				&& detail.getPhotos().size() > 0) {
			imageLoader.displayWithSize(holder.avatar, (detail.getPhotos()
					.get(0)).getAvatarThumbnailId(), DrawableIds.group_default_icon,
					imageSize, imageSize);
		} else {
			holder.avatar.setImageResource(DrawableIds.group_default_icon);
		}
		holder.title.setText(group.getName());
		if (group.getLastMoment() != null) {
			String content = AppUtils.decodeBase64String(group.getLastMoment()
					.getMomentTextBase64());
			holder.content.setEmojiText(content);
			// When the latest moment has no text but does have thumbnail ids or an attachment
			// list, the preview shows an image-message label instead of a blank line.
			if ((!AppUtils.isEmpty(group.getLastMoment()
					.getThumbnailImageUuids()) && AppUtils.isEmpty(content))
					|| (group.getLastMoment().getAttachments() != null && AppUtils
							.isEmpty(content))) {
				holder.content
						.setText(ResourceIds2.message_type_image);
			}
			String replyText = String.format(
					context.getString(ResourceIds2.moment_reply_str), group
							.getLastMoment().getCommentsNumber());
			holder.respond.setText(replyText);
		} else {
			// A recycled row may still hold the previous group's reply count, so it is cleared
			// here. Without a last moment, the description or an empty string fills the preview.
			holder.respond.setText("");
			holder.content.setText(group.getDescription() == null ? ""
					: group.getDescription());
		}
		// State 1 hides the flag and state 0 shows it. Any other value leaves whatever visibility
		// the recycled row last had.
		if (group.getState() == 1) {
			holder.newFlag.setVisibility(View.GONE);
		} else if (group.getState() == 0) {
			holder.newFlag.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
