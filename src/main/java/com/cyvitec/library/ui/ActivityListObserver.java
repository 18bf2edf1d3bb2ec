/*
 * Keeps a GroupActivitiesView's activity list in step with events. onEvent swaps an updated
 * activity into the slot of the listed activity with the same id. onEventRemoved puts an activity
 * of the panel's group at the front, creating the list if there is none. Both handlers then give
 * the list to the panel's adapter and redraw.
 */
package com.cyvitec.library.ui;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;

import java.util.ArrayList;

class ActivityListObserver extends EventObserver {
    /**
     * Panel whose allActivities list and activityAdapter both handlers read and change.
     */
    final GroupActivitiesView panel;

    ActivityListObserver(GroupActivitiesView panel1) {

        this.panel = panel1;
    }

    @Override
    public void onEvent(Object model) {
        if (model instanceof TXActivity) {
            TXActivity a = (TXActivity) model;

            // A null list means nothing is shown yet, so there is nothing to replace.
            if (this.panel.allActivities != null) {
                boolean found = false;
                int index = 0;

                // index counts the positions passed before the ids match; a match on the third
                // element leaves index at 2.
                for (TXActivity activity : this.panel.allActivities) {
                    if (activity.getId().equals(a.getId())) {
                        found = true;
                        break;
                    }

                    index++;
                }

                if (found) {
                    // Removing and then adding at the same index keeps the activity in its place;
                    // an id not in the list changes nothing.
                    this.panel.allActivities.remove(index);
                    this.panel.allActivities.add(index, a);
                    this.panel.activityAdapter.setActivities(this.panel.allActivities);
                    this.panel.activityAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onEventRemoved(Object model) {
        if (model instanceof TXActivity) {
            TXActivity a = (TXActivity) model;

            // Only activities of the group the panel shows are inserted.
            if (a.getGroupId() == panel.group.getId()) {
                if (this.panel.allActivities == null) {
                    this.panel.allActivities = new ArrayList<TXActivity>();
                }

                // Index 0 puts the activity at the top of the list.
                this.panel.allActivities.add(0, a);
                this.panel.activityAdapter.setActivities(this.panel.allActivities);
                this.panel.activityAdapter.notifyDataSetChanged();
            }

        }
    }
}
