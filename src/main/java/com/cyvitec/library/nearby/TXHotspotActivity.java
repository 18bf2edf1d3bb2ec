/*
 * Hotspot screen where the user creates or joins a room by number. The create and join buttons
 * open a number picker, whose result calls createRoom or joinRoom; both show a loading dialog and
 * work through the NearbyManager taken from the application. Creation reports through
 * CreateRoomCallback and joining runs JoinRoomTask on a new thread, and both post to handler,
 * which closes the dialog and either opens TXHotspotSessionsActivity or shows an error dialog.
 */
package com.cyvitec.library.nearby;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.TXBaseActivity;
import com.cyvitec.library.view.wheel.TXNumberPicker;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.util.LoadingDialog;

public class TXHotspotActivity extends TXBaseActivity{
	
	NearbyManager roomManager;
	
	/**
	 * Built along with the activity, so it handles messages on the main thread; the background
	 * join posts here to reach the UI.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new HotspotActivityHandler(this);
	
	private void initTitleBar()
	{
		super.setTitleRes(ResourceIds2.nearby_hotspot);
		setTitleBarColor(ColorResources.hotspot_titlebar_color);
		
		Drawable drawable= getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
		leftButton.setCompoundDrawables(drawable,null,null,null);
		leftButton.setText(ResourceIds2.back);
        leftButton.setOnClickListener(new HotspotBackListener(this));
        
        rightButton.setVisibility(View.GONE); 
	}
	
	void showNumberPicker(View anchor, int strRes)
	{
		TXNumberPicker picker = new TXNumberPicker(this, null);
		picker.setMessage(strRes);
		picker.setOnPickerResultListener(new HotspotPickerListener(this, anchor));
		picker.show();
	}
	
	final void enterHotspotSessions()
	{
		unregisterLocalReceiver();
		Intent intent = new Intent();
		intent.setClass(this, TXHotspotSessionsActivity.class);
		this.startActivity(intent);
	}
	
	void createRoom(final String roomName)
	{
		try{
			LoadingDialog.show(this,0);
			roomManager.createHotspot(roomName, new CreateRoomCallback(this));
		}
		catch(Exception ex){
			ex.printStackTrace();
			showError(this.getResources().getString(ResourceIds2.nearby_createroom_fail));
		}
	}
	
	void joinRoom(final String roomName)
	{
		LoadingDialog.show(this,0);
		// The join blocks, so it runs off the UI thread; JoinRoomTask posts its result to handler.
		new Thread(new JoinRoomTask(this, roomName)).start();
	}
	
	final void showError(String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
		.setCancelable(false)
		.setPositiveButton(getResources().getString(ResourceIds2.confirm), new DismissDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();  
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = LayoutInflater.from(this).inflate(LayoutIds.layout_hotspot, null);
		this.setContentView(v);
		// roomManager has to be set here, before any button can lead to createRoom or joinRoom.
		roomManager = ((TXApplication)getApplication()).peekNearbyService();
		initTitleBar();
		
		Button createButton = (Button)findViewById(ResourceIds.createbutton);
		Button joinButton = (Button)findViewById(ResourceIds.joinbutton);
		
		HotspotButtonListener listener = new HotspotButtonListener(this, createButton, joinButton);
		createButton.setOnClickListener(listener);
		joinButton.setOnClickListener(listener);
	}
	
}
