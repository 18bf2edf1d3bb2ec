/*
 * FileViewer that shows a downloaded file's title bar with a back button and an open button.
 * showFile fills in a default local path and calls bindFile, which wires both buttons when
 * rootView is set; the open button carries the path in its tag, which openFile later reads.
 * createView only stores the context, so rootView must be assigned by other means before binding
 * does anything.
 */
package com.cyvitec.library.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.AppConfig;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;

import java.util.List;

public class FilePreviewPage implements FileViewer{
	public Context context;
	public View rootView;
	public RelativeLayout titleBar;
	public Button leftButton ;
	public Button rightButton ;
	public TextView titleText;
	
	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void release() {

	}

	@Override
	public View createView(Context context) {
		this.context = context;
		return null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void showFile(TXFiles files) {
		if(files != null) {
			if(AppUtils.isEmpty(files.localPath)) {
				// Same path formula as DownloadManager.addTask: download dir, then uuid, then the
				// extension of the name.
				files.localPath = AppConfig.getDownloadDir() + files.uuid + AppUtils.getFileExtension(files.name);
			}
			bindFile(files);
		}
	}

	@Override
	public void showFiles(List<TXFiles> filesList, int position) {
		if(filesList != null) {
			// position must be a valid index; get throws for an out-of-range one.
			TXFiles files = filesList.get(position);
			showFile(files);
		}	
	}
	
	public void bindFile(TXFiles files) {
		if(rootView != null) {
			titleBar = (RelativeLayout) rootView.findViewById(ResourceIds.title_bar);
			leftButton = (Button)rootView.findViewById(ResourceIds.titlebar_left_button);
			rightButton = (Button)rootView.findViewById(ResourceIds.titlebar_right_button);
			titleText = (TextView)rootView.findViewById(ResourceIds.titlebar_title_text);
	
			// rightButton is used without a null check, so the layout needs the right title-bar
			// button; the other views are optional.
			rightButton.setBackgroundResource(DrawableIds.file_open_bg);
			rightButton.setTag(files.localPath);
			
			if(titleText != null) {
				titleText.setText(files.name);
			}
			if(leftButton != null) {
				leftButton.setText(ResourceIds2.back);
				Drawable leftIcon= context.getResources().getDrawable(DrawableIds.back);
				leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
				leftButton.setCompoundDrawables(leftIcon, null, null, null); 
				leftButton.setOnClickListener(new BackClickListener(this));
			}
			rightButton.setOnClickListener(new OpenClickListener(this));
		}
	}
	
	public void openFile() {
		// Requires bindFile to have run, since the path comes from the tag it set.
		String localPath = rightButton.getTag().toString();
		AppUtils.openFile(context, localPath);
	}
}
