/*
 * Shows a group's fan, favorite and comment counts and lets the user follow, like or comment on
 * it. The view inflates its layout, binds the three clickable sections to one shared click
 * listener, and waits for setGroup, which stores the group and refreshes the counts and icons.
 * Likes are sent as a TXComment through CommentTask, follows go through SocialGroupFollowTask with
 * a loading dialog, and comments open a CommentInputBox whose callback defaults to
 * SocialGroupInputBoxListener unless setCallback supplied one. The toggle and comment methods
 * dereference group, so setGroup must come first.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.event.CommentTask;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class TXSocialGroupOptionView extends RelativeLayout{
	public LinearLayout fansLayout;
	public LinearLayout favoritesLayout;
	public LinearLayout commentsLayout;
	public ImageView fansIcon;
	public ImageView favoritesIcon;
	private ImageView commentsIcon;
	
	public TextView fansText;
	public TextView favoritesText;
	public TextView commentsText;
	Context context;
	/**
	 * Captured once in bindViews from the session; later session changes do not update it.
	 */
	int currentUserId;
	
	public TXSocialGroupOptionView(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(LayoutIds.layout_social_group_option, this);
		bindViews(view);
	}
	
	public TXSocialGroupOptionView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(LayoutIds.layout_social_group_option, this);
		bindViews(view);
	}
	/**
	 * Unlike the other two constructors, this one neither inflates the layout nor binds views, so
	 * every view field stays null.
	 */
	public TXSocialGroupOptionView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	private void bindViews(View view){
		// Requires a signed-in session, since the session's user object is read directly.
		currentUserId = UserSession.getInstance().user.getId();
		
		fansLayout = (LinearLayout)view.findViewById(ResourceIds.social_group_detail_fans);
		favoritesLayout = (LinearLayout)view.findViewById(ResourceIds.social_group_detail_favorites);
		commentsLayout = (LinearLayout)view.findViewById(ResourceIds.social_group_detail_comments);
		fansIcon = (ImageView)view.findViewById(ResourceIds.social_group_detail_fans_icon);
		favoritesIcon = (ImageView)view.findViewById(ResourceIds.social_group_detail_favorites_icon);
		commentsIcon = (ImageView)view.findViewById(ResourceIds.social_group_detail_comments_icon);
		fansText = (TextView)view.findViewById(ResourceIds.social_group_detail_fans_text);
		favoritesText = (TextView)view.findViewById(ResourceIds.social_group_detail_favorites_text);
		commentsText = (TextView)view.findViewById(ResourceIds.social_group_detail_comments_text);
		fansLayout.setOnClickListener(clickListener);
		favoritesLayout.setOnClickListener(clickListener);
		commentsLayout.setOnClickListener(clickListener);
		
	}
	
	/**
	 * A null group leaves the texts and icons untouched; the two helpers below have no such check
	 * of their own.
	 */
	private void refreshCounts(){
		if(group==null){
			return;
		}
		commentsText.setText(group.getCommentsCount()+"");
		refreshFans();
		refreshFavorites();
	}
	private void refreshFavorites(){
		favoritesText.setText(group.getLikeCount()+"");
		if(group.isLikedByMe()){
			favoritesIcon.setImageResource(DrawableIds.favorite_on);
		}else{
			favoritesIcon.setImageResource(DrawableIds.favorite_off);
		}
	}
	final void refreshFans(){
		fansText.setText(group.getFollowerCount()+"");
		if(group.isFollowedByMe()){
			fansIcon.setImageResource(DrawableIds.fans_icon_on);
		}else{
			fansIcon.setImageResource(DrawableIds.fans_icon);
		}
	}
	final void toggleLike(){
		// Turns off clicks on the favorites section, so repeated taps send no further requests
		// from it.
		favoritesLayout.setClickable(false);
		TXComment comment = new TXComment();
		comment.setTarget(0);
		comment.setType(1);
		comment.setGroupId(group.getId());
		comment.setUserId(UserSession.getInstance().user.getId());
		// Unliking sends the id returned by getLikedByMe with deleted set to true; liking makes a
		// new UUID id and adds the nickname and the current date.
		if(group.isLikedByMe()){
			comment.setCommentId(group.getLikedByMe());
			comment.setDeleted(true);
		}else{
			comment.setNickName(UserSession.getInstance().user.getNickName());
			comment.setCommentId(AppUtils.generateUuid().toString());
			comment.setDeleted(false);
			comment.setCreateDate(new Date());
		}
		CommentTask commentTask = new CommentTask(comment);
		commentTask.startAsync();
	}
	
	final void toggleFollow(){
		// The task receives the follow state from before the change.
		boolean followed = group.isFollowedByMe();
		SocialGroupFollowTask task = new SocialGroupFollowTask(this, followed);
		task.execute();
		LoadingDialog.show(getContext(), 0);
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * bindViews attaches it.
	 */
	OnClickListener clickListener = new SocialGroupOptionClickListener(this);
	
	protected void showCommentInput() {
		Map<Short, Object> extraInfo = new HashMap<Short, Object>();
		extraInfo.put(CommentInputBox.KEY_GROUP_ID, group.getId());
		CommentInputBox groupInputBox = new CommentInputBox(getContext(), CommentInputBox.TYPE_GROUP, extraInfo);
		// A callback from setCallback is kept; otherwise a default is made once and reused on
		// later calls.
		if(callback==null){
			callback = new SocialGroupInputBoxListener(this);
		}
		groupInputBox.setCallback(callback);
		groupInputBox.show();
	}
	
	Class targetClass;
	
	OnViewClickListener2 listener;
	private InputBoxCallback callback;
	public InputBoxCallback getCallback() {
		return callback;
	}
	public void setCallback(InputBoxCallback callback) {
		this.callback = callback;
	}
	public void setListener(OnViewClickListener2 listener) {
		this.listener = listener;
	}
	TXGroup group;
	public void setGroup(TXGroup group){
		this.group = group;
		refreshCounts();
	}
	public void setTargetClass(Class targetClass){
		this.targetClass = targetClass;
	}
}
