package com.cyvitec.library;

import android.view.View;

import com.cyvitec.library.ui.GroupActivitiesView;
import com.cyvitec.library.ui.GroupMomentList;
import com.cyvitec.library.view.OnViewItemClickListener;

/**
 * Segment of the group screen: 0 shows the group's moments, 1 its activities. Each list is built
 * on first use and added to the container; the filter button is shown only for activities.
 */
class MomentGroupPageListener implements OnViewItemClickListener {
    final TXMomentGroupActivity activity;

    MomentGroupPageListener(TXMomentGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        View page;
        if (position == 0) {
            if (activity.momentList == null) {
                activity.momentList = new GroupMomentList(activity.context, activity.group);
                activity.container.addView(activity.momentList);
            }
            page = activity.momentList;
            activity.filterButton.setVisibility(View.GONE);
        } else {
            if (activity.activityList == null) {
                activity.activityList = new GroupActivitiesView(activity.context, activity.group);
                activity.container.addView(activity.activityList);
            }
            page = activity.activityList;
            activity.filterButton.setVisibility(View.VISIBLE);
        }
        activity.container.setDisplayedChild(activity.container.indexOfChild(page));
        // Also right when called from code rather than from a tap on the segment.
        activity.segmentView.updateItemBackground(activity.segmentView.getSelectedIndex());
        activity.segmentView.selectIndex(position);
    }
}
