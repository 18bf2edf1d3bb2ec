/*
 * Lists the user's received notifications in a paged XListView with swipe-to-delete.
 * loadNotifications reads pages of 20 from TXDataManager and converts each entry to a TXMessage.
 * It keeps the running messages list and a skipped count, which together give the next offset.
 * onCreate loads the first page, and NoticeRefreshListener is registered for pull-to-load. Deletes
 * arrive through onDeleteClicked, while onPause marks notifications read using the first message's
 * number. The open methods launch detail screens, and two dialog builders offer clearing the list.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.NoticeAdapter;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.library.view.ItemActionListener;
import com.cyvitec.library.view.SwipeTouchListener;
import com.cyvitec.library.view.XListView;
import com.cyvitec.library.view.XListViewCallback;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageSocialGroupEvent;
import com.cyvitec.model.TXMoment;
import com.cyvitec.model.TXRecievedNotification;

import java.util.ArrayList;
import java.util.List;

public class TXNoticeActivity extends TXBaseActivity implements ItemActionListener {

    XListView noticeListView;
    NoticeAdapter noticeAdapter;
    private SwipeTouchListener scrollController;

    AdapterView.OnItemClickListener itemClickListener = new NoticeItemClickListener(this);

    XListViewCallback refreshListener = new NoticeRefreshListener(this);

    /**
     * Holds every message loaded so far. Its size plus the skipped count is the offset for the next page.
     */
    List<TXMessage> messages = new ArrayList<TXMessage>();

    /**
     * Count of fetched notifications that converted to null and were not added to the list.
     */
    int skippedNotifications = 0;

    /**
     * The stored group is attached only when a local copy exists; the id and tab are always
     * passed.
     */
    void openGroupDetail(int groupId, String tab){
    	Intent intent = new Intent(this, TXSocialGroupDetailActivity.class);
        // Looked up by the current user and school, and null when no local copy exists.
        TXGroup group = TXDataManager.getInstance().getGroupByKey(UserSession.getInstance().user.getId(), groupId, UserSession.getInstance().schoolId);
        intent.putExtra("groupId", groupId);
        if(group != null) {
            intent.putExtra("social_group", group);
        }
        intent.putExtra(TXSocialGroupDetailActivity.EXTRA_KEY_NAME, tab);
    	startActivity(intent);

    }
    
    void openActivityDetail(TXActivity activity, String tab){
    	Intent intent = new Intent(this, TXGroupActivityDetailActivity.class);
        intent.putExtra(TXGroupActivityDetailActivity.EXTRA_KEY_NAME, tab);
        intent.putExtra("activity", activity);
    	startActivity(intent);
    }
    
    /**
     * The group passed on carries only the id and name taken from the event message, with
     * intent_type 0.
     */
    private void openGroupRelated(TXMessageSocialGroupEvent message){
        Intent intent = new Intent();
        intent.setClass(this, TXGroupRelatedActivity.class);
        intent.putExtra("intent_type", 0);
        TXGroup group = new TXGroup();
        group.setId(message.getGroupId());
        group.setName(message.getName());
        intent.putExtra("social_group", group);
        startActivity(intent);
    }
    
    void openMomentDetail(TXMoment moment, String tab){
		Intent intent = new Intent(this, TXMomentDetailActivity.class);
    	intent.putExtra(TXMomentDetailActivity.EXTRA_TAB_KEY, tab);
		intent.putExtra("moment", moment);
    	startActivity(intent);
    	
    }

	private void setupViews() {
		setTitleText(getString(ResourceIds2.notice_title));
        Drawable drawable = getResources().getDrawable(DrawableIds.back);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(new NoticeBackClickListener(this));

		rightButton.setText(getString(ResourceIds2.notice_clear));
		rightButton.setOnClickListener(new NoticeRefreshClickListener(this));
		
		noticeListView = (XListView) this.findViewById(ResourceIds.notice_listview);
		noticeAdapter = new NoticeAdapter(this);
		noticeListView.setAdapter(noticeAdapter);
		// Only pull-to-load is enabled. loadNotifications turns it off once a short page arrives.
		noticeListView.setPullRefreshEnabled(false);
		noticeListView.setPullLoadEnabled(true);
		noticeListView.setRefreshListener(refreshListener);
		// This activity is handed to the swipe controller as its ItemActionListener, the interface
		// that declares canSwipe and onDeleteClicked.
		scrollController = new SwipeTouchListener(noticeListView, this);
		scrollController.setDeleteText(getString(ResourceIds2.delete));
		noticeListView.setOnTouchListener(scrollController);
		// The controller takes both touch and scroll events from the list.
		noticeListView.setOnScrollListener(scrollController.getScrollListener());

		noticeListView.setOnItemClickListener(itemClickListener);
	}

    final void loadNotifications(){

    	// The offset is the count of messages kept so far plus those skipped. After 40 fetched, the
    	// next query asks for 20 starting at 40.
    	List<TXRecievedNotification> notifications = TXDataManager.getInstance().getNotifications(UserSession.getInstance().user.getId(), messages.size() + skippedNotifications, 20, UserSession.getInstance().schoolId);
    	
    	// A null result adds nothing, but the adapter is still given the current list.
    	if(notifications != null) {

	    	for(TXRecievedNotification n : notifications) {
	    		
	    		TXMessage msg = MessageManager.toNotificationMessage(n);
	    		// Entries that fail to convert are counted, so the offset still moves past them.
	    		// For example, a page of 20 with 3 unconvertible entries adds 17 messages and 3
	    		// skips, and the next offset is still 20.
	    		if(msg != null) {
	    			messages.add(msg);
	    		} else {
	    			skippedNotifications++;
	    		}
	    	}
	    	// Only a page shorter than 20 ends paging. A page of exactly 20 leaves loading on even
	    	// if nothing follows.
	    	if(notifications.size() < 20) {
		    	 noticeListView.setPullLoadEnabled(false);
		    }
    	}
    	
    	// The adapter receives the same list object on every call.
    	noticeAdapter.setMessages(messages);
    }
    
	
	public void showClearActionSheet()
	{
    	final Dialog actionsheet = new Dialog(this, StyleResources.ActionSheet);
    	final LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	final LinearLayout layout = (LinearLayout)inflater.inflate(LayoutIds.layout_notice_actionsheet, null);
    	final Button clearbtn = (Button)layout.findViewById(ResourceIds.clear_msg_list);
    	Button cancelbtn = (Button)layout.findViewById(ResourceIds.cancel);
    	clearbtn.setOnClickListener(new ClearNoticesConfirmListener(this, actionsheet));
    	cancelbtn.setOnClickListener(new ClearNoticesCancelListener(this, actionsheet));
    	layout.setMinimumWidth(1000);
    	Window win = actionsheet.getWindow();
    	WindowManager.LayoutParams wl = win.getAttributes();
    	// The sheet is made as wide as the display, and its layout is fixed at 500 pixels high.
    	wl.width = getWindowManager().getDefaultDisplay().getWidth();
    	int height = 500;
    	layout.setLayoutParams(new LinearLayout.LayoutParams(wl.width, height));
    	win.setAttributes(wl);
    	wl.x = 0;
    	wl.y = -1000;
    	wl.gravity = Gravity.BOTTOM;
    	actionsheet.onWindowAttributesChanged(wl);
    	actionsheet.setContentView(layout);
    	actionsheet.show();

    	// After show, the window width is set again to the display width.
    	Display display = getWindowManager().getDefaultDisplay();
      	WindowManager.LayoutParams lp = actionsheet.getWindow().getAttributes();
      	lp.height = wl.height;
      	lp.width = (int) (display.getWidth());
      	actionsheet.getWindow().setAttributes(lp);
     }

	public void showClearConfirm() {

		// Uses the same bottom-sheet steps as showClearActionSheet, but with the two-button alert
		// layout and a relabelled confirm button.
		final Dialog actionsheet = new Dialog(this, StyleResources.ActionSheet);
		final LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_alert_two_btn, null);
		final Button clearbtn = (Button) layout.findViewById(ResourceIds.confirm);
		clearbtn.setText(getResources()
				.getString(ResourceIds2.notice_clear_msg_list));
		Button cancelbtn = (Button) layout.findViewById(ResourceIds.cancel);
		clearbtn.setOnClickListener(new ClearNoticesDialogListener(this,
				actionsheet));
		cancelbtn.setOnClickListener(new ClearNoticesDialogCancelListener(this,
				actionsheet));
		layout.setMinimumWidth(1000);
		WindowManager.LayoutParams wl = actionsheet.getWindow().getAttributes();
		wl.x = 0;
		wl.y = -1000;
		wl.gravity = Gravity.BOTTOM;
		actionsheet.onWindowAttributesChanged(wl);
		actionsheet.setContentView(layout);
		actionsheet.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_notice);
        setupViews();
        loadNotifications();
	}
	
	@Override
	protected void onPause() {

        int messageNo =  0;
        // The mark passed on is the messageNo of the first message in the list, cast to int, or 0
        // when nothing has loaded.
        if(messages != null && messages.size() > 0) {
            messageNo = (int)messages.get(0).messageNo;
        }

		TXDataManager.getInstance().markNotificationsRead(UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId, messageNo);

		super.onPause();
	}

	@Override
	public boolean canSwipe(int position) {
		// Every row, headers included, may be swiped.
		return true;
	}

	@Override
	public void onDeleteClicked(AdapterView<?> adapter, View view, int position, long id, boolean isRight) {
		
		// The list position counts header rows, so the header count is subtracted to index
		// messages. For example, with one header, position 3 maps to index 2.
		TXMessage msg = messages.get(position - noticeListView.getHeaderCount());
		messages.remove(msg);
		
		noticeAdapter.setMessages(messages);
		// The adapter is updated first, then the stored notification is deleted by its message id.
		TXDataManager.getInstance().deleteNotifications(UserSession.getInstance().user.getId(), msg.messageId, UserSession.getInstance().schoolId);
		
		
	}

	/**
	 * The comment action does nothing on this screen.
	 */
	@Override
	public void onCommentClicked(AdapterView<?> adapter, View view, int position, long id, boolean isRight) {
		
	}

}
