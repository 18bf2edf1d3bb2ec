/*
 * Runs feedView.loadMoments on a worker thread and applies its result code on the main thread.
 * Code 0 shows the current segment's list, 1 shows a request-error toast, and 2 shows a
 * connection-error toast.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

/**
 * Loads new (listType 0) or hot (listType 1) moments in the background. isRefresh selects
 * pull-to-refresh over load-more.
 */
class LoadMomentsTask extends AsyncTask<Void, Void, Integer>{
	private final int listType;
	private final boolean isRefresh;
	final MomentsFeedView feedView;
	private final boolean showLoadingIndicator;
	
	LoadMomentsTask(MomentsFeedView feedView, int listType, boolean isRefresh, boolean showLoadingIndicator){
		this.feedView = feedView;
		this.listType = listType;
		this.isRefresh = isRefresh;
		this.showLoadingIndicator = showLoadingIndicator;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		// Any listType other than 0 or 1 is reported as code 2.
		return listType == 0 ? feedView.loadMoments(listType, isRefresh, feedView.newMoments) : (listType == 1 ? feedView.loadMoments(listType, isRefresh, feedView.hotMoments) : 2);
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Clearing this flag lets isIdle turn true once every load has ended.
		if (listType == 0)
			feedView.loadingNewMoments = false;
		else if (listType == 1)
			feedView.loadingHotMoments = false;

		// A refresh ends only when no other load is running. A load-more ends at once.
		if (isRefresh && feedView.isIdle()) {
			feedView.listView.setPullRefreshEnabled(true);
			if(showLoadingIndicator){
				feedView.parentFragment.onLoadingFinished();
			}
			feedView.listView.stopRefresh();
		} else if(!isRefresh){
			//加载更多时 ， 此处的状态是读取多moment
			feedView.listView.setPullRefreshEnabled(true);
			feedView.listView.stopLoadMore();
		}
		if (result == 0) {
			// Shows the segment now on screen, which may differ from the list this task loaded.
			if(feedView.currentSegment == 0){
				feedView.feedAdapter.setMoments(feedView.newMoments);
				feedView.listView.setPullLoadEnabled(feedView.hasMoreNew);
			}else if(feedView.currentSegment == 1){
				feedView.feedAdapter.setMoments(feedView.hotMoments);
				feedView.listView.setPullLoadEnabled(feedView.hasMoreHot);
			}
			feedView.feedAdapter.refresh();
		} else if (result == 1) {
			ToastUtil.showToast(feedView.context,ResourceIds2.request_data_error);
			
		} else if (result == 2) {
			ToastUtil.showToast(feedView.context,ResourceIds2.connect_server_error);
		}
	}
	
}
