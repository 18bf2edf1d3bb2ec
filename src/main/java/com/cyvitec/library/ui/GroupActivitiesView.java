/*
 * A group page that lists the group's activities. The constructor wires an adapter on
 * loadedActivities through refreshHeader and starts ActivityLoadTask. It then fills allActivities
 * from TXDataManager, with the top activities first, and switches the adapter to that list. An
 * EventBus observer stays registered until release. The comment subscriber is added to Task in
 * refreshHeader and onShow and removed in onHide, so comment results update counters only while
 * the page is shown.
 */
package com.cyvitec.library.ui;

import android.content.Context;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.event.ActionHandler;
import com.cyvitec.event.CommentTask;
import com.cyvitec.event.Task;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.adapter.ActivityActionListener;
import com.cyvitec.library.adapter.ActivityListAdapter;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.listener.EventBus;
import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXComment;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupActivitiesView extends GroupMomentsView implements XListViewCallback
{

    /**
     * Fetched with an extra argument, then placed ahead of the other activities in allActivities.
     */
    List<TXActivity> topActivities;
    ActivityListAdapter activityAdapter;
    /**
     * The list the adapter is first built on; refresh and filter changes clear it before
     * reloading.
     */
    List<TXActivity> loadedActivities = new ArrayList<TXActivity>();
    /**
     * Searched by findActivity and rebound to the adapter by the comment subscriber and onShow.
     */
    List<TXActivity> allActivities = new ArrayList<TXActivity>();

    boolean canLoadMore = true;
    /**
     * Starts at -1 and is replaced by setFilter.
     */
    int filterType = -1;

    public GroupActivitiesView(Context context, TXGroup group)
    {
        super(context, group);
        refreshHeader();

        refreshActivities();
        showProgress();
        loadActivities();

        // Stays registered until release unregisters it.
        EventBus.getInstance().register(eventListener);

    }

    /**
     * Linear scan that returns the first activity with an equal id, or null when none matches.
     */
    TXActivity findActivity(String activityId)
    {
        if (allActivities != null)
        {
            for (int i = 0; i < allActivities.size(); i++)
            {
                TXActivity tmp = allActivities.get(i);
                if (tmp.getId().equals(activityId))
                    return tmp;
            }
        }

        return null;

    }

    /**
     * Missing results become empty lists, so the adapter always gets a list. The constructor is
     * the only caller, so allActivities is empty before this fills it.
     */
    private void loadActivities()
    {
        topActivities = TXDataManager.getInstance().getActivities(group.getId(), UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId, Integer.valueOf(3), Integer.valueOf(1));
        List<TXActivity> contentActivities = TXDataManager.getInstance().getActivities(group.getId(), UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId, Integer.valueOf(2));

        if (contentActivities == null)
        {
            contentActivities = new ArrayList<TXActivity>();
        }

        if (topActivities == null)
        {
            topActivities = new ArrayList<TXActivity>();
        }
        allActivities.addAll(0, topActivities);
        allActivities.addAll(contentActivities);

        activityAdapter.setActivities(allActivities);
        activityAdapter.notifyDataSetChanged();
    }

    /**
     * execute() uses AsyncTask's default serial executor, so loads run one after another.
     */
    private void refreshActivities()
    {
        new ActivityLoadTask(this).execute();
    }

    /**
     * Resets the load-more flag and the loaded list, so the reload starts from scratch.
     */
    @Override
    public void onRefresh()
    {
        canLoadMore = true;
        loadedActivities.clear();

        refreshActivities();
    }

    /**
     * Does the same reset as onRefresh, records the filter, and shows a loading dialog.
     */
    public void setFilter(int filterType)
    {
        this.filterType = filterType;
        canLoadMore = true;
        loadedActivities.clear();

        refreshActivities();

        LoadingDialog.show(context, 0);
    }

    /**
     * Unlike onRefresh, this keeps loadedActivities, so the task adds to the list already loaded.
     */
    @Override
    public void onLoadMore()
    {

        refreshActivities();
    }

    /**
     * Builds a new adapter on each call and turns on pull-to-refresh with this view as its
     * listener, while pull-to-load stays off.
     */
    @Override
    public void refreshHeader()
    {
        super.refreshHeader();
        activityAdapter = new ActivityListAdapter(context, loadedActivities);
        activityAdapter.setListener(activityListener);
        listView.setAdapter(activityAdapter);
        listView.setPullRefreshEnabled(true);
        listView.setRefreshListener(this);
        listView.setPullLoadEnabled(false);

        listView.setPullRefreshEnabled(true);
        listView.setOnItemClickListener(new ActivityItemClickListener(this));

        Task.addListener(commentSubscriber);

    }

    ActivityActionListener activityListener = new ActivityItemListener(this);

    @Override
    public void onShow()
    {
        super.onShow();

        Task.addListener(commentSubscriber);
        activityAdapter.setActivities(allActivities);
        activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHide()
    {
        super.onHide();
        Task.removeListener(commentSubscriber);
    }

    /**
     * Handles events from CommentTask only, as set by the class passed to its constructor.
     */
    private ActionHandler<TXComment> commentSubscriber = new CommentEventSubscriber(this, CommentTask.class);

    EventObserver eventListener = new ActivityListObserver(this);

    /**
     * Only the EventBus observer is removed here; the Task listener is removed in onHide.
     */
    @Override
    public void release()
    {
        EventBus.getInstance().unregister(eventListener);
    }

}
