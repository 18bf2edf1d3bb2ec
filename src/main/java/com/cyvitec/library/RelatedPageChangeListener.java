/*
 * Switches the related screen's container between the members page (position 0) and the requests
 * page (position 1). Each page is built the first time it is asked for. Pages are built for the
 * group when intentType is 0 and for the activity object when it is 1. The requests page reports
 * removed requestors back to the screen. Moving between them relies on showPrevious and showNext,
 * so the members page must sit before the requests page in the container.
 */
package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.view.GroupMembersView;
import com.cyvitec.library.view.GroupRequestView;
import com.cyvitec.library.view.OnViewItemClickListener;

class RelatedPageChangeListener implements OnViewItemClickListener {
	
	final TXGroupRelatedActivity activity;
	
	RelatedPageChangeListener(final TXGroupRelatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		if(position==0) {
			if(this.activity.memberList==null) {
				
				switch (this.activity.intentType) {
				case 0:
					// canAddMembers is passed to the members page, which decides there whether
					// adding is offered.
					this.activity.memberList = new GroupMembersView(this.activity.context, this.activity.canAddMembers, this.activity.group);
					break;
				case 1:
					this.activity.memberList = new GroupMembersView(this.activity.context, this.activity.canAddMembers, this.activity.activity);
					break;
				}
				this.activity.activityContainer.addView(this.activity.memberList);
			}
			// This step runs on every tap at position 0, even when the page was just built or is
			// already shown.
			this.activity.activityContainer.showPrevious();
		} else {
			if(position==1) {
				if(this.activity.applyList==null) {

					switch (this.activity.intentType) {
					case 0:
						this.activity.applyList = new GroupRequestView(this.activity.context, this.activity.canAddMembers, this.activity.group);
						// The screen itself listens for requestor removals, so a handled request
						// can update its state.
						this.activity.applyList.setRequestorRemovedListener(this.activity);
						break;
					case 1:
						this.activity.applyList = new GroupRequestView(this.activity.context, this.activity.canAddMembers, this.activity.activity);
						this.activity.applyList.setRequestorRemovedListener(this.activity);
						break;
					}
					this.activity.activityContainer.addView(this.activity.applyList);
				}
				// Like showPrevious above, this runs on every tap at position 1.
				this.activity.activityContainer.showNext();
			}
		}
	}
}
