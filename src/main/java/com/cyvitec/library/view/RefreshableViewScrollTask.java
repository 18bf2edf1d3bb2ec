/*
 * Hides the refreshable view's header by stepping its top margin down by 20 on the worker thread
 * and applying each step on the UI thread. It finally sets the margin to headerHiddenTop and marks
 * the view STATE_DONE.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

class RefreshableViewScrollTask extends AsyncTask<Void, Integer, Integer>
{
	final TXRefreshableView refreshableView;

	  RefreshableViewScrollTask(TXRefreshableView refreshableView)
	  {
	    this.refreshableView = refreshableView;
	  }

	  // moves the header up in steps of 20 until it reaches its hidden position
	  protected Integer scrollInBackground(Void[] unused)
	  {
	    int progress = this.refreshableView.headerParams.topMargin;
	    while (true)
	    {
	      progress += -20;
	      // The returned value is always headerHiddenTop, even when the last step overshoots it.
	      // Example: margin 10 with hidden top -45 publishes -10 and -30, and then -50 returns
	      // -45.
	      if (progress <= this.refreshableView.headerHiddenTop)
	        return this.refreshableView.headerHiddenTop;
	      publishProgress(new Integer[] { progress });
	      this.refreshableView.sleepQuietly(10);
	    }
	  }

	  protected void applyResult(Integer result)
	  {
	    this.refreshableView.headerParams.topMargin = result;
	    this.refreshableView.header.setLayoutParams(this.refreshableView.headerParams);
	    // State changes only after the final margin lands, in onPostExecute on the UI thread.
	    this.refreshableView.state = TXRefreshableView.STATE_DONE;
	  }

	  protected void applyProgress(Integer[] values)
	  {
	    this.refreshableView.headerParams.topMargin = values[0];
	    this.refreshableView.header.setLayoutParams(this.refreshableView.headerParams);
	  }

	  protected Integer doInBackground(Void[] unused)
	  {
	    return scrollInBackground(unused);
	  }

	  protected void onPostExecute(Integer result)
	  {
	    applyResult(result);
	  }

	  protected void onProgressUpdate(Integer[] values)
	  {
	    applyProgress(values);
	  }
}
