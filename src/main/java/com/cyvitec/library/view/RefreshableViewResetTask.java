/*
 * Slides the refreshable view's header margin down toward 0 in steps of 20. It then sets
 * STATE_REFRESHING, publishes 0 and notifies onResetComplete.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

class RefreshableViewResetTask extends AsyncTask<Void, Integer, Void>
{
  final TXRefreshableView refreshableView;

  RefreshableViewResetTask(TXRefreshableView refreshableView)
  {
    this.refreshableView = refreshableView;
  }

  protected Void resetInBackground(Void[] unused)
  {
    int progress = this.refreshableView.headerParams.topMargin;
    while (true)
    {
    	progress += -20;
    	// Example: topMargin 50 publishes 30 and 10; the next value, -10, stops the loop, so 0 is
    	// published last.
    	if (progress <= 0)
    		break;
    	publishProgress(new Integer[] { progress });
    	this.refreshableView.sleepQuietly(10);
    }
    // This state change and the listener call run on the worker thread, not the UI thread; the
    // task has no onPostExecute.
    this.refreshableView.state = TXRefreshableView.STATE_REFRESHING;
    publishProgress(new Integer[] { Integer.valueOf(0) });
    if (this.refreshableView.listener != null)
		this.refreshableView.listener.onResetComplete();
    return null;
  }
  
  protected void applyProgress(Integer[] params)
  {
    this.refreshableView.updateHeaderView();
    this.refreshableView.headerParams.topMargin = params[0];
    this.refreshableView.header.setLayoutParams(this.refreshableView.headerParams);
  }

  protected Void doInBackground(Void[] params)
  {
    return resetInBackground(params);
  }
  
  protected void onProgressUpdate(Integer[] params)
  {
    applyProgress(params);
  }
}
