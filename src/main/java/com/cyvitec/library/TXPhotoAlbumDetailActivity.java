/*
 * Shows the photos of one album in a selectable grid. onCreate takes the TXPhotoAlbum from the
 * "photo_album" extra, then uses its image list and name to build the views. It then picks a
 * MessageManager by TXGroupsChatRoomActivity.currentScopeType and registers selectionListener with
 * it. sendSelection passes the adapter's selected paths to that manager's loadImageInfos behind a
 * loading dialog. The listener is removed in both finish and onDestroy. A result from the preview
 * screen either forwards a finish upward or resyncs the grid's selection.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.adapter.PhotoAlbumDetailAdapter;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.library.view.StringListListener;
import com.cyvitec.model.TXPhotoAlbum;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;

public class TXPhotoAlbumDetailActivity extends TXBaseActivity {
	PhotoAlbumDetailAdapter adapter;
	ArrayList<String> photoPaths;
	AdapterView.OnItemClickListener itemClickListener = new PhotoItemClickListener(
			this);
	View.OnClickListener clickListener = new PhotoDetailClickListener(this);
	/**
	 * Given to the adapter and also called directly in onActivityResult with the list the preview
	 * returned.
	 */
	StringListListener selectionCallback = new SelectionCountListener(this);
	/**
	 * Registered with selectionService in onCreate; removed in finish and in onDestroy.
	 */
	MessageListener selectionListener = new PhotoSelectResultCallback(this);
	private String albumName;

	Button previewButton;
	Button sendButton;
	Button finishButton;
	TextView selectCountView;
	private GridView photoGrid;
	public final static int REQUEST_CODE_PREVIEW = 0x66;
	/**
	 * Result code from the preview meaning the user finished there; this screen then returns
	 * TXPhotoAlbumActivity.RESULT_CODE to its caller.
	 */
	public final static int RESULT_CODE_FINISH = 0x67;
	private MessageManager selectionService;

	private void setupViews() {
		setTitleWithStyle(albumName, TXGroupsChatRoomActivity.currentScopeType);
		leftButton.setText(R.string.back);
		rightButton.setText(R.string.cancel);
		photoGrid = (GridView) findViewById(R.id.album_detail_pohot_grid);
		previewButton = (Button) findViewById(R.id.album_detail_pohot_preview);
		sendButton = (Button) findViewById(R.id.album_detail_pohot_send);
		finishButton = (Button) findViewById(R.id.album_detail_pohot_finish);
		selectCountView = (TextView) findViewById(R.id.album_detail_pohot_select_count);

		adapter = new PhotoAlbumDetailAdapter(this, photoPaths,
				selectionCallback);
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(itemClickListener);
		sendButton.setOnClickListener(clickListener);
		previewButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		finishButton.setOnClickListener(clickListener);

		// The screen starts with no selection, so the action buttons start disabled.
		finishButton.setEnabled(false);
		sendButton.setEnabled(false);
		previewButton.setEnabled(false);

		selectCountView.setVisibility(View.GONE);
		// Select mode is the static flag that TXPhotoAlbumActivity sets; exactly one of finish and
		// send is visible.
		if (TXPhotoAlbumActivity.isPhotoSelect) {
			finishButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			finishButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
	}

	final void sendSelection() {
		// With no selected-paths list nothing happens and no dialog is shown.
		if (adapter.getSelectedPaths() != null) {
			LoadingDialog.show(this, 0);
			if (selectionService != null) {
				selectionService.loadImageInfos(adapter.getSelectedPaths());
			}
		}
	}

	@Override
	public void finish() {
		// Removing the listener here stops events as soon as finish is called, not only once the
		// activity is destroyed.
		if (selectionService != null)
			selectionService.removeListener(selectionListener);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (selectionService != null)
			selectionService.removeListener(selectionListener);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code is taken as carrying "photo_select_list"; the preview's back key
		// returns such a list with code 102. That list replaces the adapter's selection, then the
		// grid and the selection callback are refreshed.
		if (REQUEST_CODE_PREVIEW == requestCode) {
			if (RESULT_CODE_FINISH == resultCode) {
				setResult(TXPhotoAlbumActivity.RESULT_CODE, data);
				finish();
			} else {
				ArrayList<String> selectedPhotos = data
						.getStringArrayListExtra("photo_select_list");
				adapter.setSelectedPaths(selectedPhotos);
				adapter.notifyDataSetChanged();
				selectionCallback.onResult(selectedPhotos);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TXPhotoAlbum album = (TXPhotoAlbum) getIntent()
				.getSerializableExtra("photo_album");
		// Unchecked cast covered by the annotation; the adapter receives this list in setupViews.
		photoPaths = (ArrayList<String>) album.getImages();
		albumName = album.getName();
		// The layout must be set before setupViews looks up its views.
		setContentView(R.layout.layout_photo_album_detail);
		setupViews();
		// Scope type 1 selects getMessageSender; any other value selects getNearbySender.
		if (TXGroupsChatRoomActivity.currentScopeType == 1)
			selectionService = ((TXApplication) getApplication())
					.getMessageSender();
		else
			selectionService = ((TXApplication) getApplication())
					.getNearbySender();

		if (selectionService != null)
			selectionService.addListener(selectionListener);
	}
}
