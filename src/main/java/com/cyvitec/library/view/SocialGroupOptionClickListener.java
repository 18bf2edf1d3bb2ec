/*
 * Routes clicks on the group option view's fans, favorites and comments areas. It tags the view
 * with a string naming the button, notifies the view's listener, and then follows, likes or opens
 * comments.
 */
package com.cyvitec.library.view;

import android.content.Intent;
import android.view.View;

import com.cyvitec.library.TXSocialGroupDetailActivity;
import com.cyvitec.library.UserSession;

class SocialGroupOptionClickListener implements View.OnClickListener
{
	final TXSocialGroupOptionView optionView;

	  SocialGroupOptionClickListener(TXSocialGroupOptionView optionView)
	  {
	    this.optionView = optionView;
	  }
	  
	  public void onClick(View v)
	  {
	    // Clicks do nothing until a group is set.
	    if (this.optionView.group == null)
	      return;
	    // Tags are set before the listener call so it can tell the three areas apart; other views
	    // keep their existing tag.
	    if (v == this.optionView.fansLayout)
	      v.setTag("fansBtn");
	    else if (v == this.optionView.favoritesLayout)
	      v.setTag("favoriteBtn");
	    else if (v == this.optionView.commentsLayout)
	      v.setTag("commentBtn");
	    
	    if (this.optionView.listener != null)
	      this.optionView.listener.onViewClick(v);
	    
	    if (v == this.optionView.fansLayout)
	    {
	      this.optionView.toggleFollow();
	    }
	    else if (v == this.optionView.favoritesLayout)
	    {
	      this.optionView.toggleLike();
	    }
	    else
	    {
	      if (v != this.optionView.commentsLayout)
	        return;
	      // On the detail screen, the comment input opens only if the user may comment; anywhere
	      // else, the detail activity is started with the group as the social_group extra.
	      if (this.optionView.targetClass == TXSocialGroupDetailActivity.class)
	      {
	        if (UserSession.getInstance().user.canComment(this.optionView.context))
	          this.optionView.showCommentInput();
	      }
	      else
	      {
	        Intent intent = new Intent();
	        intent.putExtra("social_group", this.optionView.group);
	        intent.setClass(this.optionView.getContext(),TXSocialGroupDetailActivity.class);
	        this.optionView.getContext().startActivity(intent);
	      }
	    }
	}
}
