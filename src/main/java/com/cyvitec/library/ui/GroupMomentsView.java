/*
 * Base view that inflates a group moments list with a progress bar and can put a header above it
 * showing the group's picture, name and counts. refreshHeader inflates that header through
 * addHeaderView and fills it with bindGroup, but only when header loading was enabled at
 * construction. Taps on the header's title row go to GroupTitleClickListener, and updateHasMore
 * records whether a page was full.
 */
package com.cyvitec.library.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.view.XListView;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.List;

/**
 * Base for group moment lists. Subclasses provide release, which their screen calls when it is
 * destroyed, and may put a group summary header above the list.
 */
public abstract class GroupMomentsView extends LinearLayout {
	
	public boolean							hasMore;
	public Context							context;
	public int								currentUserId;
	LinearLayout							titleLayout;
	public XListView						listView;
	/**
	 * True in the two-argument constructor and the caller's choice in the other; refreshHeader
	 * does nothing when it is false.
	 */
	private boolean							autoLoadHeader;
	View.OnClickListener					headerClickListener = new GroupTitleClickListener(this);
	/**
	 * Stored by bindGroup and passed back to it by refreshHeader; this class reads it nowhere
	 * else.
	 */
	public boolean							expanded;
	public TXGroup							group;	
	private ImageView						groupImage;
	private TextView						nameView;
	private TextView						memberCountView;
	private TextView						commentCountView;
	private TextView						favoriteCountView;
	private TextView						showAllView;
	private ProgressBar						progressBar;
	/**
	 * Edge in pixels of the square group thumbnail, read from a dimension resource and truncated
	 * to int.
	 */
	private int								imageSize;
	private ImageLoader						imageLoader;

	public GroupMomentsView(Context context, TXGroup group2) {
		super(context);
		group = group2;
		this.context = context;	
		currentUserId = UserSession.getInstance().user.getId();
		imageSize = (int) getResources().getDimension(DimenResources.moment_group_image_size);
		imageLoader = new ImageLoader(context);
		autoLoadHeader = true;
		LayoutInflater.from(context).inflate(LayoutIds.layout_group_moments, this);
		listView = (XListView) findViewById(ResourceIds.groupListView);
		progressBar = (ProgressBar) findViewById(ResourceIds.loading_progress);
	}
	
	/**
	 * Same set-up as the two-argument constructor, except that header loading follows loadHeader.
	 */
	public GroupMomentsView(Context context, TXGroup group2,
			boolean loadHeader) {
		super(context);
		group = group2;
		this.context = context;	
		currentUserId = UserSession.getInstance().user.getId();
		imageSize = (int) getResources().getDimension(DimenResources.moment_group_image_size);
		imageLoader = new ImageLoader(context);
		autoLoadHeader = loadHeader;
		LayoutInflater.from(context).inflate(LayoutIds.layout_group_moments, this);
		listView = (XListView) findViewById(ResourceIds.groupListView);
		progressBar = (ProgressBar) findViewById(ResourceIds.loading_progress);
	}
	
	public abstract void release();
	
	/**
	 * Writes into header views that only addHeaderView assigns, so a header must have been added
	 * first; a null group leaves everything unchanged.
	 */
	public void bindGroup(TXGroup group2, boolean extendArg) {
		if (group2 != null) {
			expanded = extendArg;
			group = group2;
			// The group's detail is stored as Base64-encoded JSON; it is decoded, then parsed into
			// a TXDetail to find its photos.
			String detailJson = AppUtils.decodeBase64String(group2.getDetailJson());
			TXDetail detail = (TXDetail) AppUtils.parseJson(detailJson, TXDetail.class);
			if (detail != null && detail.getPhotos() != null && detail.getPhotos().size() > 0) {
				// Load image thumbnail with dimensions defined in xml
				imageLoader.displayWithSize(groupImage, ((TXDetailPhoto)detail.getPhotos().get(0)).getAvatarThumbnailId(), DrawableIds.group_default_icon, imageSize, imageSize);
			} else {
				// Load default image
				groupImage.setImageResource(DrawableIds.group_default_icon);
			}
			nameView.setText(group2.getName());
			// Each count line is its label string followed directly by the number; the fans label
			// is paired with the follower count.
			memberCountView.setText((new StringBuilder(String.valueOf(context.getString(ResourceIds2.moment_group_members)))).append(group2.getMemberCount()).toString());
			showAllView.setText((new StringBuilder(String.valueOf(context.getString(ResourceIds2.moment_group_fans)))).append(group2.getFollowerCount()).toString());
			favoriteCountView.setText((new StringBuilder(String.valueOf(context.getString(ResourceIds2.moment_group_favorits)))).append(group2.getLikeCount()).toString());
			commentCountView.setText((new StringBuilder(String.valueOf(context.getString(ResourceIds2.moment_group_comments)))).append(group2.getCommentsCount()).toString());
		}
	}

	/**
	 * A page of twenty or more means more may follow; for example 20 items sets true, while 19 or
	 * an empty list sets false.
	 */
	public <T> void updateHasMore(List<T> newItems) {
		if(newItems.size()<20){
			hasMore = false;
		}else {
			hasMore = true;
		}
	}
	
	/**
	 * Each call inflates and adds another header, so calling it twice leaves two headers in the
	 * list.
	 */
	public void refreshHeader() {
		if(autoLoadHeader){
			addHeaderView();
			bindGroup(group, expanded);
		}	
	}
	
	public void onShow() {
		
	}
	
	public void onHide() {
		
	}
	
	public void showProgress(){
		progressBar.setVisibility(View.VISIBLE);
	}
	
	public void hideProgress(){
		progressBar.setVisibility(View.GONE);
	}
	
	public void addHeaderView(){
		View header = LayoutInflater.from(context).inflate(LayoutIds.layout_moment_group_listitemheader, null);
		titleLayout = (LinearLayout)header.findViewById(ResourceIds.moment_group_title);
		groupImage = (ImageView) header.findViewById(ResourceIds.imageView1);
		nameView = (TextView)header.findViewById(ResourceIds.moment_group_name);
		memberCountView = (TextView)header.findViewById(ResourceIds.moment_group_content);
		showAllView = (TextView)header.findViewById(ResourceIds.moment_group_showall);
		favoriteCountView = (TextView)header.findViewById(ResourceIds.moment_group_fnum);
		commentCountView = (TextView)header.findViewById(ResourceIds.moment_group_cnum);
		// titleLayout is replaced on each call, and the click listener acts only on the current
		// titleLayout, so only the newest header's title responds.
		titleLayout.setOnClickListener(headerClickListener);
		listView.addHeaderView(header);
	}
}
