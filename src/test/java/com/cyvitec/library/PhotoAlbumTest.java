package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import com.app.resources.ResourceIds;
import com.cyvitec.AppTestCase;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The photo album: the device's images by album, pick up to the caller's maximum, preview and
 * unpick, and the picked paths returned to the caller.
 */
public class PhotoAlbumTest extends AppTestCase {
	TXPhotoAlbumActivity albums;

	/** The host's MediaStore: the images table of the "media" provider. */
	public static class MediaImages extends ContentProvider {
		SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table images (_id integer primary key, _data text, _display_name text,"
					+ " bucket_id text, bucket_display_name text, date_added integer)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query("images", projection, selection, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return Uri.withAppendedPath(uri, "" + db.insert("images", null, values));
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void deviceImages() {
		Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
		image("/sdcard/DCIM/Camera/a.jpg", "1", "Camera", 1);
		image("/sdcard/DCIM/Camera/b.jpg", "1", "Camera", 2);
		image("/sdcard/DCIM/Camera/c.jpg", "1", "Camera", 3);
		image("/sdcard/Pictures/s.png", "2", "Screenshots", 4);
	}

	static void image(String path, String bucket, String name, int added) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, path);
		values.put(MediaStore.Images.Media.BUCKET_ID, bucket);
		values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.DATE_ADDED, added);
		app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	@Test
	public void picksUpToTheCallersMaximumAndReturnsThem() {
		TXPhotoAlbumDetailActivity detail = pickInCamera(2, 0, 1);
		assertEquals("2", detail.selectCountView.getText().toString());
		CheckBox third = check(detail, 2);
		assertFalse(third.isChecked());
		waitFor("toast", () -> toast() != null);
		assertEquals(detail.getString(com.app.resources.ResourceIds2.photo_max_warning, 2), toast());

		detail.finishButton.performClick();
		returnResult(detail, albums);
		assertEquals(12, shadowOf(albums).getResultCode());
		assertEquals(Arrays.asList("/sdcard/DCIM/Camera/c.jpg", "/sdcard/DCIM/Camera/b.jpg"), picked(albums));
		assertTrue(albums.isFinishing());
	}

	@Test
	public void previewUnpicksAndFinishes() {
		TXPhotoAlbumDetailActivity detail = pickInCamera(9, 0, 2);

		// a tap on the last photo opens it in the preview, ticked; unticking and going back
		// leaves one photo picked
		((GridView) detail.findViewById(ResourceIds.album_detail_pohot_grid)).performItemClick(null, 2, 0);
		TXPhotoAlbumPreviewActivity preview = follow(TXPhotoAlbumPreviewActivity.class);
		assertEquals("3/3", preview.pageNumberView.getText().toString());
		assertTrue(preview.rightCheckBox.isChecked());
		preview.rightCheckBox.performClick();
		preview.leftButton.performClick();
		returnResult(preview, detail);
		assertEquals("1", detail.selectCountView.getText().toString());

		// the preview button pages through the picked photos only; done there ends the pick
		detail.previewButton.performClick();
		preview = follow(TXPhotoAlbumPreviewActivity.class);
		assertEquals("1/1", preview.pageNumberView.getText().toString());
		preview.finishButton.performClick();
		returnResult(preview, detail);
		returnResult(detail, albums);
		assertEquals(12, shadowOf(albums).getResultCode());
		assertEquals(Arrays.asList("/sdcard/DCIM/Camera/c.jpg"), picked(albums));
	}

	/**
	 * Opens the album screen as a caller picking up to max photos, then the Camera album (3
	 * photos, newest first), and ticks the photos at the positions.
	 */
	TXPhotoAlbumDetailActivity pickInCamera(int max, int... positions) {
		Intent intent = new Intent(app(), TXPhotoAlbumActivity.class)
				.putExtra("is_photo_select", true).putExtra("max_photo_select", max);
		albums = launch(TXPhotoAlbumActivity.class, intent);
		GridView grid = (GridView) albums.findViewById(ResourceIds.photo_album_grid_view);
		waitFor("albums", () -> grid.getAdapter().getCount() == 2);
		int camera = "Camera".equals(albums.albums.get(0).getName()) ? 0 : 1;
		assertEquals(3, albums.albums.get(camera).getCount());
		grid.performItemClick(null, camera, 0);
		TXPhotoAlbumDetailActivity detail = follow(TXPhotoAlbumDetailActivity.class);
		for (int position : positions) {
			check(detail, position);
		}
		return detail;
	}

	/** Taps the select box of the photo at the position. */
	static CheckBox check(TXPhotoAlbumDetailActivity detail, int position) {
		GridView grid = (GridView) detail.findViewById(ResourceIds.album_detail_pohot_grid);
		View cell = grid.getChildAt(position);
		CheckBox box = (CheckBox) cell.findViewById(ResourceIds.photo_album_detail_item_checkbox);
		box.performClick();
		idle(0);
		return box;
	}

	/** Hands the finished activity's result to the activity that started it. */
	static void returnResult(Activity from, Activity to) {
		assertTrue(from.isFinishing());
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(),
				shadowOf(from).getResultIntent());
	}

	@SuppressWarnings("unchecked")
	static List<String> picked(Activity albums) {
		return (List<String>) shadowOf(albums).getResultIntent().getSerializableExtra("photo_select_list");
	}
}
