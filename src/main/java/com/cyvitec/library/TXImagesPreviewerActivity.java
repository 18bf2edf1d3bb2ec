/*
 * Shows a set of images in a swipeable pager with a one-based page counter, plus open and save
 * buttons when a note was passed in. onCreate reads the image ids, note and start index from the
 * intent, runs setupViews, and then attaches pageChangeListener as the pager adapter.
 * createPageView builds one page: a PhotoView whose image comes from ImageLoader, a loading
 * spinner, and tap and long-press listeners. copyFile and decodeSampledBitmap are file helpers,
 * and saveImage runs ImageSaveTask on the thread pool.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.common.LogUtil;
import com.cyvitec.library.view.MyViewPager;
import com.cyvitec.model.TXNotes;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 *@description 图片预览器界面
 *
 */
public class TXImagesPreviewerActivity extends TXBaseActivity 
implements android.support.v4.view.ViewPager.OnPageChangeListener {

	private MyViewPager viewPager;
	private TextView pageNumberView;
	ArrayList<String> imageIds;
	TXNotes note;
	private int messageModel;
	private long imageSize;
	private uk.co.senab.photoview.IPhotoView photoAttacher;
	/**
	 * Despite its name, this field is the PagerAdapter that onCreate sets on the pager.
	 */
	android.support.v4.view.PagerAdapter pageChangeListener = new PreviewPageChangeListener(this);
	View.OnTouchListener touchListener = new PreviewTouchListener(this);
	
	/** 图片覆盖*/
	public static boolean copyFile(File oldFile, File newFile, 
			Boolean rewrite) {
		int byteread = 0; // 读取的字节数
		InputStream in = null;
		OutputStream out = null;
		
		// Nothing is copied, and false is returned, unless oldFile exists, is a regular file and
		// can be read.
		if(oldFile.exists() && oldFile.isFile() && oldFile.canRead()){
			// Missing parent folders of the target are created before the target is opened.
			if(!newFile.getParentFile().exists()) {
				newFile.getParentFile().mkdirs();
			}
			if(newFile.exists() && rewrite) {
				newFile.delete();		
			}
			try {
				in = new FileInputStream(oldFile);
				out = new FileOutputStream(newFile);
				byte[] buffer = new byte[1024];
				// read returns -1 at the end of the stream, which ends the loop; each chunk is
				// written with its exact length, so a 2500-byte file is copied as 1024, 1024 and
				// 452 bytes.
				while ((byteread = in.read(buffer)) > 0) {
					out.write(buffer, 0, byteread);
				}
				in.close();out.close();
			}catch (Exception e) {
				// Any error while copying is logged and reported as false; the finally block
				// closes both streams again, so a stream left open by the failure still gets
				// closed.
				LogUtil.error("readfile", e.getMessage());
				return false; 
			}finally {
				try { if(in != null) in.close(); } catch (Exception ex) {}
				try { if(out != null) out.close(); } catch (Exception ex) {}
			}
			return true;
		}
		return false;
	}
	
	/**图片加载 */
	final void saveImage(ImageView image, String imgPath){
		// The task runs on the shared thread pool, so it does not wait behind other AsyncTasks.
		ImageSaveTask task = new ImageSaveTask(this, imgPath);
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);		
	}

	/**二次取样 */
	private Bitmap decodeSampledBitmap(String path) {
		Bitmap bitmap = null;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills in the image's width and height, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int scaleFactor = 1;
		float widthRate = options.outWidth * 1.0F / AppUtils.getScreenSize().x;
		float heightRate = options.outHeight * 1.0F / AppUtils.getScreenSize().y;
		// The sample size is the larger of the width and height ratios to the screen, truncated to
		// an int; a 4000x3000 image on a 1080x1920 screen gives ratios 3.70 and 1.56, so
		// scaleFactor is 3, which BitmapFactory may round down to a power of two.
		scaleFactor = (int)Math.max(heightRate, widthRate);
		// Ratios below 2 truncate to 1 and leave inSampleSize at its default, so images up to
		// about twice the screen size decode at full resolution.
		if (scaleFactor > 1) {
			options.inSampleSize = scaleFactor;
		}
		options.inJustDecodeBounds = false;
		try{
			// A failed decode is caught and the method returns null.
			bitmap = BitmapFactory.decodeFile(path, options);
		}catch(Exception e){
		}
		return bitmap;
	}

	/**更新当前页面 */
	private void updatePageNumber(int selectPage) {
		// A null id list counts as zero images, and the page shown is one-based: index 0 of 5
		// images is passed to the format string as 1 and 5.
		int total = imageIds == null ? 0 : imageIds.size();
		String formatString = getResources().getString(ResourceIds2.images_pagenumber);
		Integer current = Integer.valueOf(selectPage+1);
		pageNumberView.setText(String.format(formatString,current,total));
	}

	/**初始化页面 */
	void setupViews() {
		viewPager = (MyViewPager) findViewById(ResourceIds.imagespreviewer_container);
		pageNumberView = (TextView) findViewById(ResourceIds.imagespreviewer_pagenumber);
		// With a single image the counter is hidden, though it is still filled in below.
		if(imageIds != null && imageIds.size() == 1) {
			pageNumberView.setVisibility(View.GONE);
		}
		updatePageNumber(0);
		Button buttonShow = (Button) findViewById(ResourceIds.button_open);
		final Button buttonSave = (Button) findViewById(ResourceIds.button_get);
		// Without a note, the open and save buttons are hidden and get no listeners.
		if(note == null) {
			buttonShow.setVisibility(View.GONE);
			buttonSave.setVisibility(View.GONE);
		} else{
			buttonShow.setOnClickListener(new OpenImageClickListener(this));
			buttonSave.setOnClickListener(new SaveImageClickListener(this));
		}
	}

	/** viewpager对应事件 onPageSelected*/
	@Override
	public void onPageSelected(int page) {
		updatePageNumber(page);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**收藏文件对话框*/
	public void showOptionsDialog(ImageView image, String imgId){
		// The options sheet uses the ActionSheet style, and its favorite entry's listener receives
		// the image, its id and the dialog.
		Dialog dialog = new Dialog(this, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(
		Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(LayoutIds.layout_images_option, null);
		TextView favoriteTextView = (TextView) layout.
				findViewById(ResourceIds.image_option_favorite);
		TextView cancel = (TextView) layout.findViewById(ResourceIds.image_option_cancel);
		favoriteTextView.setOnClickListener(
				new FavoriteClickListener2(this,image,imgId,dialog));
		// When the layout has a cancel entry, the dialog is given a larger minimum width and its
		// window is moved to the bottom; otherwise only a smaller minimum width is set.
		if (cancel != null) {
			cancel.setOnClickListener(new OptionCancelClickListener(this,dialog));
			layout.setMinimumWidth(1000);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams params = dialogWindow.getAttributes();
			params.x = 0;
			params.y = -1000;
			params.gravity = Gravity.BOTTOM;
			// onWindowAttributesChanged applies the edited parameters to the dialog's window.
			dialog.onWindowAttributesChanged(params);
		} else {
			layout.setMinimumWidth(300);
		}
		dialog.setContentView(layout);
		dialog.show();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	View createPageView(int page) {
		RelativeLayout view = new RelativeLayout(this);
		// With a null id list, the page is an empty layout that only has the click listener.
		if (imageIds != null) {
			PhotoView image = new  PhotoView(this);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);//缩放模式
			image.setAdjustViewBounds(true);
			// photoAttacher is overwritten by every page that is built, so it refers to the most
			// recently created page, which need not be the visible one.
			photoAttacher = image.getIPhotoViewImplementation();
			photoAttacher.setOnViewTapListener(new PhotoTapListener(this));
			// The spinner starts hidden and is handed to PreviewImageLoadListener together with
			// this screen.
			ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
			progressBar.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
					, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
			view.addView(image, layoutParams);
			view.addView(progressBar, lp);
			PreviewImageLoadListener listener = new PreviewImageLoadListener(this,progressBar);
			ImageLoader loader = new ImageLoader(this);
			loader.setListener(listener);
			// The loader is asked for the image at a fixed 3000 by 3000 size rather than the
			// device's screen size.
			final int screenWidth =3000;
			final int screenHeight=3000;
			// The id for this page is concatenated with an empty string before it is used as the
			// image key.
			loader.displayWithSize(image, ""+imageIds.get(page),DrawableIds.default_image ,screenWidth,screenHeight);
			// The long-click listener receives the image view and the page index.
			photoAttacher.setOnLongClickListener(new ImageLongClickListener(this,image,page));
		}
		view.setOnClickListener(new PreviewClickListener(this));
		return view;
	}

	/**主函数入口*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layout_images_previewer);
		imageIds   = getIntent().getStringArrayListExtra("imagesID");
		messageModel = getIntent().getIntExtra("message_model",0);
		imageSize = getIntent().getLongExtra("imageSize",0);
		note = (TXNotes)getIntent().getSerializableExtra("note_info");
		// setupViews must run before the pager is wired, because it finds viewPager.
		setupViews();
		// setupViews has to run first, because that is where viewPager is found.
		viewPager.setAdapter(pageChangeListener);
		viewPager.setOnPageChangeListener(this);
		// The start index defaults to 0, and passing true makes setCurrentItem scroll to it with
		// animation.
		int selectIndex = getIntent().getIntExtra("imageIndex", 0);
		viewPager.setCurrentItem(selectIndex,true);
		viewPager.setOnTouchListener(touchListener);
	}
}
