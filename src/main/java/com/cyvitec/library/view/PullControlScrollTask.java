/*
 * Slides the pull control header up by changing its top margin. The worker thread computes margins
 * 20 apart, with sleepQuietly(10) between steps, and each one is applied on the UI thread; the
 * final hidden margin is applied with state set to STATE_DONE.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

class PullControlScrollTask extends AsyncTask<Void, Integer, Integer>
{
	final TXPullControlView pullView;
	  PullControlScrollTask(TXPullControlView pullView)
	  {
	    this.pullView = pullView;
	  }

	  // moves the header up in steps of 20 until it reaches its hidden position
	  protected Integer scrollInBackground(Void[] unused)
	  {
	    int progress = this.pullView.headerParams.topMargin;
	    
	    while(true)
	    {
	      // Example: topMargin 0 with headerHiddenTop -60 publishes -20 and -40, and then -60
	      // meets the bound and is returned.
	      progress += -20;
	      if (progress <= this.pullView.headerHiddenTop)
	        return this.pullView.headerHiddenTop;
	      publishProgress(new Integer[] { progress });
	      this.pullView.sleepQuietly(10);
	    }
	  }

	  protected void applyResult(Integer result)
	  {
	    this.pullView.headerParams.topMargin = result;
	    this.pullView.header.setLayoutParams(this.pullView.headerParams);
	    this.pullView.state = TXPullControlView.STATE_DONE;
	  }

	  protected void applyProgress(Integer[] values)
	  {
	    this.pullView.headerParams.topMargin = values[0];
	    this.pullView.header.setLayoutParams(this.pullView.headerParams);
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
