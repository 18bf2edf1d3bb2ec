package com.cyvitec.library.nearby;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXBaseActivity;
import com.cyvitec.library.TXGroupsChatRoomActivity;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.library.ui.SearchListener;
import com.cyvitec.library.ui.TXNavigationList;
import com.cyvitec.library.view.ItemActionListener;
import com.cyvitec.library.view.SwipeTouchListener;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists nearby chat sessions. Session id 0 is the all-users session and is kept at index 0. A
 * per-user session has id equal to minus the user id.
 */
public class TXNearbyActivity extends TXBaseActivity implements ItemActionListener{
	/**
	 * Shared with the search listener and the message handlers. findSessionById and the search
	 * loop lock on this list.
	 */
	List<TXSession> sessions;
	SessionListAdapter searchAdapter;
	ImageLoader imageLoader;
	
	private ViewGroup rootView;
	private TXNavigationList navigationList;
	
	private NearbyManager roomManager;
	private Boolean backToStart;
	private SessionListAdapter adapter;
	private ListView sessionListView;
	private SwipeTouchListener swipeDeleteListener;
	private TextView unreadCountView;
	
	private MessageSender2 sessionDataManager;
	private MessageSender connectionStateManager;
	
	@SuppressLint("DefaultLocale")
	SearchListener searchListener = new NearbySearchListener(this);
	
	private MessageListener sessionChangeListener = new NearbySessionListener(this);
	
	@SuppressLint("HandlerLeak")
	Handler peerAddedHandler = new NearbyUserHandler(this);
	
	@SuppressLint("HandlerLeak")
	Handler peerRemovedHandler = new SessionReorderHandler(this);
	
	final void refreshSessionList()
	{
		// The adapter holds the same list object, so changes made to sessions show up after
		// notifyDataSetChanged.
		adapter.setSessions(this.sessions);
		adapter.notifyDataSetChanged();			
	}
	
	private void loadSessions()
	{
		// Merges stored sessions into the list. A stored session replaces the in-memory one with
		// the same id at the same position; new ones are appended.
		List<TXSession> tempSessions = DataManager.getInstance().getSessions(UserSession.getInstance().user.getId(), 2, UserSession.getInstance().schoolId);
		for(TXSession session : tempSessions)
		{
			TXSession oldSession = findSessionById(session.getId());
			if(oldSession!=null)
			{
				// Adding first pushes the old entry one place down, then removing it leaves the
				// new one in its slot. Example: old at 3, new inserted at 3, old moves to 4 and is
				// removed.
				sessions.add(sessions.indexOf(oldSession), session);
				sessions.remove(oldSession);
			}
			else
				sessions.add(session);
		}
		
		// the session with id 0 always stays on top
		TXSession s = findSessionById(0);
		// An existing id-0 session is moved to the front; otherwise a fresh one is built.
		if(s!=null)
			sessions.remove(s);
		else
			s = buildUserSession(null);
		
		sessions.add(0, s);
	}
	
	TXSession buildUserSession(TXUser user)
	{
		// The all-users session gets id 0 and type 1. A user's session gets id -userId and type 2;
		// user 42 gives -42. findUser(-id) reverses this.
		int sessionId = user == null? 0 : -user.getId();
		String name = user==null ? AppConfig.getContext().getResources().getString(ResourceIds2.nearby_all) : user.getNickName();
		int type = user==null? 1 : 2;
		
		TXSession session = new TXSession();
		session.setId(sessionId);
		session.setName(name);
		session.setSessionType(type);
		session.setScopeType(2);
		session.setUserId(null == user  ? 0 : user.getId());
		// indexID -1 marks a session not yet stored; openChat stores it on first open.
		session.indexID = -1;
		
		return session;
	}
	
	private void startNearby()
	{
		// Reuses the running nearby service and creates one only if none exists.
		roomManager = ((TXApplication)getApplication()).peekNearbyService();
		if(roomManager==null)
			roomManager = ((TXApplication)getApplication()).getNearbyService();
		
		roomManager.startNearby(new NearbyNetEventHandler(this));
		
		sessionDataManager = ((TXApplication)getApplication()).getNearbySender();
		// Both helpers report to the same listener, which updates the badge or the list.
		sessionDataManager.addListener(sessionChangeListener);
		
		connectionStateManager =((TXApplication)getApplication()).getMessageSender();
		connectionStateManager.addListener(sessionChangeListener);
	}
	
