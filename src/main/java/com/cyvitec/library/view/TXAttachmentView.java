/*
 * Shows one attachment's icon with cloud, pause and circular progress overlays whose visibility
 * follows the file's status code and whether a local copy exists. setFile either stores a type-1
 * file directly or posts a FileRefreshTask carrying the file and check flag. refreshStatus derives
 * the local path, sets the overlays and, unless check is true, registers downloadListener with the
 * application's shared DownloadManager; unregisterListener removes it again. openOrDownload
 * chooses by status between resuming, pausing, opening the file list in TXFileOpenActivity or
 * showing the options dialog.
 */
package com.cyvitec.library.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXFileOpenActivity;
import com.cyvitec.library.viewer.DownloadManager;
import com.cyvitec.library.viewer.FileDownloadListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileUtils;

import java.io.Serializable;
import java.util.List;

public class TXAttachmentView extends RelativeLayout{

	private ImageView attachmentIcon;
	ImageView pauseIcon;
	ImageView cloudIcon;
	TXRoundProgress downloadProgress;
	List<TXFiles> files;
	TXFiles file;
	/**
	 * Created once per view so the same instance passed to addListener can later be handed to
	 * removeListener.
	 */
	private FileDownloadListener downloadListener = new AttachmentDownloadListener(this);
	private OnClickListener clickListener = new AttachmentClickListener3(this);
	AlertDialog actionDialog;
	Context context;
	//获得下载支持
	DownloadManager downloadManager;
	
	public TXAttachmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public TXAttachmentView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	/**
	 * Type-1 files are skipped entirely, so they get no overlay update and no listener; check true
	 * only updates the overlays, false also registers the listener.
	 */
	final void refreshStatus(boolean check){
        if(file == null || file.typei == 1){
            return;
        }
        // Rebuilt on every call from the download directory, the uuid and the name's extension,
        // replacing any localPath set earlier.
        file.localPath = AppConfig.getDownloadDir()+file.uuid+AppUtils.getFileExtension(file.name);
        boolean fileExist = AppUtils.fileExists(file.localPath);
        //文件不存在或者文件不是本地状态，需要显示下载图标
        if(file.status != 1 || !fileExist){
            cloudIcon.setVisibility(View.VISIBLE);
        }else{
            cloudIcon.setVisibility(View.GONE);
        }
        // Status 7 leaves progress and pause as they were; 4 and 6 show progress without pause, 5
        // shows progress with pause, any other status hides both.
        if(file.status != 7){
            if(file.status == 6
                    || file.status == 4){
                cloudIcon.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.VISIBLE);
                pauseIcon.setVisibility(View.GONE);
                // Percent is computed in float, e.g. 300 of 1200 bytes gives 0.25 * 100 = 25; a
                // length of 0 gives infinity or NaN, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                downloadProgress.setProgress((int)(file.downloadSize * 1.0f/file.length * 100));
            } else if(file.status == 5){
                cloudIcon.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.VISIBLE);
                downloadProgress.setProgress((int)(file.downloadSize * 1.0f/file.length * 100));
                pauseIcon.setVisibility(View.VISIBLE);
            } else {
                downloadProgress.setVisibility(View.GONE);
                pauseIcon.setVisibility(View.GONE);
            }
        }
        if(!check){
            // Keyed by uuid so the manager can report progress for this file to this view.
            downloadManager.addListener(file.uuid, downloadListener);
        }
	}
	
	private void initView() {
		// The cast requires the application object to be a TXApplication; the manager is shared
		// across all attachment views.
		downloadManager = ((TXApplication)context.getApplicationContext()).getDownloadManager();
		LayoutInflater.from(context).inflate(LayoutIds.layout_attachment, this);
		cloudIcon = (ImageView) findViewById(ResourceIds.cloud_icon);
		attachmentIcon = (ImageView) findViewById(ResourceIds.attachment_icon);
		downloadProgress = (TXRoundProgress) findViewById(ResourceIds.download_progress);
		pauseIcon = (ImageView) findViewById(ResourceIds.attachment_pause);
		// Matches the 0–100 percentage computed in refreshStatus.
		downloadProgress.setMax(100);
	}
	
	public ImageView getAttachmentIcon() {
		return attachmentIcon;
	}
	
	/**
	 * 设置要显示的文件
	 */
	public void setFile(TXFiles file, boolean check){
        // new Handler() binds to the calling thread's looper, so the task runs later on that
        // thread; type-1 files are only stored, with no overlay refresh.
        if(file.typei != 1){
        	//投递到消息队列中执行设置文件Task
        	new Handler().post(new FileRefreshTask(this, file, check));
        	
        } else {
            this.file = file;
        }
    }

	/**
	 * 显示文件操作Dialog
	 */
	public void showActionDialog(List<TXFiles> files, int position){
        // Does nothing until a file is bound; the dialog is kept in actionDialog.
        if(file != null){
            actionDialog = FileUtils.showOptionsDialog(file, context, clickListener);
        }
    }
	
	/**
	 * 取消监听
	 */
	public void unregisterListener(){
        if(file != null){
            downloadManager.removeListener(file.uuid, downloadListener);
        }
    }
	
	/**
	 * 打开文件或者下载文件
	 */
	public void openOrDownload(List<TXFiles> files, int position){
		// With no bound file the tap is ignored.
		if(file != null){
            // Enters the status branch for active or paused downloads (4, 5, 6) or any type other
            // than 1, 12 and 13; those three types in other states open straight in the viewer.
            if(file.status == 6 
                    || file.status == 4
                    || file.status == 5
                    ||(file.typei != 1 && file.typei != 12 && file.typei != 13)){
                // Statuses 4 and 6 count as running downloads, so a tap asks the manager to pause
                // this uuid.
                if(file.status != 6 && file.status != 4)
                {
                	if(file.status == 5)
                	{
                		// Status 5 resumes, with the manager checking the network first.
                		downloadManager.resumeWithNetworkCheck(file, context);
                	}
                	else 
                	{
                    // Only statuses 7 and 1 act here; the viewer opens only when the status is 1
                    // and the local file exists, otherwise the options dialog is shown.
                    if (file.status == 7 || file.status == 1) {
                        if (AppUtils.fileExists(file.localPath) && file.status == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, TXFileOpenActivity.class);
                            // The whole list and position are passed so the viewer can page
                            // between files; the cast requires the list to be Serializable.
                            intent.putExtra("file", (Serializable) files);
                            intent.putExtra("file_position", position);
                            context.startActivity(intent);
                        } else {
                            actionDialog = FileUtils.showOptionsDialog(file, context, clickListener);
                        }
                    	}
                    }
                }
                else 
                {
                    downloadManager.setPauseUuid(file.uuid);
                }
            } else {
                Intent intent = new Intent();
                intent.setClass(context, TXFileOpenActivity.class);
                intent.putExtra("file", (Serializable) files);
                intent.putExtra("file_position", position);
                context.startActivity(intent);
            }
        }
    }

}
