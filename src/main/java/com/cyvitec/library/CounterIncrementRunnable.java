/*
 * Increments the static counter shared by all TXListUserSearchResultActivity instances, stores the
 * new value as this activity's number, then resets the list footer.
 */
package com.cyvitec.library;

class CounterIncrementRunnable implements Runnable {
	final TXListUserSearchResultActivity activity;
	CounterIncrementRunnable(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		TXListUserSearchResultActivity.instanceCount++;
		this.activity.instanceNumber = TXListUserSearchResultActivity.instanceCount;

		this.activity.resetFooter();
	}

}