	void openChat(TXSession session) {
		if (session != null)
		{
			if(session.indexID<0)
				DataManager.getInstance().insertSessionRecord(session, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
			Intent i = new Intent();
	        i.setClass(this, TXGroupsChatRoomActivity.class);
	        i.putExtra("session", session);
	        startActivityForResult(i, 0);
		}
    }
	
	private void onSend()
	{
		
	}
	
	final TXSession findSessionById(int sessionId)
	{
		// Locks the list so a search or handler update does not see it half changed.
		synchronized(sessions)
		{
			for(TXSession session : this.sessions)
			{
				if(session.getId() == sessionId)
					return session;
			}
			return null;
		}
	}

	private void initImageLoader()
	{
		imageLoader = new ImageLoader(this);
	}
	
	private Boolean hasHotspot()
	{
		// A hotspot counts as active exactly when service info is present.
		if(roomManager.getServiceInfo()!=null)
			return true;
		else
			return false;
	}
	
	private void initSessionList()
	{
		sessions = new ArrayList<TXSession>();
		adapter = new SessionListAdapter(this);
		adapter.setSessions(this.sessions);
		
		sessionListView = (ListView)this.findViewById(ResourceIds.nearby_sessionlist);
		sessionListView.setAdapter(this.adapter);
	    
	    sessionListView.setOnItemClickListener(new SessionItemClickListener(this));
	    
	    swipeDeleteListener = new SwipeTouchListener(sessionListView, this);
	    swipeDeleteListener.setDeleteText(this.getResources().getString(ResourceIds2.delete));
	    sessionListView.setOnTouchListener(swipeDeleteListener);
	    sessionListView.setOnScrollListener(swipeDeleteListener.getScrollListener());
	}
	
	 final void updateUnreadCount()
	 {
		 // The badge shows the count and is hidden when it is 0 or less.
		 int count = DataManager.getInstance().countUnreadMessages(1,
				 UserSession.getInstance().user.getId());
		 if(count>0)
		 {
			 unreadCountView.setVisibility(View.VISIBLE);
			 unreadCountView.setText(String.valueOf(count));
		 }
		 else
			 unreadCountView.setVisibility(View.GONE);
	 }
	
	private void initTitleBar()
	{
		TextView mTitle = (TextView) this.findViewById(ResourceIds.titlebar_title_text);
		Button leftButton = (Button) this.findViewById(ResourceIds.titlebar_left_button);
		Button rightButton = (Button) this.findViewById(ResourceIds.titlebar_right_button);
		// Must be looked up before updateUnreadCount, which writes to this view.
		unreadCountView = (TextView)findViewById(ResourceIds.session_message_count);
		
		updateUnreadCount();
		
		Drawable drawable= getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
		leftButton.setCompoundDrawables(drawable,null,null,null);
		leftButton.setText(ResourceIds2.back);
		leftButton.setOnClickListener(new ActivityClickListener(this));
		
		// With an active hotspot the title bar takes the hotspot colour, the room name and a menu
		// button. Otherwise it shows the plain nearby title.
		if(hasHotspot())
		{
			RelativeLayout titlebarLayout = (RelativeLayout)findViewById(ResourceIds.layout_titlebar);
			titlebarLayout.setBackgroundColor(getResources().getColor(ColorResources.hotspot_titlebar_color));
			
			mTitle.setText(roomManager.getServiceInfo().getName());
			
			rightButton.setBackgroundResource(DrawableIds.hotspot_more);
			rightButton.setOnClickListener(new MoreMenuClickListener(this));
		}
		else
		{
			mTitle.setText(ResourceIds2.nearby);
			rightButton.setVisibility(View.GONE);  
		}
	}

	private void openHotspotInfo()
	{
		Intent intent = new Intent();
		intent.setClass(this, TXHotspotInfoActivity.class);
		this.startActivity(intent);
	}
	
	final void exitNearby()
	{
		SyncManager.getInstance().syncFriendStatus((Handler) null);
		
		// Set from the launching intent. The same extra is passed back to the main screen.
		if(backToStart)
		{
			Intent intent = new Intent();
			intent.putExtra("back_to_start", true);
			intent.setClass(this, TXMainActivity.class);
			this.startActivity(intent);
		}
		
		this.finish();
	}

	public TXUser findUser(long userId) {
		// Id 0 is the all-users session, which has no peer.
		if(userId==0) return null;
		
		return roomManager.findPeer(userId);
	}

	@Override
	public void onDeleteClicked(AdapterView<?> parent, View view, int position,
			long id, boolean leftToRight) {
		
		TXSession session = this.sessions.get(position);
		// A session with no messages has nothing to delete; canSwipe blocks the same rows.
		if(session.lastMessageDate==0) return;
		
		TXUser user = UserSession.getInstance().user;
		// Minus the session id is the peer's user id.
		DataManager.getInstance().removeMessages(session.indexID, -session.getId(), user.getId());
		sessions.remove(position);
		
		user = findUser(-session.getId());
		// An empty session is put back if the peer is still nearby, or if the row was the top one.
		// Position 0 with no user rebuilds the id-0 session, so the top slot is never lost.
		if(user!=null||position==0)
		{
			session = buildUserSession(user);
			sessions.add(position, session);
		}
		
		this.refreshSessionList();
	}

	@Override
	public void onCommentClicked(AdapterView<?> parent, View view,
			int position, long id, boolean leftToRight) {
		
	}

	@Override
	public boolean canSwipe(int position) {
		return sessions.get(position).lastMessageDate==0 ? false : true;
	}
	
	public Boolean isSessionAvailable(int sessionId)
	{
		// The argument goes straight to findUser as a user id. Id 0 always counts as available.
		if(sessionId==0) return true;
		
		TXUser user = findUser(sessionId);
		return user != null;
	}
	
	@Override
	public void finish()
	{
		// Only an IllegalArgumentException during release or stop is swallowed, so super.finish
		// still runs in that case.
		try
		{
			if(sessionDataManager!=null)
				sessionDataManager.release();
			roomManager.stopNearby();
		} catch (IllegalArgumentException e) {}
		super.finish();
	}
	
	@Override
    public void onBackPressed() {
		exitNearby();
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	rootView = (ViewGroup)LayoutInflater.from(this).inflate(LayoutIds.layout_nearby, null);
        this.setContentView(rootView);
        
        // Order matters: startNearby sets roomManager for initTitleBar, and initSessionList creates
        // the list before onResume merges into it.
        backToStart = this.getIntent().getBooleanExtra("back_to_start", false);
        startNearby();
        initTitleBar();
        initSessionList();
        onSend();
        initImageLoader();
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// loadSessions merges rather than clears, so positions survive across resumes.
		this.loadSessions();
		this.refreshSessionList();
	}
}
