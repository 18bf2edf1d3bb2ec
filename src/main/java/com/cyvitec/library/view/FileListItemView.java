/*
 * List row for a downloadable file that inflates layout_filelistitem and shows the file's name,
 * size and time. For files in a download state it also shows a download area with progress,
 * percentage, byte counts, a start/pause toggle and a cancel button. bindFile loads a TXFiles and
 * can register the row's FileItemDownloadListener with the DownloadManager taken from the
 * application, which then pushes state changes back into the package-visible views. Button taps go
 * through FileItemClickListener, which uses the same file, manager and removal callback fields.
 */
package com.cyvitec.library.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.fragment.FileRemovalCallback;
import com.cyvitec.library.viewer.DownloadManager;
import com.cyvitec.library.viewer.FileDownloadListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;

import java.text.DecimalFormat;

/**
 * listview条目界面View
 */
public class FileListItemView extends RelativeLayout
{
	public ImageView thumbnail;
	public TextView nameText;
	public TextView sizeText;
	public TextView timeText;
	
	LinearLayout downloadLayout;
	ProgressBar downloadProgress;
	ToggleButton optionButton;
	Button cancelButton;
	private TextView percentText;
	private TextView progressText;
	
	/**
	 * This is the file currently shown: bindFile sets it, every download callback replaces it, and
	 * the button handler reads it.
	 */
	TXFiles file;
	FileRemovalCallback listener;
	DecimalFormat percentFormat = new DecimalFormat("#0.00");
	
	private OnClickListener itemClickListener = new FileItemClickListener(this);
	
	private FileDownloadListener downloadListener = new FileItemDownloadListener(this);
	
	Context context;
	DownloadManager downloadManager;
	
	public FileListItemView(Context context)
	{
		super(context);
		this.context = context;
		// The application context must be a TXApplication for this cast.
		downloadManager = ((TXApplication)context.getApplicationContext()).getDownloadManager();
		LayoutInflater.from(context).inflate(LayoutIds.layout_filelistitem, this);
		initViews();
	}
    
    //@method：更新当前正显示的文件下载进度
    void updateProgress(long size)
    {
    	if (file != null) {
            // Progress is a percent of file.length: 1024 of 4096 bytes gives 25 on the bar,
            // "25.00%" and both sizes formatted by AppUtils.formatFileSize. Nothing changes while
            // no file is bound.
            downloadProgress.setProgress((int) (size * 100f / file.length));
            
            // 更新百分比显示
            percentText.setText(percentFormat.format(size * 1f / file.length * 100) + "%");
            
            // 更新已下载/总大小显示
            String speedSizeText = AppUtils.formatFileSize(size) + "/" + AppUtils.formatFileSize(file.length);
            
            progressText.setText(speedSizeText);
	    }
    }

	private void initViews()
	{
		thumbnail = (ImageView) findViewById(ResourceIds.file_thumbnail);
		nameText = (TextView) findViewById(ResourceIds.file_name);
		sizeText = (TextView) findViewById(ResourceIds.file_size);
		timeText = (TextView) findViewById(ResourceIds.file_time);
		downloadLayout = (LinearLayout) findViewById(ResourceIds.file_download_layout);
		downloadLayout.setOnClickListener(new FileItemEmptyClickListener(this));
		downloadProgress = (ProgressBar) findViewById(ResourceIds.download_progress);
		optionButton = (ToggleButton) findViewById(ResourceIds.download_option_btn);
		cancelButton = (Button) findViewById(ResourceIds.cancel_download_btn);
		percentText = (TextView) findViewById(ResourceIds.download_progress_percent);
        progressText = (TextView) findViewById(ResourceIds.download_progress_text);
		// A max of 100 matches the percentages computed in updateProgress and in onProgress.
		downloadProgress.setMax(100);
		
		optionButton.setOnClickListener(itemClickListener);
		cancelButton.setOnClickListener(itemClickListener);
	}
	
	//@method: 移除下载监听
    public void attachDownloadListener()
    {
    	// Calls removeListener with the bound file's uuid and this row's download callbacks, so a
    	// file must be bound before this is called.
    	downloadManager.removeListener(file.uuid, downloadListener);
    }
	
	//@method: 设置FileRemovalCallback
	public void setListener(FileRemovalCallback listener){
        this.listener = listener;
	}
	
	//@method: 设置TXFiles信息
	public void bindFile(TXFiles fileItem, boolean bActivity)
	{
		// The area is hidden first so that a row bound to another file starts without the previous
		// file's download display.
		downloadLayout.setVisibility(View.GONE);
        file = fileItem;
        nameText.setText(fileItem.name);
        sizeText.setText(fileItem.size);
        timeText.setText(fileItem.createTime);
        
        // Statuses 6, 4 and 5 show the download area with the saved downloadSize, and only 6
        // checks the toggle. Any other status resets progress to zero.
        if (fileItem.status == 6 || fileItem.status == 4 || fileItem.status == 5) {
            downloadLayout.setVisibility(View.VISIBLE);
            if (fileItem.status == 6) {
                optionButton.setChecked(true);
            } else {
                optionButton.setChecked(false);
            }
            updateProgress(fileItem.downloadSize);
        } else {
            updateProgress(0);
        }
        // Only when bActivity is true does the row register for live callbacks; otherwise it shows
        // a fixed snapshot.
        if (bActivity) {
            downloadManager.addListener(fileItem.uuid, downloadListener);
        }
	}
	
	//隐藏下载部分的布局
	public void hideDownloadLayout(boolean isHidden)
	{
		// false leaves the visibility as it was, so this method never shows the area.
		if (isHidden) {
			downloadLayout.setVisibility(View.GONE);
		}
	}
}
