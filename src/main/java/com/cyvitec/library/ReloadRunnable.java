package com.cyvitec.library;

/**
 * Wraps loadMoreResults so it can be posted as a Runnable.
 */
class ReloadRunnable implements Runnable {
	final TXListUserSearchResultActivity activity;
	ReloadRunnable(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		this.activity.loadMoreResults();
	}

}
