/*
 * Hosts the session list fragment while a hotspot room is active. onCreate stops TXMessageService
 * and looks up the fragment. Each onResume hands off any file the application kept for sharing and
 * then tells the fragment to enter. Voice call outcomes refresh the fragment's call visibility.
 * Back moves the task to the background instead of finishing, and onDestroy exits the whole app
 * when restartOnResume is set.
 */
package com.cyvitec.library.nearby;

import android.content.Intent;
import android.os.Bundle;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.TXBaseActivity;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.web.service.TXMessageService;
import com.cyvitec.library.TXNearByUserListActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.fragment.TXTongXiaoFragment;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.FileUtils;

import java.io.File;
import java.util.UUID;

public class TXHotspotSessionsActivity  extends TXBaseActivity {
	
	private TXTongXiaoFragment tongXiaoFragment;
	TXFiles sharedFile;
	
	private void openPendingShare()
	{
		TXApplication app = ((TXApplication)getApplication());
		
		String lastShare = app.getSharedFilePath();
		// With a pending path, a file record is built first, because the user list screen receives
		// only the record's generated id.
		if(lastShare!=null)
		{
			createFileRecord(lastShare);
			Intent i = new Intent();
			i.setClass(this, TXNearByUserListActivity.class);
			i.putExtra("SharedFile", sharedFile.id);
			startActivity(i);
		}
		
		// Cleared in every case, so a share is handed off only once even when the activity resumes
		// again.
		app.setSharedFilePath(null);
	}
	
	private void createFileRecord(String localFull)
	{
		File file = new File(localFull);
		
		sharedFile = new TXFiles();
		// A random UUID becomes the record id, which openPendingShare passes as the SharedFile
		// extra.
		sharedFile.id = UUID.randomUUID().toString();
		sharedFile.length = file.length();
		sharedFile.name = file.getName();
		sharedFile.localPath = localFull;
		sharedFile.createTimeLong = AppUtils.currentTime();
		sharedFile.status = 1;
		sharedFile.typei =FileUtils.getFileTypeCode(file.getName());

		// The record is stored under the current user and school and then added to the file cache.
		DataManager.getInstance().insertFile(sharedFile, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
		FileManager.getInstance().addToCache(sharedFile);
	}
	
	@Override
	public void onCallCancelled()
	{
		super.onCallCancelled();
		this.updateVoiceCallVisibility();
	}
	
	@Override
	public void onCallHangup()
	{
		super.onCallHangup();
		this.updateVoiceCallVisibility();
	}
	
	@Override
	public void onCallRejected()
	{
		super.onCallRejected();
		this.updateVoiceCallVisibility();
	}
	
	@Override
	public void onCallNoReply()
	{
		super.onCallNoReply();
		this.updateVoiceCallVisibility();
	}
	
	private void updateVoiceCallVisibility()
	{
		// findFragmentById can return null, so every call callback checks before refreshing.
		if(this.tongXiaoFragment!=null)
			this.tongXiaoFragment.updateVoiceCallVisibility();
	}
	
	@Override
    public void onBackPressed() {
		moveTaskToBack(true);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	Intent intent = new Intent(this, TXMessageService.class);
    	this.stopService(intent);
    	
        this.setContentView(LayoutIds.layout_hotspot_sessions);
        tongXiaoFragment = (TXTongXiaoFragment) getFragmentManager()
                .findFragmentById(ResourceIds.tongxiao_fragment);
    }
    
    @Override
	protected void onDestroy() {
    	if(restartOnResume)
    		((TXApplication)getApplication()).exitApp();
    	
		super.onDestroy();
    }

	@Override
	protected void onResume() {
		super.onResume();
		this.openPendingShare();
		if(tongXiaoFragment!=null)
		{
			tongXiaoFragment.onEnter();
		}
	}
}
