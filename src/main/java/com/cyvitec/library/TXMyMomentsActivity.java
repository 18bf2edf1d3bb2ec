/*
 * Shows one user's moments, grouped by MomentGroupAdapter, under a header with avatar, name, age
 * and gender. Without a "personal" extra it shows the signed-in user and starts from the moments
 * cached by TXDataManager. Otherwise it shows the passed user, starts empty and disables
 * pull-to-refresh. onCreate builds the header, sets up the list and starts a MomentLoadTask. The
 * moment listener and the EventBus observer stay registered from onCreate to onDestroy, while the
 * comment listener is active only between onResume and onPause.
 */
package com.cyvitec.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.listener.EventBus;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.library.adapter.MomentGroupAdapter;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXUser;
import com.cyvitec.event.CommentTask;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.event.MomentTask;
import com.cyvitec.event.Task;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TXMyMomentsActivity extends TXBaseActivity implements
		XListViewCallback {

	Context context;

	XListView momentList;
	TXUser user;
	MomentGroupAdapter momentAdapter;
	List<TXMoment> moments = new ArrayList<TXMoment>();
	boolean hasMore;
	/**
	 * True when the screen shows the signed-in user. It decides the title, the cached starting
	 * data and whether pull-to-refresh is enabled.
	 */
	private boolean isSelf = false;

	private ActionHandler<TXMoment> momentObserver = new MomentStateListener(
			this, MomentTask.class);

	private ActionHandler<TXComment> commentObserver = new MomentCommentListener2(
			this, CommentTask.class);

	private ImageLoader imageLoader;

	EventObserver refreshListener = new MomentChangeObserver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(
				(ViewGroup) LayoutInflater.from(this).inflate(
						LayoutIds.layout_my_moments, null));
		momentList = (XListView) findViewById(ResourceIds.xListViewMoments);
		// The extra is read as a TXUser. A null result, meaning no extra, selects the signed-in
		// user's own moments.
		user = (TXUser) getIntent().getSerializableExtra("personal");
		isSelf = user == null;
		if (isSelf) {
			isSelf = true;
			user = UserSession.getInstance().user;
			setTitleRes(ResourceIds2.me_moment);
			// Only the own-user case preloads moments from local storage. For another user the
			// list stays empty until MomentLoadTask returns.
			moments = TXDataManager.getInstance().getMomentsByUser(user.getId());
		} else {
			isSelf = false;
			setTitleRes(ResourceIds2.me_other_moment);
		}
		// buildHeader adds the header view before initList attaches the adapter, and both need
		// user and momentList set above.
		buildHeader();
		initList();
		Task.addListener(momentObserver);
		EventBus.getInstance().register(refreshListener);
	}

	@Override
	protected void onDestroy() {
		// Releases the adapter and drops the two listeners registered in onCreate.
		momentAdapter.release();
		Task.removeListener(momentObserver);
		EventBus.getInstance().unregister(refreshListener);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The comment listener is registered only while the screen is resumed. onResume adds it
		// back and refreshes the adapter.
		Task.removeListener(commentObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Task.addListener(commentObserver);
		momentAdapter.refresh();
	};

	private void buildHeader() {
		View header = LayoutInflater.from(this).inflate(
				LayoutIds.layout_my_moments_header, null);
		momentList.addHeaderView(header);
		ImageView avatarView = (ImageView) header
				.findViewById(ResourceIds.userimage);
		imageLoader = new ImageLoader(context);
		imageLoader.displayWithSize(avatarView,
				user.getAvatarThumbnailId(),
				DrawableIds.group_default_icon,
				avatarView.getWidth(), avatarView.getHeight());
		avatarView.setOnClickListener(new AvatarPreviewClickListener(this));

		TextView userName = (TextView) header.findViewById(ResourceIds.userName);
		userName.setText(user.getNickName());
		userName.setOnClickListener(new ProfileClickListener(this));
		TextView my_moments_userAge = (TextView) header
				.findViewById(ResourceIds.my_moments_userAge);

		ImageView my_moments_gender = (ImageView) header
				.findViewById(ResourceIds.my_moments_gender);
		LinearLayout my_moments_gender_layout = (LinearLayout) header.findViewById(ResourceIds.my_moments_gender_layout);
		Drawable gender;
		int genderId = user.getGender();
		int age = user.getAge() ;
		// Age 0 is shown blank with no padding. Any other age is shown with right padding equal to
		// the line_width_2dp dimension.
		if (age == 0)
			my_moments_userAge.setText("");
		else {
			my_moments_userAge.setText(age+"");
			my_moments_userAge.setPadding(0, 0, (int)getResources().getDimension(DimenResources.line_width_2dp), 0);
		}

		// Gender 0 gets the male icon on blue, 1 gets the female icon on red, and any other value
		// gets the unknown icon on grey.
		switch (genderId) {
		case 0:
			gender = context.getResources().getDrawable(
					DrawableIds.sex_man);
			my_moments_gender_layout
					.setBackgroundColor(context.getResources().getColor(
							ColorResources.user_profile_blue));
			break;

		case 1:
			gender = context.getResources().getDrawable(
					DrawableIds.sex_woman);

			my_moments_gender_layout
					.setBackgroundColor(context.getResources().getColor(
							ColorResources.user_profile_red));
			break;

		default:
			gender = context.getResources().getDrawable(
					DrawableIds.sex_unknown);

			my_moments_gender_layout
					.setBackgroundColor(context.getResources().getColor(
							ColorResources.user_profile_grey));
			break;
		}

		my_moments_gender.setImageDrawable(gender);
	}

	private void initList() {
		Drawable drawable = getResources().getDrawable(
				DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setText(getString(ResourceIds2.back));
		leftButton.setOnClickListener(new MomentsCloseListener(this));

		// Only the user's own list can be pulled to refresh, and loading more starts disabled in
		// both cases.
		if (isSelf) {
			momentList
					.setPullRefreshEnabled(true);
			momentList.setPullLoadEnabled(false);
		} else {
			momentList.setPullRefreshEnabled(false);
			momentList.setPullLoadEnabled(false);
		}

		momentList.setRefreshListener(this);
		momentAdapter = new MomentGroupAdapter(context,
				momentList);
		momentAdapter.setHostClass(this.getClass());
		// The adapter starts with the cached moments for the own user or an empty list for another
		// user, and loadMoments(true) then fetches fresh data.
		momentAdapter.setMoments(moments);
		momentList.setAdapter(momentAdapter);
		momentList.setOnItemClickListener(new MomentItemClickListener(this));
		loadMoments(true);
	}

	private void loadMoments(boolean refreshFlag) {
		showLoading();

		new MomentLoadTask(this, refreshFlag).execute();
	}

	void updateHasMore(List<TXMoment> items) {
		// A page of fewer than 20 moments means there are no more to load; 20 or more sets
		// hasMore.
		if (items.size() < 20)
			hasMore = false;
		else
			hasMore = true;
	}

	TXMoment findMomentById(String momentId) {
		// Linear scan of the adapter's moments by id text that returns the first match, or null.
		if (momentAdapter.getMoments() != null) {
			for (int index = 0; index < momentAdapter.getMoments().size(); index++) {
				TXMoment moment = momentAdapter.getMoments().get(index);
				if (moment.getMomentIdText().equals(momentId))
					return moment;
			}
		}
		return null;
	}

	/**
	 * Pull-to-refresh reloads from the start. onLoadMore loads the next page.
	 */
	@Override
	public void onRefresh() {
		loadMoments(true);
	}

	@Override
	public void onLoadMore() {
		loadMoments(false);
	}
}
