/*
 * Opens a detail screen when a banner slide is tapped. It reads the tapped item by position from
 * the owning feed view's groups or activities list and passes it to the started activity as an
 * intent extra.
 */
package com.cyvitec.library.view;

import android.content.Intent;

import com.cyvitec.library.TXGroupActivityDetailActivity;
import com.cyvitec.library.TXSocialGroupDetailActivity;
import com.cyvitec.library.adapter.SlideItemListener;
import com.cyvitec.library.adapter.SlideType;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;

class FeedItemClickListener implements SlideItemListener{
	final MomentsFeedView feedView;
	
	FeedItemClickListener(MomentsFeedView view) {
		this.feedView = view;
	}
	
	@Override
	public void onSlideItemClick(SlideType slideType, int position) {
		// The position indexes whichever list matches the slide type. Slide types other than GROUP
		// and ACTIVITY fall through, and nothing is started.
		if (slideType == SlideType.GROUP) {
			TXGroup group = feedView.groups.get(position);
			Intent intent = new Intent(feedView.context, TXSocialGroupDetailActivity.class);
			intent.putExtra("social_group", group);
			feedView.context.startActivity(intent);
		} else if (slideType == SlideType.ACTIVITY) {
			TXActivity activity = feedView.activities.get(position);
			Intent intent = new Intent(feedView.context, TXGroupActivityDetailActivity.class);
			intent.putExtra("activity", activity);
			feedView.context.startActivity(intent);
		}
	}

}
