/*
 * Pages through a list of photo paths full screen, with a title-bar checkbox that marks the
 * current photo. onCreate reads the select flag, start position, photo list and current selection
 * from the intent, and sets the selection limit. It then builds the views and picks a
 * MessageManager by scope type, registering a listener with it. Separate page-change and click
 * listener classes get this activity and work on its shared fields. The back key returns the
 * selection to the caller through returnSelection. sendSelection hands the selection to
 * loadImageInfos behind a loading dialog.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.adapter.PhotoPagerAdapter;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;

public class TXPhotoAlbumPreviewActivity extends TXBaseActivity {
	ViewPager viewPager;
	private PhotoPagerAdapter pagerAdapter;
	/**
	 * Index of the first photo shown, from the "photo_position" extra (default 0).
	 */
	private int currentPosition = 0;
	Button sendButton;
	Button finishButton;
	ArrayList<String> photoList;
	ViewPager.OnPageChangeListener pageChangeListener = new PhotoPageChangeListener(this);
	View.OnClickListener clickListener = new PhotoPreviewClickListener(this);
	TextView selectCountView;
	TextView pageNumberView;
	/**
	 * Size of photoList, or 0 when the extra is missing; used as the page label's denominator.
	 */
	int totalCount = 0;
	/**
	 * Selection limit set in onCreate.
	 */
	int maxSelectCount;
	/**
	 * onCreate replaces this with the intent's "photo_select_list", so it stays non-null only if
	 * the caller supplies that extra.
	 */
	ArrayList<String> selectedPhotos = new ArrayList<String>();
	private MessageManager selectionService;
	MessageListener selectionListener = new PhotoSelectResultListener(this);
	/**
	 * Read from this intent's own "is_photo_select" extra; either it or the static flag in
	 * TXPhotoAlbumActivity switches on finish-button mode.
	 */
	private boolean selectMode;

	private void setupViews() {
		setTitleAndStyle(R.string.photo_title, TXGroupsChatRoomActivity.currentScopeType);
		leftButton.setText(R.string.back);
		rightButton.setVisibility(View.GONE);
		rightCheckBox.setVisibility(View.VISIBLE);
		viewPager = (ViewPager) findViewById(R.id.album_preview_option_viewpager);
		sendButton = (Button) findViewById(R.id.album_preview_pohot_send);
		finishButton = (Button) findViewById(R.id.album_preview_pohot_finish);
		selectCountView = (TextView) findViewById(R.id.album_preview_pohot_select_count);

		pagerAdapter = new PhotoPagerAdapter(this, photoList);
		selectCountView.setVisibility(View.GONE);
		viewPager.setAdapter(pagerAdapter);
		// The get below requires a non-null photoList and a currentPosition within its range.
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(pageChangeListener);
		rightCheckBox.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		finishButton.setOnClickListener(clickListener);
		// The checkbox starts checked only if the photo shown first is already in the selection.
		rightCheckBox.setChecked(selectedPhotos.contains(photoList
				.get(currentPosition)));
		pageNumberView = (TextView) findViewById(R.id.album_preview_pagenumber);
		sendButton.setEnabled(false);
		finishButton.setEnabled(false);

		// With a non-empty selection both buttons are enabled and the count is shown; for example,
		// 3 selected photos show "3".
		if (selectedPhotos.size() > 0) {
			finishButton.setEnabled(true);
			sendButton.setEnabled(true);
			selectCountView.setVisibility(View.VISIBLE);
			selectCountView.setText(String.valueOf(selectedPhotos.size()));
		}

		// The same two flags that set maxSelectCount also choose finish over send.
		if (selectMode || TXPhotoAlbumActivity.isPhotoSelect) {
			finishButton.setVisibility(View.VISIBLE);
			sendButton.setVisibility(View.GONE);
		} else {
			finishButton.setVisibility(View.GONE);
			sendButton.setVisibility(View.VISIBLE);
		}
		// The label is 1-based: position 0 of 5 photos shows "1/5".
		pageNumberView.setText((currentPosition + 1) + "/" + totalCount);
	}

	/**
	 * Always returns the current selection with result 102, changed or not; the detail screen
	 * treats this as a list for resyncing its grid.
	 */
	final void returnSelection() {
		Intent data = new Intent();
		data.putStringArrayListExtra("photo_select_list",
				selectedPhotos);
		setResult(102, data);
		finish();
	}

	final void sendSelection() {
		if (selectedPhotos != null) {
			LoadingDialog.show(this, 0);
			if (selectionService != null)
				selectionService.loadImageInfos(selectedPhotos);
		}
	}

	@Override
	public void finish() {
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectMode = getIntent().getBooleanExtra(
				"is_photo_select", false);
		// In select mode the limit follows the static maxPhotoSelect, for example 9; otherwise it
		// is 6.
		maxSelectCount = (selectMode || TXPhotoAlbumActivity.isPhotoSelect ? TXPhotoAlbumActivity.maxPhotoSelect : 6);
		currentPosition = getIntent().getIntExtra(
				"photo_position", 0);
		photoList = getIntent().getStringArrayListExtra(
				"photo_detail_list");
		if (photoList != null)
			totalCount = photoList.size();
		// setupViews reads selectedPhotos, so it must be assigned before setupViews runs.
		selectedPhotos = getIntent().getStringArrayListExtra("photo_select_list");
		// The layout and the intent values must be ready before setupViews builds the views.
		setContentView(R.layout.layout_photo_album_preview);
		setupViews();
		if (TXGroupsChatRoomActivity.currentScopeType == 1)
			selectionService = ((TXApplication) getApplication())
					.getMessageSender();
		else
			selectionService = ((TXApplication) getApplication())
					.getNearbySender();

		if (selectionService != null)
			selectionService.addListener(selectionListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press counts, not auto-repeats; back returns the selection instead of
		// finishing with the default result.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnSelection();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
