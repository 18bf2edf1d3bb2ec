/*
 * Lists the signed-in user's favorites through a MomentListAdapter; each favorite is stored as
 * Base64-encoded JSON for a moment or an activity. setupViews first shows the favorites cached by
 * TXDataManager, then starts a FavoriteLoadTask on the thread pool. updateEmptyView rebuilds the
 * adapter items from the favorites field, and updateLoadMore enables paging from allLoaded. Two
 * comment listeners are registered with Task only while the activity is resumed, and the find
 * methods look up a shown moment or activity by id.
 */
package com.cyvitec.library;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.MomentListAdapter;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXBaseModel;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXFavorite;
import com.cyvitec.model.TXMoment;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.Task;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TXMyFavoriteActivity extends TXBaseActivity {

	private static final int TYPE_MOMENT = 0;
	private static final int TYPE_ACTIVITY = 1;
	private static final int TYPE_OTHER = 2;

	XListView favoriteList;
	List<TXFavorite> favorites = new ArrayList<TXFavorite>();
	MomentListAdapter adapter;
	String filterText = "";
	private TextView emptyView;
	/**
	 * Starts true, and pull-to-load is disabled in setupViews. updateLoadMore enables it only
	 * while this is false.
	 */
	boolean allLoaded = true;

	FavoriteRemoveCallback itemListener = new FavoriteRemover(this);

	private ActionHandler<TXComment> commentObserver = new MomentCommentListener(
			this, CommentTask.class);

	private ActionHandler<TXComment> commentWatcher = new ActivityCommentListener(
			this, CommentTask.class);

	XListViewCallback refreshListener = new ListLoadListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_my_favorite);
		// This must run here because onResume and onDestroy use the adapter it creates.
		setupViews();
	}

	@Override
	protected void onDestroy() {
		adapter.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The comment listeners are added in onResume and removed here, so they only receive
		// events while the screen is in the foreground.
		Task.removeListener(commentWatcher);
		Task.removeListener(commentObserver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Task.addListener(commentWatcher);
		Task.addListener(commentObserver);
		// Redraws the list on each resume, because the comment listeners were not registered while
		// the screen was paused.
		adapter.notifyDataSetChanged();
	};

	private void setupViews() {
		setTitleRes(ResourceIds2.me_favorite);

		leftButton.setText(ResourceIds2.back);
		Drawable drawable = getResources()
				.getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);

		rightButton.setVisibility(View.GONE);
		leftButton.setOnClickListener(new ActivityCloseListener(this));

		emptyView = (TextView) findViewById(ResourceIds.empty_favprite);
		favoriteList = (XListView) findViewById(ResourceIds.favorite_list);
		// Both pull gestures start disabled; only updateLoadMore can later turn on loading more.
		favoriteList.setPullLoadEnabled(false);
		favoriteList.setPullRefreshEnabled(false);
		favoriteList.setRefreshListener(refreshListener);
		// The adapter must exist before loadLocalFavorites, because its updateEmptyView passes the
		// built items to the adapter.
		adapter = new MomentListAdapter(this, favoriteList);
		adapter.setPageClass(TXMyFavoriteActivity.class);
		adapter.setListener(itemListener);
		favoriteList.setAdapter(adapter);
		loadLocalFavorites();
		// Cached favorites are shown first, then the remote load starts while the loading
		// indicator is shown.
		loadRemote();
		showLoading();
	}

	TXMoment findMomentById(String id) {
		if (adapter.getItems() != null) {
			// Linear scan that returns the first moment whose id text equals id, or null.
			// Activities and other items are skipped.
			for (int index = 0; index < adapter.getItems().size(); index++) {
				TXBaseModel tweet = adapter.getItems().get(index);
				if (tweet instanceof TXMoment
						&& ((TXMoment) tweet).getMomentIdText().equals(id))
					return (TXMoment) tweet;
			}
		}
		return null;
	}

	TXActivity findActivityById(String id) {
		if (adapter.getItems() != null) {
			for (int index = 0; index < adapter.getItems().size(); index++) {
				TXBaseModel tweet = adapter.getItems().get(index);
				if (tweet instanceof TXActivity
						&& ((TXActivity) tweet).getId().equals(id))
					return (TXActivity) tweet;
			}
		}
		return null;
	}

	final void updateEmptyView() {
		List<TXBaseModel> items = buildItems();
		// The empty view depends on the parsed items, not on the raw favorites. Favorites of other
		// types, or ones that fail to parse, leave it visible; for example, two favorites of type
		// 2 still show it.
		if (items.size() == 0)
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);

		adapter.setItems(items);
		adapter.notifyDataSetChanged();
	}

	final void updateLoadMore() {
		favoriteList.setPullLoadEnabled(!allLoaded);
	}

	// favorite type 1 holds a moment, type 3 an activity
	private List<TXBaseModel> buildItems() {
		List<TXBaseModel> items = new ArrayList<TXBaseModel>();
		if (favorites != null) {
			for (TXFavorite favorite : favorites) {
				if (favorite.getFavoriteType() == 1) {
					// Decoding and parsing happen again on every rebuild. A null parse result is
					// dropped instead of added.
					TXMoment moment = AppUtils.parseJson(
							AppUtils.decodeBase64String(favorite
									.getFavoriteTextBase64()), TXMoment.class);
					if (moment != null)
						items.add(moment);

				} else if (favorite.getFavoriteType() == 3){
					TXActivity ac = AppUtils.parseJson(
								AppUtils.decodeBase64String(favorite
										.getFavoriteTextBase64()), TXActivity.class);
					if (ac != null)
						items.add(ac);
				}
			}
		}
		return items;
	}

	final void loadRemote() {
		new FavoriteLoadTask(this)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void loadLocalFavorites() {
		// Replaces favorites with the locally stored list for the session user, before any remote
		// result arrives.
		favorites = TXDataManager.getInstance().getFavorites(
				UserSession.getInstance().user.getId());
		updateEmptyView();
	}
}
