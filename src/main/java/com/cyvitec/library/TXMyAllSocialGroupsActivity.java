/*
 * Lists the groups the current user has joined and then opens, or hands back, a group screen for
 * the selected one. onCreate turns the "intent_type" string into sourceType, and setupViews wires
 * the title, the XListView, its adapter and its listeners. onResume reloads the joined groups from
 * TXDataManager every time the screen resumes. When a child screen started with request 0 returns
 * code 2, onActivityResult builds a TXMomentGroupActivity Intent for selectedGroup. It then either
 * starts that Intent on a chosen tab or returns it as this screen's result, and finishes.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.SocialGroupAdapter;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;

import java.util.List;

public class TXMyAllSocialGroupsActivity extends TXBaseActivity {
	Context context;
	
	private SocialGroupAdapter adapter;
	XListView groupList;
	private TextView emptyView;
	/**
	 * Starts true and is never changed in this class, so setupViews always enables pull refresh
	 * and loadGroups reloads on every resume.
	 */
	private boolean needsReload = true;
	
	TXGroup selectedGroup;
	/**
	 * Set in onCreate from the "intent_type" extra: "moment" gives 1, "activity" gives 2 and
	 * "activity_in_my" gives 3; an empty or unrecognised string leaves -1.
	 */
	int sourceType = -1;
	public static final int TYPE_MOMENT = 1;
	public static final int TYPE_ACTIVITY = 2;
	public static final int TYPE_ACTIVITY_IN_MY = 3;
	
	AdapterView.OnItemClickListener itemClickListener = new MyGroupsItemClickListener(this);
	View.OnClickListener backClickListener = new MyGroupsBackClickListener(this);
	XListViewCallback refreshListener = new MyGroupsEmptyListener(this);
	
    private void setupViews(){
    	TextView titleView =(TextView) this.findViewById(ResourceIds.titlebar_title_text);
    	this.setTitleRes(ResourceIds2.groups_seletion_my);
    	titleView.setText(ResourceIds2.groups_seletion_my);
    	leftButton = (Button) this.findViewById(ResourceIds.titlebar_left_button);
    	Drawable drawable = getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
    	leftButton.setText(getString(ResourceIds2.back));
    	leftButton.setOnClickListener(new MyGroupsBackClickListener(this));
    	emptyView = (TextView) this.findViewById(ResourceIds.empty_view);
    	groupList = (XListView) findViewById(ResourceIds.xListViewGroups);
    	adapter = new SocialGroupAdapter(context, true);
    	groupList.setAdapter(adapter);
    	groupList.setOnItemClickListener(itemClickListener);
    	groupList.setRefreshListener(refreshListener);
    	// Pull refresh is off by default and is turned back on only when needsReload is set, in
    	// which case pull-to-load is disabled.
    	groupList.setPullRefreshEnabled(false);
    	if(needsReload){
    		groupList.setPullRefreshEnabled(true);
    		groupList.setPullLoadEnabled(false);
    	}
    }
    
    void loadGroups()
    {
		if (needsReload)
		{
			int userid = UserSession.getInstance().user.getId();
			// 本地化
			List<TXGroup> entities = TXDataManager.getInstance().getJoinedGroups(userid, UserSession.getInstance().schoolId);
			adapter.setGroups(entities);
			
			// An empty result turns pull-to-refresh off and shows emptyView. A non-empty
			// result hides emptyView.
			if(entities.size() == 0){
				groupList.setPullRefreshEnabled(false);
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
			}
		}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only request 0 with result 2 acts, and selectedGroup must already be set. Example:
    	// sourceType 1 starts the group screen on tab 0, while 2 or -1 start it on tab 1.
    	// sourceType 3 returns the Intent as result 2 without a tab extra. Every path ends with
    	// finish.
    	if(requestCode == 0 && resultCode == 2){
    		Intent intent = new Intent(context,TXMomentGroupActivity.class);
    		intent.putExtra("social_group", selectedGroup);
    		if(sourceType == TYPE_MOMENT){
    			intent.putExtra("social_group_tab_position", 0);
    			startActivity(intent);
    		}else if(sourceType == TYPE_ACTIVITY){
    			intent.putExtra("social_group_tab_position", 1);
    			startActivity(intent);
    		}else if(sourceType == TYPE_ACTIVITY_IN_MY){
    			setResult(2, intent);
			}else{
				intent.putExtra("social_group_tab_position", 1);
				startActivity(intent);
			}
    		finish();
    	}
    }
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((ViewGroup) LayoutInflater.from(this).inflate(LayoutIds.layout_myall_socialgroups, null));
		String type = getIntent().getStringExtra("intent_type");
		if(!AppUtils.isEmpty(type)){
			if(type.equals("moment")){
				sourceType = TYPE_MOMENT;
			}else if(type.equals("activity")){
				sourceType = TYPE_ACTIVITY;
			}else if(type.equals("activity_in_my")){
				sourceType = TYPE_ACTIVITY_IN_MY;
			}
		}
		// context must be assigned before setupViews, which passes it to SocialGroupAdapter.
		context = this;
		setupViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		loadGroups();
	}
}
