/*
 * Shows the current hotspot's name and SSID, and its password only to the host, all read once from
 * the NearbyManager's service info in onCreate. The exit button's label depends on whether this
 * device is hosting. In both cases the button opens a confirmation whose confirm branch resets the
 * service and returns to TXMainActivity. The back button only finishes this screen.
 */
package com.cyvitec.library.nearby;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.TXBaseActivity;
import com.cyvitec.nearby.hotspot.HotspotSession;
import com.cyvitec.nearby.net.NearbyManager;

public class TXHotspotInfoActivity  extends TXBaseActivity {
	NearbyManager roomManager;
	private HotspotSession hotspotInfo;
	
	private void initTitleBar()
	{
		super.setTitleRes(ResourceIds2.nearby_hotspot_info);
		setTitleBarColor(ColorResources.hotspot_titlebar_color);
		
		Drawable drawable= getResources().getDrawable(DrawableIds.back);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); 
		leftButton.setCompoundDrawables(drawable,null,null,null);
		leftButton.setText(ResourceIds2.back);
        leftButton.setOnClickListener(new HotspotInfoBackListener(this));
        
        rightButton.setVisibility(View.GONE); 
	}
	
	private void showHotspotInfo()
	{
		TextView idLabel = (TextView)findViewById(ResourceIds.hotspot_id_value);
		TextView ssidLabel = (TextView)findViewById(ResourceIds.hotspot_ssid_value);
		TextView passwordLabel = (TextView)findViewById(ResourceIds.hotspot_password_value);
		
		idLabel.setText(hotspotInfo.getName());
		ssidLabel.setText(hotspotInfo.getSsid());
		
		RelativeLayout hotspotPassLayout = (RelativeLayout)findViewById(ResourceIds.hotspot_password);
		
		// Holds the exit button label: close for the host, exit for a device that joined.
		int inRes = 0;
		if(hotspotInfo.getHosting()) {
			passwordLabel.setText(hotspotInfo.getPassword());
			inRes = ResourceIds2.nearby_hotspot_close;
		} else {
			// Only the host sees the password; for a joined device the whole row is hidden, not
			// just its value.
			hotspotPassLayout.setVisibility(View.GONE);
			inRes = ResourceIds2.nearby_hotspot_exit;
		}
		
		Button exitButton = (Button)findViewById(ResourceIds.exit_button);
		exitButton.setText(inRes);
		// ExitHotspotListener reaches roomManager through this activity to reset the service.
		exitButton.setOnClickListener(new ExitHotspotListener(this));
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = LayoutInflater.from(this).inflate(LayoutIds.layout_hotspot_info, null);
		this.setContentView(v);
		roomManager = ((TXApplication)getApplication()).peekNearbyService();
		// showHotspotInfo reads hotspotInfo, so it has to be fetched before showHotspotInfo runs.
		hotspotInfo = roomManager.getServiceInfo();
		
		initTitleBar();
		showHotspotInfo();
	}
}
