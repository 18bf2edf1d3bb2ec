/*
 * Shows the details of one file passed in the "file" extra: its name as title, its creator,
 * creation time and formatted size, with favorite and download buttons. onCreate sets the layout,
 * reads the file and group id, then setupViews fills the views and attaches the listeners.
 * Download progress lives in a layout that starts hidden, with a bar scaled to 100. startDownload
 * runs a DownloadThread on a new thread, and handler holds a DownloadHandler built around this
 * activity.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.view.TXIndexDownloadProgressBar;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;

public class TXFileInfoActivity extends TXBaseActivity {

	/**
	 * Created with the activity object itself, before onCreate runs.
	 */
	Handler handler = new DownloadHandler(this);

	TXFiles file;
	public TXIndexDownloadProgressBar downloadProgress;
	public Button downloadButton;
	public LinearLayout downloadLayout;
	/**
	 * Stays 0 when the intent has no "groupId" extra.
	 */
	int groupId = 0;

	/**
	 * Needs file to be set and the layout inflated; a null file throws at the title line.
	 */
	private void setupViews() {
		this.setTitleText(this.file.name);
		this.leftButton.setText(ResourceIds2.back);
		Drawable backIcon = this.getResources()
				.getDrawable(DrawableIds.back);
		backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
		this.leftButton
				.setCompoundDrawables(backIcon, null, null, null);

		this.rightButton.setVisibility(View.GONE);
		this.leftButton.setOnClickListener(new BackClickListener(this));

		ImageView thumbnailImage = (ImageView) this
				.findViewById(ResourceIds.file_thumbnail);
		TextView nameView = (TextView) this
				.findViewById(ResourceIds.file_name);
		nameView.setText(this.file.name);

		String senderString = this.getResources().getString(
				ResourceIds2.file_creator);
		TextView senderView = (TextView) this
				.findViewById(ResourceIds.file_sender);
		// The creator's name as this user keeps it; an unknown creator shows by id.
		TXUser creator = DataManager.getInstance().getUser(this.file.creatorId,
				UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
		senderView.setText(String.format(senderString,
				creator != null ? creator.getNickName() : String.valueOf(this.file.creatorId)));

		TextView sendTimeView = (TextView) this
				.findViewById(ResourceIds.file_sendtime);
		sendTimeView.setText(this.file.createTime);

		TextView fileSizeView = (TextView) this
				.findViewById(ResourceIds.file_size);
		fileSizeView.setText(AppUtils.formatFileSize(this.file.length));

		this.downloadLayout = (LinearLayout) this
				.findViewById(ResourceIds.download_layout);
		this.downloadLayout.setVisibility(View.GONE);
		this.downloadProgress = (TXIndexDownloadProgressBar) this
				.findViewById(ResourceIds.file_download_progress);
		this.downloadProgress.setMax(100.0f);

		this.downloadButton = (Button) this
				.findViewById(ResourceIds.file_download);
		Button favoriteButton = (Button) this
				.findViewById(ResourceIds.file_favorite);
		favoriteButton
				.setOnClickListener(new FavoriteClickListener(this));
		downloadButton.setOnClickListener(new DownloadClickListener(this));
	}

	final void onPlaceholder() {

	}

	/**
	 * Each call starts its own thread, and DownloadThread is given this activity.
	 */
	final void startDownload() {
		new Thread(new DownloadThread(this)).start();
	}

	/**
	 * The previewer gets a one-item list under "imagesID".
	 */
	private void openImagePreview(String path) {
		ArrayList<String> localList = new ArrayList<String>();
		localList.add(path);
		Intent intent = new Intent();
		intent.putStringArrayListExtra("imagesID", localList);
		intent.setClass(this, TXImagesPreviewerActivity.class);
		this.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.layout_file_info);
		// Read after setContentView but before setupViews, which dereferences it.
		this.file = (TXFiles) this.getIntent().getSerializableExtra("file");
		this.groupId = this.getIntent().getIntExtra("groupId", 0);
		this.setupViews();
	}

}
