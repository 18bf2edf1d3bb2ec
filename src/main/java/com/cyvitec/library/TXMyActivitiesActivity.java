/*
 * Lists activities for the current user, a group or another user, selected by the "intent_type"
 * extra. onCreate maps that type to a title, a sortMode value and the user or group whose id
 * scopes the list. initViews then builds an ActivityListView from these values and adds it to the
 * container. onResume refreshes the list, onPause unregisters its observers, and a child screen's
 * result code 2 either reloads the list or forwards to another screen. Filtering goes through a
 * bottom action sheet whose buttons all share one listener.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.library.ui.ActivityListView;
import com.cyvitec.library.view.TXButton;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;

/**
 * 
 * @description	我、兴趣组、他人的活动列表
 */
public class TXMyActivitiesActivity extends TXBaseActivity implements XListViewCallback{
	
	/**
	 * 浏览自己的活动
	 */
	public static final int TYPE_MINE = 0;
	/**
	 * 兴趣组的活动
	 */
	public static final int TYPE_GROUP = 1;
	/**
	 * 别人的活动
	 */
	public static final int TYPE_OTHER = 2;
	
	ActivityListView activitiesList;
	Context context;
	TXGroup group;
	
	private TXButton addButton;
	private TXButton rightButton2;
	/**
	 * 标记查看的是谁的活动以及从哪里跳入进来<p>
	 * 0，我的活动；1，感觉组活动；2，别人的活动。
	 */
	int type = -1;
	/**
	 * Stays -1 until onCreate picks the value for a known type; it is passed unchanged to
	 * ActivityListView.
	 */
	private int sortMode = -1;
	TXUser user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView((ViewGroup) LayoutInflater.from(this).inflate(LayoutIds.layout_my_activities, null));
		type = this.getIntent().getIntExtra("intent_type", -1);
		switch (type) {
		case TYPE_MINE:
			user = UserSession.getInstance().user;
			this.setTitleRes(ResourceIds2.me_activity);
			sortMode = 0;
			break;
		case TYPE_GROUP:
			sortMode = 90;
			this.setTitleRes(ResourceIds2.social_group_activitis);
			group = (TXGroup) this.getIntent().getSerializableExtra("social_group");
			break;
		case TYPE_OTHER:
			user = (TXUser) this.getIntent().getSerializableExtra("personal");
			this.setTitleRes(ResourceIds2.me_other_activity);
			sortMode = 999;
			break;
		// A missing or unknown type returns here, before initViews, so activitiesList, the title
		// and the title bar buttons are left unset.
		default:
			return;
		}
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume: observers are dropped while the screen is paused, and refreshData
		// reloads the list when it returns.
		activitiesList.unregisterObservers();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		activitiesList.refreshData();
	}
	
	/**
	 * Must run after onCreate has set type and the matching user or group, because each branch
	 * reads their id.
	 */
	public void initViews() {
		Drawable drawable = getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// leftButton is inherited from TXBaseActivity; its icon gets bounds first because
		// setCompoundDrawables draws with the bounds it is given.
		leftButton.setCompoundDrawables(drawable, null, null, null);
		leftButton.setText(getString(ResourceIds2.back));
		leftButton.setOnClickListener(new MyActivitiesCloseClickListener(this));
		addButton = (TXButton) findViewById(ResourceIds.titlebar_right_addbutton);
		// Each type scopes the list by a different id: the user's id for TYPE_MINE and TYPE_OTHER,
		// the group's id for TYPE_GROUP. Only TYPE_OTHER hides the add button.
		switch (type) {
		case TYPE_MINE:
			activitiesList = new ActivityListView(context,sortMode,Integer.valueOf(user.getId()));
			addButton.setOnClickListener(new MyActivitiesGroupsClickListener(this));
			break;
		case TYPE_GROUP:
			activitiesList = new ActivityListView(context,sortMode,Integer.valueOf(group.getId()));
			addButton.setOnClickListener(new MyActivitiesCreateClickListener(this));
			break;
		case TYPE_OTHER:
			activitiesList = new ActivityListView(context,sortMode,Integer.valueOf(user.getId()));
			addButton.setVisibility(View.GONE);
			break;
		default:
			// Built without an owner id, and the method returns before the filter button is wired
			// or the list is added to the container.
			activitiesList = new ActivityListView(context,sortMode);
			return;
		}
		rightButton2 = (TXButton) findViewById(ResourceIds.titlebar_right_button1);
		rightButton2.setOnClickListener(new MyActivitiesFilterClickListener(this));
		((LinearLayout) findViewById(ResourceIds.container)).addView(activitiesList);
	}
	
	@Override
	public void onLoadMore() {}

	@Override
	public void onRefresh()
	{
		activitiesList.onRefresh();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 is handled, and super is not called. Request 10 reloads the list in
		// place. Request 11 uses the returned data as a launch Intent, so data must be non-null
		// then. It sets tab 1 through "social_group_tab_position", the extra TXMomentGroupActivity
		// reads for its starting tab, starts that Intent and closes this screen.
		if (resultCode == 2) {
			switch (requestCode) {
			case 10:
				activitiesList.loadActivities();
				break;
			case 11:
				data.putExtra("social_group_tab_position", 1);
				startActivity(data);
				finish();
				break;
			}
		}
	}
	
	/**
	 * 点击筛选弹出活动排序对话框
	 */
	public void showFilterDialog(){
		// Uses the same action sheet layout and placement as the group screen's filter, but with a
		// MyActivitiesRankDialogClickListener that receives this dialog.
		final Dialog dialog = new Dialog(this,StyleResources.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        LinearLayout layout=(LinearLayout) inflater.inflate(LayoutIds.layout_activitys_ranks_shuaixuan, null); 
        Button allButton = (Button) layout.findViewById(ResourceIds.menu_item_activitys_ranks_all);
        Button runningButton = (Button) layout.findViewById(ResourceIds.menu_item_activitys_ranks_running);
        Button join_deadlineButton = (Button) layout.findViewById(ResourceIds.menu_item_activitys_ranks_ending);
        Button endButton = (Button) layout.findViewById(ResourceIds.menu_item_activitys_ranks_end);
        Button cancelButton = (Button) layout.findViewById(ResourceIds.menu_item_activitys_ranks_canceled);
        Button cancel = (Button) layout.findViewById(ResourceIds.cancel);
        
        MyActivitiesRankDialogClickListener listener = new MyActivitiesRankDialogClickListener(this, dialog);     
        allButton.setOnClickListener(listener);
        runningButton.setOnClickListener(listener);
        join_deadlineButton.setOnClickListener(listener);
        endButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

        layout.setMinimumWidth(1000);

        android.view.WindowManager.LayoutParams params =  dialog.getWindow().getAttributes();
        params.x=0;
        params.y=-1000;
        params.gravity=Gravity.BOTTOM;
        
        dialog.onWindowAttributesChanged(params);
        dialog.setContentView(layout);
        dialog.show();
	    
	}
	
	
}
