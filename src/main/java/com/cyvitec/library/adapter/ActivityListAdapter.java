/*
 * List adapter that renders activity rows from its own copy of the item list: cover image, name,
 * group, creator, time range, place, cost line, like and comment counts, member counts and a
 * status badge. Rows are recycled through a view holder kept in the view tag. Each bind attaches
 * new forward and like handlers that read the adapter's context and listener fields when clicked,
 * so setListener may be called before or after rows are shown.
 */
package com.cyvitec.library.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.model.TXActivity;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends BaseAdapter {
    /**
     * The constructor and setActivities copy entries into this list rather than keeping the
     * caller's list; getActivities hands out this same list, so changes made through it reach the
     * adapter.
     */
    private List<TXActivity> activities = new ArrayList<TXActivity>();
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Package-visible so the click handlers can start screens and read strings; the forward
     * handler casts it to Activity.
     */
    Context context;
    /**
     * Read by the like handler at click time; when null, likes are still sent but nobody is told.
     */
    ActivityActionListener listener;

    public ActivityListAdapter(Context context, List<TXActivity> activities) {
        this.context = context;
        if (activities != null) {
            this.activities.addAll(activities);
        }
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(this.context);
    }

    /**
     * Picks the state word for the crowdfunding cost line: a normal activity with crowdfunding
     * status 0 reads as in progress, any other crowdfunding status as finished, a cancelled one as
     * cancelled, and every other status as finished.
     */
    private String getStatusText(TXActivity activity)
    {
        String str = "";

        if (activity.getStatus() == TXActivity.STATUS_NORMAL) {
            if (activity.getCrowdfundingStatus() == 0) {
                str = context.getString(R.string.create_activity_cost_all_the_chips_progress);
            } else {
                // finished
                str = context.getString(R.string.create_activity_cost_all_the_chips_finished);
            }
        } else if (activity.getStatus() == TXActivity.STATUS_CANCELED) {
            // cancelled
            str = context.getString(R.string.create_activity_cost_all_the_chips_canceled);
        } else {
            // finished
            str = context.getString(R.string.create_activity_cost_all_the_chips_finished);
        }
        return str;
    }

    public List<TXActivity> getActivities() {
        return activities;
    }

    public void setListener(ActivityActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the contents in place but does not call notifyDataSetChanged, so the caller must do
     * that to redraw.
     */
    public void setActivities(List<TXActivity> activities) {
        this.activities.clear();
        if (activities != null) {
            this.activities.addAll(activities);
        }
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        TXActivity activity = activities.get(position);
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are looked up once.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_group_activitylist_listitem, null);
            holder = new ActivityViewHolder(this);

            holder.image = (ImageView)convertView.findViewById(R.id.activityimage);
            holder.state = (ImageView)convertView.findViewById(R.id.activitystate);
            holder.name = (TextView)convertView.findViewById(R.id.activityname);
            holder.group = (TextView)convertView.findViewById(R.id.activitygroup);
            holder.creator = (TextView)convertView.findViewById(R.id.activitycreator);
            holder.time = (TextView)convertView.findViewById(R.id.activitytime);
            holder.address = (TextView)convertView.findViewById(R.id.activityaddress);
            holder.cost = (TextView)convertView.findViewById(R.id.activitycost);
            holder.number = (TextView)convertView.findViewById(R.id.activitynumber);
            holder.forwardLayout = (LinearLayout)convertView.findViewById(R.id.activity_forward_layout);
            holder.favoritesLayout = (LinearLayout)convertView.findViewById(R.id.activity_favorites_layout);
            holder.commentsLayout = (LinearLayout)convertView.findViewById(R.id.activity_comments_layout);
            holder.favoritesText = (TextView)convertView.findViewById(R.id.activity_favorites_text);
            holder.commentsText = (TextView)convertView.findViewById(R.id.activity_comments_text);
            holder.favoritesIcon = (ImageView)convertView.findViewById(R.id.activity_favorites_icon);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder)convertView.getTag();
        }
        // Only the first attached file is used as the cover, and with no files the default cover
        // is shown. The target size is the view's current width and height, which are 0 before
        // layout.
        if (activity.getFiles() != null && activity.getFiles().size() > 0) {
            imageLoader.displayWithSize(holder.image,
                    activity.getFiles().get(0).uuid,
                    R.drawable.me_cover,
                    holder.image.getWidth(),
                    holder.image.getHeight());
        } else {
            holder.image.setImageResource(R.drawable.me_cover);
        }
        holder.name.setText(activity.getName());
        holder.group.setText(activity.getGroupName());
        holder.creator.setText(activity.getCreatorName());
        String time = AppUtils.formatDateTime(activity.getStartTime());
        // An end time, when present, is joined to the start time with two dashes; otherwise only
        // the start time shows.
        if (!TextUtils.isEmpty(activity.getEndTime())) {
            time += "--"+AppUtils.formatDateTime(activity.getEndTime());
        }
        holder.time.setText(time);
        holder.address.setText(activity.getActivityPlace());

        String costText = "";
        // Payment type picks the cost text: 1 and 0 use fixed strings, 2 fills a crowdfunding
        // template with the state word, coins raised and target, and 3 fills a template with the
        // predicted coins; any other value leaves the text empty.
        if (activity.getPaymentType() == 1) {
            costText = context.getString(R.string.group_activity_detail_activity_cost_type2);
        } else if (activity.getPaymentType() == 2) {
            String coinText = context.getString(R.string.group_activity_detail_activity_cost_type1);
            long totalCoins = 0;

            // A cancelled activity shows 0 coins raised, whatever total it stores.
            if (activity.getStatus() != TXActivity.STATUS_CANCELED) {
                totalCoins = activity.getTotalCoins();
            }
            String notLimitText = context.getString(R.string.create_activity_cost_all_the_chips_target_unlimited);
            // A target of 0 or less shows the unlimited text instead of a number; a target of 500
            // is passed as the integer 500.
            Object expectText = activity.getPredictCoins() <= 0 ? notLimitText : Integer.valueOf(activity.getPredictCoins());
            costText = String.format(coinText, new Object[] {
                    getStatusText(activity),
                    totalCoins,
                    expectText
            });
        } else if (activity.getPaymentType() == 0) {
            costText = context.getString(R.string.group_activity_detail_activity_cost_type3);
        } else if (activity.getPaymentType() == 3) {
            costText = String.format(context.getString(R.string.group_activity_detail_activity_cost_type4),
                    activity.getPredictCoins());
        }
        holder.cost.setText(costText);
        // Uses the same empty-id test as the like handler, so the icon matches whether the next
        // tap adds or removes the like.
        if (AppUtils.isEmpty(activity.getLikedByMe())) {
            holder.favoritesIcon.setImageResource(R.drawable.favorite_off);
        } else {
            holder.favoritesIcon.setImageResource(R.drawable.favorite_on);
        }
        holder.favoritesText.setText(activity.getLikeCount()+"");
        holder.commentsText.setText(activity.getCommentCount()+"");

        // Negative counts show as 0: member count -1 and request count 3 fill the template with 0
        // and 3.
        String numberText = String.format(context.getResources().getString(R.string.social_group_member_text),
                activity.getMemberCount()<0?0:activity.getMemberCount(),
                activity.getMemberRequestCount()>=0?activity.getMemberRequestCount():0);

        holder.number.setText(numberText);

        // New handlers are attached on every bind so a recycled row acts on the item it now shows.
        holder.forwardLayout.setOnClickListener(new ActivityForwardClickListener(this, activity));
        holder.favoritesLayout.setOnClickListener(new ActivityLikeClickListener(this, activity, position));

        // Any status other than these four sets no image, leaving whatever the view already shows.
        switch (activity.getStatus()) {
        case TXActivity.STATUS_NORMAL:
            holder.state.setImageResource(R.drawable.activity_state_progress);
            break;
        case TXActivity.STATUS_STOPPED:
            holder.state.setImageResource(R.drawable.activity_state_stopped);
            break;
        case TXActivity.STATUS_CANCELED:
            holder.state.setImageResource(R.drawable.activity_state_canceled);
            break;
        case TXActivity.STATUS_STOPPING:
            holder.state.setImageResource(R.drawable.activity_state_stopping);
            break;
        }
        return convertView;
    }
}
