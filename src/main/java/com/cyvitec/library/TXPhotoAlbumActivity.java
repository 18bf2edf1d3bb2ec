/*
 * Shows a grid of photo albums from external storage and acts as the entry point of the photo
 * picker. onCreate reads the selection mode and limit from the intent into static fields, builds
 * the title bar and grid, then loads the albums. If storage is mounted, the load runs as a
 * background task behind a loading dialog; otherwise a toast is shown. The static fields are read
 * later by the detail and preview screens. When a child screen returns RESULT_CODE, this screen
 * passes the data to its own caller.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.app.resources.R;
import com.cyvitec.library.adapter.PhotoAlbumAdapter2;
import com.cyvitec.model.TXPhotoAlbum;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TXPhotoAlbumActivity extends TXBaseActivity {
	private GridView albumGrid;
	List<TXPhotoAlbum> albums = new ArrayList<TXPhotoAlbum>();
	PhotoAlbumAdapter2 adapter;
	AdapterView.OnItemClickListener itemClickListener = new PhotoAlbumItemClickListener(this);
	public static final int REQUEST_CODE = 0x64;
	public final static int RESULT_CODE = 0x65;
	/**
	 * Static, so TXPhotoAlbumDetailActivity and TXPhotoAlbumPreviewActivity read it to choose
	 * between the finish and send buttons; each onCreate overwrites it.
	 */
	public static boolean isPhotoSelect = false;
	/**
	 * Static limit that the preview screen uses in select mode; it falls back to 9 when the intent
	 * has no "max_photo_select" extra.
	 */
	public static int maxPhotoSelect = 9;

	/**
	 * MediaStore image columns: file path, display name, row id, bucket id and bucket display
	 * name.
	 */
	final static String[] PROJECTION = new String[] {
			Media.DATA,
			Media.DISPLAY_NAME,
			Media._ID,
			Media.BUCKET_ID,
			Media.BUCKET_DISPLAY_NAME };


	private void setupViews() {
		setTitleAndStyle(R.string.photo_title, TXGroupsChatRoomActivity.currentScopeType);
		rightButton.setVisibility(View.GONE);
		leftButton.setText(R.string.back);
		leftButton.setOnClickListener(new PhotoAlbumBackClickListener(
				this));

		adapter = new PhotoAlbumAdapter2(this);
		albumGrid = (GridView) findViewById(R.id.photo_album_grid_view);
		albumGrid.setAdapter(adapter);
		albumGrid.setOnItemClickListener(itemClickListener);
	}

	private void loadAlbums() {
		// Without mounted external storage no task is started, so the grid stays empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastUtil.showToast(this, R.string.sdcard_didnot_found);
		} else {
			LoadingDialog.show(this, R.string.progress_loading);
			LoadPhotoAlbumsTask task = new LoadPhotoAlbumsTask(this);
			// Uses the shared thread pool rather than the default serial executor, so this load is
			// not queued behind other AsyncTasks.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// TXPhotoAlbumDetailActivity sets RESULT_CODE when its preview finishes; this screen then
		// ends and hands the same data to its caller with result 12.
		if (REQUEST_CODE == requestCode && RESULT_CODE == resultCode) {
			setResult(12, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_photo_album);
		// Both statics are set before setupViews and loadAlbums run, so later screens see this
		// launch's values.
		isPhotoSelect = getIntent().getBooleanExtra(
				"is_photo_select", false);
		maxPhotoSelect = getIntent().getIntExtra(
				"max_photo_select",
				9);
		setupViews();
		loadAlbums();
	}
}
