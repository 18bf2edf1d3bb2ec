/*
 * Shows one group's screen with two segment tabs, moments and activities, inside a ViewFlipper.
 * onCreate reads the group, an optional activity and a starting tab from the launching Intent.
 * setupViews then wires the title bar buttons, the segment control, a two-item create menu and the
 * filter button. The lifecycle methods pass through to the moment and activity lists: onResume
 * refreshes the group from TXDataManager and calls onShow, onPause calls onHide and onDestroy
 * calls release. Every one of these calls is guarded by a null check on momentList and
 * activityList.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.ui.GroupActivitiesView;
import com.cyvitec.library.ui.GroupMomentList;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.OnViewClickListener;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.PopupItem;
import com.cyvitec.library.view.TitlePopupWindow;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;

import java.util.ArrayList;

public class TXMomentGroupActivity extends TXBaseActivity {
	
	ViewFlipper container;
	TXSegmentView segmentView;
	Button filterButton;
	Context context;
	
	GroupMomentList momentList;
	GroupActivitiesView activityList;
	/**
	 * Set to true once onResume finds a stored copy of the group, and never set back to false
	 * here; bindGroup receives it alongside the group.
	 */
	private boolean groupUpdated;
	
	TXGroup group;
	/**
	 * Optional TXActivity from the "activity" extra; when it is present, setupViews selects tab 1
	 * after first applying tabPosition.
	 */
	private TXActivity activity;
	
	/**
	 * Index of the segment selected first, read from the "social_group_tab_position" extra; it is
	 * 0 when the extra is absent.
	 */
	private int tabPosition = 0;
	
	TitlePopupWindow createMenu;
	
	/**
	 * Registered on segmentView as its selection listener and also called directly with a tab
	 * index, 0 or 1, from setupViews and onActivityResult.
	 */
	OnViewItemClickListener segmentListener = new MomentGroupPageListener(this);
	OnViewClickListener pageListener = new MomentGroupActivityListClickListener(this);
	OnPopupItemSelectListener menuListener = new MomentGroupCreateMenuListener(this);
	
	private void setupViews()
    {
    	Button backButton = (Button) findViewById(ResourceIds.titlebar_left_button);
    	Drawable drawable = getResources().getDrawable(DrawableIds.back);
		// setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
		// size first; otherwise the back icon would not be sized.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		backButton.setCompoundDrawables(drawable, null, null, null);
    	backButton.setText(ResourceIds2.back);
    	backButton.setOnClickListener(new MomentGroupCloseClickListener(this));
    	Button rightButton = (Button) findViewById(ResourceIds.titlebar_right_button);
    	rightButton.setBackgroundResource(DrawableIds.add);
    	rightButton.setOnClickListener(new MomentGroupCreateClickListener(this));
    	filterButton = (Button) findViewById(ResourceIds.titlebar_right_filter_button);
    	filterButton.setBackgroundResource(DrawableIds.filter_icon);
    	container = (ViewFlipper) findViewById(ResourceIds.container);
    	segmentView = (TXSegmentView) findViewById(ResourceIds.segment);
    	segmentView.setTextColors(ColorResources.white, ColorResources.neaby_titlebar_color);
    	segmentView.setLeftBackgrounds(DrawableIds.segment_left_normal, DrawableIds.segment_left_select);
    	segmentView.setRightBackgrounds(DrawableIds.segment_right_normal, DrawableIds.segment_right_select);
    	segmentView.setSelectionListener(segmentListener);
    	// Item order fixes the indices: 0 is the moment tab and 1 the activity tab, the same
    	// indices that setupViews and onActivityResult pass to onItemClick.
    	ArrayList<String> items = new ArrayList<String>();
		items.add(this.getString(ResourceIds2.group_moment_sgm));
		items.add(this.getString(ResourceIds2.group_activity_sgm));
		segmentView.addItems(items);
		// Applies the starting tab, and then an activity extra overrides it. Example: tabPosition
		// 0 with an activity extra calls onItemClick with 0 and then with 1.
		segmentListener.onItemClick(segmentView, tabPosition);
		initCreateMenu();
		if(activity != null){
			segmentListener.onItemClick(segmentView, 1);
		}
		filterButton.setOnClickListener(new MomentGroupRefreshClickListener(this));
    }
    
    /**
     * Builds a wrap-content popup with two entries in fixed order, create moment then create
     * activity; menuListener receives whichever entry is chosen.
     */
    private void initCreateMenu()
    {
    	createMenu = new TitlePopupWindow(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	createMenu.setListener(menuListener);
    	createMenu.addItem(new PopupItem(this, ResourceIds2.moment_create, 0));
    	createMenu.addItem(new PopupItem(this, ResourceIds2.activity_create, 0));
    }
    
    /**
     * Pushes the current group and the groupUpdated flag into whichever lists exist; onResume
     * calls it only after a stored copy of the group was found.
     */
    private void refreshLists()
    {
    	if (momentList != null)
    	{
    		momentList.bindGroup(group, groupUpdated);
    	}
    	if (activityList != null)
    	{
    		activityList.bindGroup(group, groupUpdated);
    	}
    }
    
    /**
     * Builds an action sheet of filter buttons that opens at the bottom of the screen; the choice
     * itself is handled by MomentGroupRankDialogClickListener.
     */
    public void showRankFilter()
	{
		final Dialog dialog = new Dialog(this,StyleResources.ActionSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        LinearLayout l=(LinearLayout) inflater.inflate(LayoutIds.layout_activitys_ranks_shuaixuan, null); 
        Button allButton = (Button) l.findViewById(ResourceIds.menu_item_activitys_ranks_all);
        Button runningButton = (Button) l.findViewById(ResourceIds.menu_item_activitys_ranks_running);
        Button join_deadlineButton = (Button) l.findViewById(ResourceIds.menu_item_activitys_ranks_ending);
        Button endButton = (Button) l.findViewById(ResourceIds.menu_item_activitys_ranks_end);
        Button cancelButton = (Button) l.findViewById(ResourceIds.menu_item_activitys_ranks_canceled);
        Button cancel = (Button) l.findViewById(ResourceIds.cancel);
        
        // A single listener instance, given the dialog, is attached to all six buttons, including
        // the plain cancel button.
        MomentGroupRankDialogClickListener listener = new MomentGroupRankDialogClickListener(this, dialog);     
        allButton.setOnClickListener(listener);
        runningButton.setOnClickListener(listener);
        join_deadlineButton.setOnClickListener(listener);
        endButton.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        cancel.setOnClickListener(listener);

        l.setMinimumWidth(1000);

        // The window attributes are edited and applied through onWindowAttributesChanged before
        // setContentView and show, so the sheet appears anchored to the bottom edge.
        android.view.WindowManager.LayoutParams params =  dialog.getWindow().getAttributes();
        params.x=0;
        params.y=-1000;
        params.gravity=Gravity.BOTTOM;
        
        dialog.onWindowAttributesChanged(params);
        
        dialog.setContentView(l);
        dialog.show();
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only result code 2 is acted on. Request 1 selects tab 0 and reloads the moments; request
    	// 10 selects tab 1. Every other combination is ignored after super runs.
    	if(requestCode == 1 && resultCode == 2){
    		segmentListener.onItemClick(segmentView, 0);
    		if (momentList != null)
        	{
        		momentList.reloadMoments();
        	}
    	}else if(requestCode == 10 && resultCode == 2){
    		segmentListener.onItemClick(segmentView, 1);
    	}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// These extras must be read before setupViews, which uses tabPosition and activity.
		group = (TXGroup) this.getIntent().getSerializableExtra("social_group");
		activity = (TXActivity) this.getIntent().getSerializableExtra("activity");
		tabPosition = this.getIntent().getIntExtra("social_group_tab_position", 0);
		// The layout must be set before setupViews, because its findViewById calls need these
		// views to exist.
		setContentView(LayoutIds.layout_moment_group_activity);
		setupViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (momentList != null)
		{
			momentList.release();
		}
    	if (activityList != null)
    	{
    		activityList.release();
    	}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (momentList != null)
		{
			momentList.onHide();
		}
    	if (activityList != null)
    	{
    		activityList.onHide();
    	}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Looks up the stored group by user id, group id and school id, so group must be non-null
		// here. A null result keeps the Intent's copy and skips refreshLists.
		TXGroup newGroup = TXDataManager.getInstance().getGroupByKey(UserSession.getInstance().user.getId(), group.getId(), UserSession.getInstance().schoolId);
		if (newGroup != null)
		{		
			groupUpdated = true;
			group = newGroup;
			refreshLists();
		}
		// Runs whether or not a stored copy was found, using the id of the group that is current
		// after the lookup.
		TXDataManager.getInstance().updateGroupState(1, group.getId(), UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
		if (momentList != null)
		{
			momentList.onShow();
		}
    	if (activityList != null)
    	{
    		activityList.onShow();
    	}
	}

}
