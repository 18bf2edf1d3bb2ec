package com.cyvitec.library.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.resources.ResourceIds;
import com.cyvitec.AppTestCase;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXImagesPreviewerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import uk.co.senab.photoview.PhotoView;

/**
 * Preview images (TXImagesPreviewerActivity): a pager of zoomable images; a tap closes it, a long
 * press saves the image to the camera folder.
 */
public class ImagesPreviewerTest extends AppTestCase {

	static String png(String name) throws Exception {
		File file = new File(AppConfig.getTempCacheDir(), name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return "file://" + file.getPath();
	}

	static TXImagesPreviewerActivity preview() throws Exception {
		ArrayList<String> ids = new ArrayList<String>();
		ids.add(png("one.png"));
		ids.add(png("two.png"));
		Intent intent = new Intent();
		intent.putStringArrayListExtra("imagesID", ids);
		intent.putExtra("imageIndex", 1);
		return launch(TXImagesPreviewerActivity.class, intent);
	}

	/** The PhotoView of the pager's current page, once its image is loaded. */
	static PhotoView currentImage(TXImagesPreviewerActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(ResourceIds.imagespreviewer_container);
		PhotoView[] image = new PhotoView[1];
		waitFor("the image", () -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				ViewGroup page = (ViewGroup) pager.getChildAt(i);
				PhotoView view = (PhotoView) page.getChildAt(0);
				if (page.getLeft() == pager.getScrollX() && view.getDrawable() != null
						&& view.getDrawable().getIntrinsicWidth() == 40) {
					image[0] = view;
				}
			}
			return image[0] != null;
		});
		return image[0];
	}

	static void touch(PhotoView view, long holdMillis) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		idle(holdMillis);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		idle(500);
	}

	@Test
	public void pagerShowsTheChosenImageAndATapCloses() throws Exception {
		TXImagesPreviewerActivity activity = preview();
		TextView number = (TextView) activity.findViewById(ResourceIds.imagespreviewer_pagenumber);
		assertEquals("2/2", number.getText().toString());
		touch(currentImage(activity), 0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressSavesToTheCameraFolder() throws Exception {
		TXImagesPreviewerActivity activity = preview();
		touch(currentImage(activity), 1000);
		ShadowDialog.getLatestDialog().findViewById(ResourceIds.image_option_favorite).performClick();
		File dir = new File(AppConfig.getCameraDir());
		waitFor("the saved image", () -> dir.listFiles() != null && dir.listFiles().length == 1);
		assertEquals(new File(AppConfig.getTempCacheDir(), "two.png").length(), dir.listFiles()[0].length());
		assertTrue(!activity.isFinishing());
	}
}
