/*
 * Finishes the pull control's hide animation. At the start it hides the header's title and icon.
 * At the end it hides the list and header, starts PullControlScrollTask to slide the header margin
 * up, and calls onHidden.
 */
package com.cyvitec.library.view;

import android.view.View;
import android.view.animation.Animation;

import com.app.resources.ResourceIds;

class PullControlAnimationListener implements Animation.AnimationListener
{

	final TXPullControlView pullView;

	PullControlAnimationListener(TXPullControlView pullView)
	  {
	    this.pullView = pullView;
	  }
	public void onAnimationEnd(Animation animation)
	{
		this.pullView.listView.setVisibility(View.GONE);
		this.pullView.header.setVisibility(View.GONE);
		// The task runs asynchronously, so onHidden fires before the header reaches its hidden
		// margin.
		new PullControlScrollTask(this.pullView).execute(new Void[0]);
		if (this.pullView.listener != null)
			this.pullView.listener.onHidden();
	}

	public void onAnimationRepeat(Animation animation) {}

	  public void onAnimationStart(Animation animation)
	  {
	    View layout = this.pullView.header.findViewById(ResourceIds.title);
	    layout.setVisibility(View.GONE);
	    layout = this.pullView.header.findViewById(ResourceIds.icon);
	    layout.setVisibility(View.GONE);
	  }
}
