/*
 * Static helpers for an Android messaging client: styled dialogs, photo compression and upload,
 * message sound and vibration, SharedPreferences records, nearby-channel selection, and date,
 * version and file-name checks. Photos go from createPhotoInfo or createPhotoInfoForMode through
 * the set*Path helpers into a compress* method. That method writes a JPEG named by a random UUID
 * into AppConfig.getTempCacheDir(), and the helper stores the path with that directory prefix
 * stripped. uploadImage later rebuilds the full path as the cache dir plus that relative name.
 * Shared state is the lazily cached screenSize, the lastSoundTime throttle and the static df
 * formatter, and nearly every method needs AppConfig.getContext() to be set.
 */
package com.cyvitec.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.SoundResources;
import com.app.resources.StyleResources;
import com.cyvitec.application.TXApplication;
import com.cyvitec.common.CommonUtils;
import com.cyvitec.common.LogUtil;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.TXImagesPreviewerActivity;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.messaging.ImageSizeMode;
import com.cyvitec.listener.DialogCallback;
import com.cyvitec.model.TXCheckUser;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXUser;
import com.cyvitec.nearby.net.NearbyManager;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXImageUploadResponse;
import com.cyvitec.web.socket.WebCache;
import com.cyvitec.web.service.TXMessageService;
import com.cyvitec.web.service.TXNetWorkManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * The lint suppression covers the SimpleDateFormat instances built without a locale throughout the
 * class; unqualified calls such as isEmpty come from CommonUtils.
 */
@SuppressLint("SimpleDateFormat")
public class AppUtils extends CommonUtils {
	/**
	 * Return values of validateInputState: -1 for mode 2, otherwise how many of its four dates,
	 * taken in order, have already passed (0 to 4).
	 */
	public static final int STATE_INVALID = -1;
	public static final int STATE_NONE = 0;
	public static final int STATE_FIRST = 1;
	public static final int STATE_SECOND = 2;
	public static final int STATE_THIRD = 3;
	public static final int STATE_FOURTH = 4;

	/**
	 * Filled on the first getScreenSize call and never refreshed, so every later call returns that
	 * first measurement.
	 */
	private static Point screenSize;

	/**
	 * Tile counts that composeImageGrid can lay out; normalizeImageCount maps any other count down
	 * to one of these or to 0.
	 */
	private static int TWO_IMAGES = 2;
	private static int THREE_IMAGES = 3;
	private static int FOUR_IMAGES = 4;
	private static int SIX_IMAGES = 6;
	private static int NINE_IMAGES = 9;

	/**
	 * Pixel sizes for the 80x80 grid thumbnail. Each layout fills exactly 80 px: two or four tiles
	 * give 2*37 + 3*2 = 80, and six or nine give 3*24 + 4*2 = 80.
	 */
	private static int thumbnailSize = 80;
	private static int imageSizeTwo = 37;
	private static int imageSizeThree = 37;
	private static int imageSizeFour = 37;
	private static int imageSizeSix = 24;
	private static int imageSizeNine = 24;
	private static int imageSpacing = 2;

	/**
	 * Day-only formatter shared by isToday, which compares two dates by their formatted text.
	 */
	static SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Millisecond time of the last notification that notifyMessage let through; it drives the
	 * 2-second throttle.
	 */
	static long lastSoundTime = 0L;

	/**
	 * Days a repeated reminder text stays suppressed in shouldRemind; it must be strictly
	 * exceeded.
	 */
	private static int remindIntervalDays = 7;

	/**
	 * Rounds a photo count down to a supported grid size: 5 becomes 4, 7 or 8 becomes 6, 12
	 * becomes 9, and 0, 1 or a negative count becomes 0. Counts 2, 3, 4, 6 and 9 pass through
	 * unchanged.
	 */
	public static int normalizeImageCount(int images) {
		if (images == TWO_IMAGES) {
			images = TWO_IMAGES;
		} else if (images == THREE_IMAGES) {
			images = THREE_IMAGES;
		} else if (images >= FOUR_IMAGES && images < SIX_IMAGES) {
			images = FOUR_IMAGES;
		} else if (images >= SIX_IMAGES && images < NINE_IMAGES) {
			images = SIX_IMAGES;
		} else if (images < TWO_IMAGES) {
			images = 0;
		} else if (images >= NINE_IMAGES) {
			images = NINE_IMAGES;
		}

		return images;
	}

	/**
	 * The chained ternaries check the four date strings in order and stop at the first one not yet
	 * passed. For example, if token1 and phoneToken1 are past and token2 is still ahead, the
	 * result is STATE_SECOND. An unparseable date counts as not passed because isDatePassed
	 * returns false on ParseException.
	 */
	public static int validateInputState(int mode, String token1,
			String phoneToken1, String token2, String phoneToken2) {
		return mode == 2 ? STATE_INVALID
				: (!isDatePassed(token1) ? STATE_NONE
						: !isDatePassed(phoneToken1) ? STATE_FIRST
								: !isDatePassed(token2) ? STATE_SECOND
										: !isDatePassed(phoneToken2) ? STATE_THIRD
												: STATE_FOURTH);
	}

	/**
	 * The legacy setButton and setButton2 calls add the positive and negative buttons. A button is
	 * added only when its listener is non-null, so passing null for a listener omits that button.
	 * The dialog is shown before it is returned.
	 */
	public static AlertDialog showConfirmDialog(Context context, String title,
			String body, String okText, String cancelText,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		AlertDialog ab = new AlertDialog.Builder(context).create();
		ab.setTitle(title);
		ab.setMessage(body);
		if (okListener != null)
			ab.setButton(okText, okListener);

		if (cancelListener != null)
			ab.setButton2(cancelText, cancelListener);

		ab.show();

		return ab;
	}

	/**
	 * Builds the alert from the alert_ios layout inside a Dialog with the AlertIOSStyle theme. A
	 * zero resource id or a null title, message or hint keeps the layout's own text for that view.
	 */
	public static Dialog showIosAlert(Context context, String title, SpannableString message,
			int hintResId, boolean isEditText, int imeOptions,
			int cancelResId, int confirmResId, String hintString,
			DialogCallback callback, boolean stayAfterClick) {
		Dialog d = new Dialog(context, StyleResources.AlertIOSStyle);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutIds.alert_ios, null);
		TextView titleText = (TextView) view.findViewById(ResourceIds.title);
		TextView content = (TextView) view.findViewById(ResourceIds.message);
		TextView hint = (TextView) view.findViewById(ResourceIds.message1);
		EditText editText = (EditText) view
				.findViewById(ResourceIds.alert_input);
		Button cancelBtn = (Button) view.findViewById(ResourceIds.cancel_btn);
		Button confirmBtn = (Button) view.findViewById(ResourceIds.confirm_btn);
		if (cancelResId != 0) {
			cancelBtn.setText(cancelResId);
		}
		if (confirmResId != 0) {
			confirmBtn.setText(confirmResId);
		}

		if (hintString != null) {
			hint.setVisibility(View.VISIBLE);
			hint.setText(hintString);

		}
		if (title != null) {
			titleText.setText(title);
		}
		if (message != null) {
			content.setText(message);
		}

		if (isEditText) {
			editText.setVisibility(View.VISIBLE);
			// imeOptions goes to setInputType, so it is an InputType bitmask; 0 (TYPE_NULL) keeps
			// the input type set in the layout.
			if (imeOptions > 0) {
				editText.setInputType(imeOptions);
			}

			// hintResId is used as a string resource id, so callers that show the input field must
			// pass a valid one.
			editText.setHint(hintResId);
			editText.requestFocus();
		} else {
			editText.setVisibility(View.GONE);
		}

		// The cancel button gets InputConfirmListener and the confirm button gets
		// InputCancelListener. Each receives the stayAfterClick flag, the dialog, the callback and
		// the edit text.
		cancelBtn.setOnClickListener(new InputConfirmListener(stayAfterClick,
				d, callback, editText, context));
		confirmBtn.setOnClickListener(new InputCancelListener(stayAfterClick,
				d, callback, editText, context));
		d.setContentView(view);
		d.show();
		// ShowKeyboardTask runs 500 ms after show(), when the dialog is on screen. The Handler
		// binds to the calling thread's Looper, so this must be called from a thread with a
		// Looper, normally the UI thread.
		if (editText.getVisibility() == View.VISIBLE) {
			Handler handler = new Handler();
			handler.postDelayed(new ShowKeyboardTask(context, editText), 500);
		}
		return d;
	}
	
	public static  Dialog showIosAlertText(Context context, String title, String message,
			int hintResId, boolean isEditText, int imeOptions,
			int cancelResId, int confirmResId, String hintString,
			DialogCallback callback, boolean stayAfterClick) {
		
		// Wraps the plain message in a SpannableString so text callers share the styled-message
		// path.
		return showIosAlert(context, title, new SpannableString(message), 
				hintResId, isEditText, imeOptions,
				cancelResId, confirmResId, hintString,
				callback, stayAfterClick);
	}

	public static Dialog showIosAlertSimple(Context context, String title,
			String message, int inputHintResId, boolean isEditText,
			int cancelResId, int confirmResId, DialogCallback callback) {

		// Uses a TYPE_NULL input type (the layout default), no secondary hint text, and
		// stayAfterClick false.
		return showIosAlertText(context, title, message, inputHintResId,
				isEditText, InputType.TYPE_NULL, cancelResId, confirmResId,
				null, callback, false);
	}

	/**
	 * Draws up to nine bitmaps onto one 80x80 ARGB canvas at positions fixed per layout. The count
	 * is normalized first, so 5 photos draw only the first 4 and a count of 0 returns a blank
	 * bitmap. drawBitmap does not scale, so the photos must already be tile-sized and the list
	 * must hold at least the normalized count.
	 */
	public static Bitmap composeImageGrid(ArrayList<Bitmap> photos, int num) {
		num = normalizeImageCount(num);

		if (photos == null) {
			// With no photos, the launcher icon scaled to the layout's tile size stands in for
			// every tile, and the same Bitmap object is added num times.
			int size = getLayoutSize(num);

			photos = new ArrayList<Bitmap>();
			Bitmap bmp = BitmapFactory.decodeResource(AppConfig.getContext()
					.getResources(), DrawableIds.ic_launcher);
			bmp = Bitmap.createScaledBitmap(bmp, size, size, true);

			for (int i = 0; i < num; i++) {
				photos.add(bmp);
			}
		}

		int x, y;

		// Initial coordinates for the layouts that do not set both x and y on every tile.
		x = y = imageSpacing;

		Bitmap map = Bitmap.createBitmap(thumbnailSize, thumbnailSize,
				Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(map); // 产生一个同样大小的画布

		for (int i = 0; i < num; i++) {
			// Two tiles sit side by side, centered vertically: x is 2 or 41, and y is (80 - 37) /
			// 2 = 21.
			if (num == TWO_IMAGES) {
				if (i == 0) {
					x = imageSpacing;
				} else if (i == 1) {
					x = imageSizeTwo + 2 * imageSpacing;
				}

				y = (thumbnailSize - imageSizeTwo) / 2;
			} else if (num == THREE_IMAGES) {
				if (i == 0) {
					x = (thumbnailSize - imageSizeThree) / 2;
					y = imageSpacing;
				} else if (i == 1) {
					x = imageSpacing;
					y = imageSizeThree + 2 * imageSpacing;
				} else if (i == 2) {
					x = imageSizeThree + 2 * imageSpacing;
					y = imageSizeThree + 2 * imageSpacing;
				}
			} else if (num == FOUR_IMAGES) {
				if (i < 2) {
					y = imageSpacing;
				} else if (i >= 2 && i < 4) {
					y = imageSizeFour + 2 * imageSpacing;
				}

				if (i % 2 == 0) {
					x = imageSpacing;
				} else if (i % 2 == 1) {
					x = imageSizeFour + 2 * imageSpacing;
				}
			} else if (num == SIX_IMAGES) {
				if (i < 3) {
					y = (thumbnailSize - imageSizeSix) / 2;
				} else if (i >= 3 && i < 6) {
					y = (thumbnailSize - imageSizeSix) / 2 + imageSizeSix
							+ imageSpacing;
				}
				if (i % 3 == 0) {
					x = imageSpacing;
				} else if (i % 3 == 1) {
					x = imageSizeSix + 2 * imageSpacing;
				} else if (i % 3 == 2) {
					x = 2 * imageSizeSix + 3 * imageSpacing;
				}
			} else if (num == NINE_IMAGES) {
				if (i < 3) {
					y = imageSpacing;
				} else if (i >= 3 && i < 6) {
					y = imageSizeNine + 2 * imageSpacing;
				} else if (i >= 6 && i < 9) {
					y = 2 * imageSizeNine + 3 * imageSpacing;
				}

				if (i % 3 == 0) {
					x = imageSpacing;
				} else if (i % 3 == 1) {
					x = imageSizeNine + 2 * imageSpacing;
				} else if (i % 3 == 2) {
					x = 2 * imageSizeNine + 3 * imageSpacing;
				}
			}

			c.drawBitmap(photos.get(i), x, y, null);

		}

		return map;
	}

	/**
	 * Rebuilds the local file path from the cache dir plus either imageInfo.path (the thumbnail)
	 * when uploadPath is true, or imageInfo.name (the larger copy) otherwise. The path is then
	 * uploaded under the session user's id. On success, the same ImageInfo object is changed in
	 * place and returned, not a copy. A result that is not OK returns null with no toast.
	 */
	public static ImageInfo uploadImage(ImageInfo imageInfo, boolean uploadPath, boolean isRename) {
		if (imageInfo == null) {
			return null;
		}
		
		ImageInfo uploadedInfo = null;
		try {
			String path = null;
			if(uploadPath){
				path = AppConfig.getTempCacheDir() + imageInfo.path;
			}else{
				path = AppConfig.getTempCacheDir() + imageInfo.name;
			}
			
			File imageFile = new File(path);
			TXImageUploadResponse response = ServiceGateway.uploadImageDeferred(null,
					UserSession.getInstance().user.getId(), imageFile);

			if (response.resultOK()) {
				
				// The renamed file keeps the server's image UUID as its name, so the relative name
				// now stored in imageInfo still resolves to the local copy under the cache dir.
				String newPath = AppConfig.getTempCacheDir() + response.getImageUuid();
				
				uploadedInfo = imageInfo;
				
				if (uploadPath) {
					uploadedInfo.path = response.getImageUuid();
				} else {
					uploadedInfo.name = response.getImageUuid();
				}
				
				if (isRename) {
					imageFile.renameTo(new File(newPath));
				}		
			}
		} catch (ServiceException e) {
			// The toast tells the user whether the device has no active network or the upload
			// itself failed; the method then returns null.
			e.printStackTrace();
			if (TXNetWorkManager.getActiveNetwork(AppConfig.getContext()) == null) {
				ToastUtil.showToast(AppConfig.getContext(), ResourceIds2.none_net_work);
			} else {
				ToastUtil.showToast(AppConfig.getContext(), ResourceIds2.upload_photo_error);
			}
		}

		return uploadedInfo;
	}

	/**
	 * Needs the file to exist. info.path comes from compressImageLayout when thumbnail is true and
	 * from compressImageMedium otherwise, and info.name comes from compressImageSmall. The info is
	 * returned only when both are set. url and key both get the extension without its dot, so
	 * photo.JPG gives JPG. Any exception, including a failed decode whose null result breaks
	 * setCompressedPath, ends in null.
	 */
	public static ImageInfo createPhotoInfo(String photoPath, int thumbnailQuality, int thumbnailSize, boolean thumbnail) {
		try {
			if (fileExists(photoPath)) {
				ImageInfo imageInfo = new ImageInfo();
				String photoType = AppUtils.getFileExtension(photoPath)
						.replace(".", "");
				setCompressedImagePath(imageInfo, photoPath, thumbnailQuality, thumbnail);
				setCompressedPath(imageInfo, photoPath);

				if (imageInfo.path != null && imageInfo.name != null) {
					imageInfo.url = photoType;
					imageInfo.key = photoType;

					return imageInfo;
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * imageInfo.x must hold the clamped aspect ratio before setThumbnailPath runs, because
	 * compressImage's crop branch reads x to choose which axis to crop. Each mode checks only the
	 * fields it produced. A mode outside the three listed returns an info that has only x, url and
	 * key set.
	 */
	public static ImageInfo createPhotoInfoForMode(String photoPath,
			ImageSizeMode mode, int thumbnailQuality, int originalQuality) {
		try {
			if (fileExists(photoPath)) {
				ImageInfo imageInfo = new ImageInfo();
				imageInfo.x = AppUtils.getAspectRatio(photoPath);
				String photoType = AppUtils.getFileExtension(photoPath).replace(
						".", "");
				
				if (mode == ImageSizeMode.BOTH) {
					setThumbnailPath(imageInfo, imageInfo.x, photoPath, thumbnailQuality);
					setOriginalPath(imageInfo, photoPath, originalQuality);

					if (imageInfo.path == null || imageInfo.name == null) {
						return null;
					}
				} else if (mode == ImageSizeMode.THUMBNAIL) {
					setThumbnailPath(imageInfo, imageInfo.x, photoPath, thumbnailQuality);

					if (imageInfo.path == null) {
						return null;
					}
				} else if (mode == ImageSizeMode.ORIGINAL) {
					setOriginalPath(imageInfo, photoPath, originalQuality);
					if (imageInfo.name == null) {
						return null;
					}
				}

				imageInfo.url = photoType;
				imageInfo.key = photoType;

				return imageInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * A day offset of -1 gives the yesterday string and 0 gives null. Every other offset, future
	 * days and older past days alike, gives the weekday name taken from calendar.
	 */
	private static String getWeekdayLabel(int days, Calendar calendar) {
		int resId = 0;
		switch (days) {
		case -1:
			resId = ResourceIds2.YESTERDAY;
			break;
		case 0:
			break;
		default:
			switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				resId = ResourceIds2.SUNDAY;
				break;
			case Calendar.MONDAY:
				resId = ResourceIds2.MONDAY;
				break;
			case Calendar.TUESDAY:
				resId = ResourceIds2.TUESDAY;
				break;
			case Calendar.WEDNESDAY:
				resId = ResourceIds2.WEDNESDAY;
				break;
			case Calendar.THURSDAY:
				resId = ResourceIds2.THURSDAY;
				break;
			case Calendar.FRIDAY:
				resId = ResourceIds2.FRIDAY;
				break;
			case Calendar.SATURDAY:
				resId = ResourceIds2.SATURDAY;
				break;
			default:
				break;
			}
			break;
		}
		return resId == 0 ? null : AppConfig.getContext().getResources().getString(resId);
	}

	/**
	 * Values are shown with one decimal, with unit limits at 1024 and 1048576. For example, 500
	 * gives 500.0B, 1536 gives 1.5KB, and 3145728 gives 3.0M. Larger sizes stay in M.
	 */
	public static String formatFileSize(long size) {
		DecimalFormat format = new DecimalFormat("#0.0");
		return size < 1024L ? format.format(size) + "B"
				: size < 1048576L ? format.format(size / 1024.0) + "KB"
						: format.format(size / 1048576.0) + "M";
	}

	/**
	 * Makes a layout thumbnail whose short side is at most 196 px and whose long side is at most
	 * 608. A bounds-only decode reads the size first. Very tall or very wide images are scaled to
	 * a 196 px short side and cut to 608 along the long side; other images are fit inside 608x608.
	 * Returns the absolute file path, or null when decoding fails.
	 */
	private static String compressImageLayout(String srcPath, int quality, ImageInfo imageInfo){
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		BitmapFactory.decodeFile(srcPath, newOpts);
		
		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		
		// 默认不压缩也不裁剪
		int w = width;
		int h = height;
		int cropW = width;
		int cropH = height;
		int sampleSize = 1;
		boolean scale = false;
		boolean crop = false;
		
		// An unreadable file gives height 0 here; the second decode then returns null, and so does
		// the method.
		float widthByHeightRatio = width * 1.0f / height;
		// Tall images: if width is already 196 or less, the top 608 rows are kept. For example,
		// 1000x4000 gives a scale of about 5.10, so w = 196, h = 784 and the crop height is capped
		// at 608.
		if(widthByHeightRatio < 0.5590062f){
			// width small than height
			if(height >= 608){
				if(width <= 196){
					// only crop
					h = 608;
					cropW = width;
					cropH = 608;
					crop = true;
				}else{
					// both
					float doubleScale  = width * 1.0f / 196;
					sampleSize = (int) Math.floor(doubleScale);
					w = 196;
					h = (int) (height / doubleScale);
					cropW = 196;
					cropH = h > 608 ? 608 : h;
					scale = true;
					crop = true;
				}
			}
		}else if(widthByHeightRatio > 1.7888889f){
			//width large than height
			if(width >= 608){
				if(height <= 196){
					// only crop
					w = 608;
					cropW = 608;
					cropH = height;
					crop = true;
				}else{
					// both
					float doubleScale  = height * 1.0f / 196;
					sampleSize = (int) Math.floor(doubleScale);
					w = (int) (width / doubleScale);
					h = 196;
					cropW = w > 608 ? 608 : w;
					cropH = 196;
					scale = true;
					crop = true;
				}
			}
		}else{
			// both scale
			float scaleWidth = width * 1.0f / 608;
			float scaleHeight = height * 1.0f / 608;
			if(scaleWidth > 1.0f || scaleHeight > 1.0f){
				if(scaleWidth >= scaleHeight){
					sampleSize = (int) Math.floor(scaleWidth);
					w = 608;
					h = (int) (height / scaleWidth);
					cropW = 608;
					cropH = h;
				}else{
					sampleSize = (int) Math.floor(scaleHeight);
					w = (int) (width / scaleHeight);
					h = 608;
					cropW = w;
					cropH = 608;
				}
				scale = true;
				crop = true;
			}
		}
		
		newOpts.inJustDecodeBounds = false;
		// check Config
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取可被回收的位图
		newOpts.inPurgeable = true;
		// 设置图片共享
		newOpts.inInputShareable = true;
		// inSampleSize is only a coarse power-of-two reduction in the decoder, so the decoded
		// bitmap is usually larger than w x h; the matrix step below finishes the scaling.
		newOpts.inSampleSize = sampleSize;

		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		if (bitmap == null) {
			return null;
		}

		// The scale factors map decoded pixels to target pixels. realW and realH are the crop size
		// in decoded pixels, taken from the top-left corner and clamped to the bitmap. For
		// example, 1000x4000 decoded at 250x1000 gives a scale of 0.784 and realH = 608 / 0.784 =
		// 775, which yields a 196x608 result.
		if (crop) {
			Bitmap mapBuff = bitmap;
			int w1 = mapBuff.getWidth();
			int h1 = mapBuff.getHeight();
			float scaleW = 1;
			float scaleH = 1;
			if (scale) { // + 实现缩放
				scaleW = w * 1.0f / w1;
				scaleH = h * 1.0f / h1;
			}
			Matrix matrix = new Matrix(); // 创建操作图片用的matrix对象
			matrix.setScale(scaleW, scaleH); // 设置缩放比例
			int realW = (int) (cropW / scaleW);
			int realH = (int) (cropH / scaleH);
			if (realW > w1) {
				realW = w1;
			}
			if (realH > h1) {
				realH = h1;
			}
			bitmap = Bitmap.createBitmap(mapBuff, 0, 0, realW, realH,
					matrix, false); // 调用Bitmap的createBitmap()方法来创建新的位图
		}

		if (bitmap == null) {
			return null;
		}

		// The output width is stored in height and the output height in rotation, with x set to
		// their ratio; compressImageMedium and compressImage's crop branch use the same fields the
		// same way.
		imageInfo.height = bitmap.getWidth();
		imageInfo.rotation = bitmap.getHeight();
		imageInfo.x = imageInfo.height * 1.0f / imageInfo.rotation;

		String filePath = null;
		try{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			// 将Bitmap通过JPEG格式压缩，quality:0-100，100表示就不压缩
			// 压缩后的数据存放到baos中
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			bitmap.recycle();
			
			// baos 转换为 byte[]
			byte[] bytes = baos.toByteArray();
			
			// The random UUID name keeps files from colliding in the cache dir. Callers strip the
			// cache-dir prefix and keep the relative name. The path is returned even when the
			// write throws, since the exceptions are only printed.
			filePath = AppConfig.getTempCacheDir() + UUID.randomUUID();
		    FileOutputStream tmpos = new FileOutputStream(filePath);
		    tmpos.write(bytes, 0, bytes.length);
		    
		    if(tmpos != null){
		    	tmpos.close();
		    }
		}catch(FileNotFoundException e){
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return filePath;
	}
	
	/**
	 * Produces the larger copy, aiming at 1080x1920. Very tall images scale by width unless they
	 * are already 1080 wide or less, moderate ratios scale by the larger overflow, and very wide
	 * images scale by height only when taller than 1920. For example, 4032x3024 gives max(3.73,
	 * 1.575) = 3.73, which rounds to a sample of 4.
	 */
	private static String compressImageSmall(String srcPath, ImageInfo imageInfo) {
		float fixedWidth = 1080.0f;
		float fixedHeight = 1920.0f;
		float scale = 1;
		
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		BitmapFactory.decodeFile(srcPath, newOpts);
		
		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		
		float widthByHeightRatio = width * 1.0f / height;
		float scaleWidth = width * 1.0f / fixedWidth;
		float scaleHeight = height * 1.0f / fixedHeight;
		float sampleScale = scaleWidth;
		
		if(widthByHeightRatio < 0.5590062f){
			// width small than height
			if(width <= 1080){
				// not need compress
				sampleScale = 1;
			}
		}else if(!(widthByHeightRatio > 1.7888889f)){
			// 等比例缩放，抓大放小
			sampleScale = Math.max(scaleWidth, scaleHeight);
		}else if(height > 1920){
			//width large than height
			sampleScale = scaleHeight;
		}else{
			// not need compress
			sampleScale = 1;
		}
		
		newOpts.inJustDecodeBounds = false;
		// check Config
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取可被回收的位图
		newOpts.inPurgeable = true;
		// 设置图片共享
		newOpts.inInputShareable = true;
		
		// A factor below 1 would mean enlarging the image, so scale stays 1 and the image is never
		// upscaled.
		if (!(sampleScale < 1)) {
			scale = sampleScale;
		}
		newOpts.inSampleSize = Math.round(scale);
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		if (bitmap == null) {
			return null;
		}

		// JPEG quality falls as the reduction grows, using the float factor rather than the
		// rounded sample. A factor of 1 gives 80, 2.5 gives 32, 3.73 gives 21, and anything over 4
		// gives 20.
		int quality = scale <= 4 ? (int) (80 / scale) : 20;
		
		// Full-size copies store their width in y and their height in width, the same pair
		// compressImage uses when it does not crop.
		imageInfo.y = bitmap.getWidth();
		imageInfo.width= bitmap.getHeight();
		String filePath = null;
		try {
			filePath = AppConfig.getTempCacheDir() + UUID.randomUUID();
			FileOutputStream tmpos = new FileOutputStream(filePath);
			
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, tmpos);
			bitmap.recycle();

			if (tmpos != null) {
				tmpos.flush();
				tmpos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return filePath;
	}
	
	/**
	 * Decodes srcPath scaled toward fixedWidth x fixedHeight, optionally center-cropped to
	 * imageInfo.x, and writes it as JPEG to a new cache file whose absolute path is returned.
	 * Returns an empty string, not null, when decoding fails. Throws IOException only from the
	 * final file write.
	 */
	public static String compressImage(String srcPath, float fixedWidth, float fixedHeight,
			int quality, boolean crop, ImageInfo imageInfo, boolean adjustSize) throws IOException {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		BitmapFactory.decodeFile(srcPath, newOpts);
		
		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		
		if((width > fixedWidth) || (height > fixedHeight)){
			float scaleWidth = width / fixedWidth;
			float scaleHeight = height / fixedHeight;
			float scale = Math.max(scaleWidth, scaleHeight);
			
			// Without crop, the sample comes from the larger overflow, so both sides end up near
			// or inside the bounds. An image already inside the bounds keeps the default sample,
			// which the decoder treats as 1.
			newOpts.inSampleSize = (int) Math.floor(scale);
			
			// When cropping, the sample follows the side that survives the crop: height for wide
			// ratios (x > 1) and width otherwise, so the short side still covers the target. A
			// floor of 0 is raised to 1.
			if(crop){	
				if(imageInfo.x > 1){
					// 宽度比较大
					newOpts.inSampleSize = (int) (Math.floor(scaleHeight) == 0 ? 1 : Math.floor(scaleHeight));
				}else{
					// 高度比较大
					newOpts.inSampleSize = (int) (Math.floor(scaleWidth) == 0 ? 1 : Math.floor(scaleWidth));
				}	
			}

			// With adjustSize, the caller's quality is replaced. For example, 3000x2000 into
			// 1080x1920 gives a scale of 2.78, a sample of 2 and a quality of 100 / 2.78 = 35. A
			// sample above 5 forces 20, and an image that fits gets 100.
			if (adjustSize) {
				if(newOpts.inSampleSize > 5 ){
					quality = 20;
				}else{
					quality = (int) (100 / scale);
				}
			}
			
		} else if (adjustSize) {
			quality = 100;
		}
		newOpts.inJustDecodeBounds = false;
		// check Config
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取可被回收的位图
		newOpts.inPurgeable = true;
		// 设置图片共享
		newOpts.inInputShareable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		if (bitmap == null) {
			return "";
		}

		if (crop) {
			int w1 = bitmap.getWidth();
			int h1 = bitmap.getHeight();
			
			int realW = w1;
			int realH = h1;
			int cropX = 0;
			int cropY = 0;
			
			// The crop is centered on the longer axis. For a wide ratio of 2.4 on a decoded
			// 300x100 bitmap, realW is 240 and cropX is 30. For tall ratios, realH = w1 / x is
			// centered vertically. Both are clamped to the bitmap.
			if(imageInfo.x > 1){
				// 宽度比较大
				realW = (int) (h1 * imageInfo.x);
				cropX = (w1 - realW) / 2 < 0 ? 0 : (w1 - realW) / 2;
				realW = realW > w1 ? w1 : realW; 
			}else{
				// 高度比较大
				realH = (int) (w1 / imageInfo.x);
				cropY = (h1 - realH) / 2 < 0 ? 0 : (h1 - realH) / 2;
				realH = realH > h1 ? h1 : realH; 
			}

			bitmap = Bitmap.createBitmap(bitmap, cropX, cropY, realW, realH); // 调用Bitmap的createBitmap()方法来创建新的位图

			if(bitmap != null){
				imageInfo.height = bitmap.getWidth();
				imageInfo.rotation = bitmap.getHeight();
			}
			
		} else {
			if(bitmap != null){
				imageInfo.y = bitmap.getWidth();
				imageInfo.width= bitmap.getHeight();
			}
		}

		// The encoded bytes are built in memory first and then written in one call to the
		// UUID-named cache file.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// 将Bitmap通过JPEG格式压缩，quality:0-100，100表示就不压缩
		// 压缩后的数据存放到baos中
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		bitmap.recycle();
		
		// baos 转换为 byte[]
		byte[] bytes = baos.toByteArray();
		
		String filePath = AppConfig.getTempCacheDir() + UUID.randomUUID();
	    FileOutputStream tmpos = new FileOutputStream(filePath);
	    tmpos.write(bytes, 0, bytes.length);
	    
	    if(tmpos != null){
	    	tmpos.close();
	    }

		return filePath;
	}
	
	/**
	 * Makes a medium copy whose sample is the truncated smaller ratio to 196 px. For example,
	 * 1000x800 gives min(5.10, 4.08), which is 4. Images under 196 on a side give 0, which the
	 * decoder treats as 1. There is no crop, and the decoded size goes into height and rotation.
	 * Returns null when decoding fails.
	 */
	private static String compressImageMedium(String srcPath, int quality, ImageInfo imageInfo) {
		float fixedWidth = 196.0f;
		float fixedHeight = 196.0f;
		
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		BitmapFactory.decodeFile(srcPath, newOpts);
		
		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		String filePath = null;
		
		newOpts.inJustDecodeBounds = false;
		// check Config
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// 获取可被回收的位图
		newOpts.inPurgeable = true;
		// 设置图片共享
		newOpts.inInputShareable = true;
		newOpts.inSampleSize = (int) Math.min(width * 1.0f / fixedWidth, height * 1.0f / fixedHeight);
		
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		if (bitmap != null) {
			imageInfo.height = bitmap.getWidth();
			imageInfo.rotation = bitmap.getHeight();
			try {
				filePath = AppConfig.getTempCacheDir() + UUID.randomUUID();
				FileOutputStream tmpos = new FileOutputStream(filePath);

				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, tmpos);
				bitmap.recycle();

				if (tmpos != null) {
					tmpos.flush();
					tmpos.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return filePath;
	}
	
	/**
	 * Replaces the first group whose getId matches group's, at the same index and in the caller's
	 * list, which is also returned. No match leaves the list unchanged, without appending. Either
	 * argument null gives null.
	 */
	public static List<TXGroup> replaceGroup(List<TXGroup> groups, TXGroup group){
		boolean found = false;
		
		if(groups == null || group == null){
			return null;
		}
		
		int index = 0;
		for(int i = 0, len = groups.size(); i < len; i++){
			TXGroup tmpGroup = groups.get(i);
			if(tmpGroup.getId() == group.getId()){
				found = true;
				index = i;
				break;
			}
		}
		if(found){
			groups.remove(index);
			groups.add(index, group);
		}
		
		return groups;
	}

	/**
	 * Clears the saved channel keys, releases the nearby manager, stops TXMessageService and
	 * empties WebCache, in that order. The activity's application must be a TXApplication or the
	 * cast throws.
	 */
	public static void logout(Activity activity) {
		clearChannelInfo(); // 退出时清空WiFi频道
		
		// 退出时释放Nearby manager
		((TXApplication) activity.getApplication()).releaseNearby();

		activity.stopService(new Intent(activity, TXMessageService.class));
		
		WebCache.clear();
	}
	
	/**
	 * Posts HideKeyboardTask for editText 500 ms later on a Handler bound to the calling thread's
	 * Looper.
	 */
	public static void delayShowKeyboard(Context context, EditText editText){
		Handler handler = new Handler();
		handler.postDelayed(new HideKeyboardTask(context, editText), 500);
	}
	
	public static void openFile(Context context ,String file_path) {
		int type = AppUtils.getFileType(file_path);

		if (type == DrawableIds.file_type_image) {
			ArrayList<String> uris = new ArrayList<String>();
			uris.add("file://" + file_path);

			Intent i = new Intent();
			i.putExtra("imagesID", uris);

			i.setClass(context, TXImagesPreviewerActivity.class);
			context.startActivity(i);
		} else {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			File file = new File(file_path);

			String type1 = getMimeType(file);

			Uri data = Uri.fromFile(file);
			intent.setDataAndType(data, type1);
			context.startActivity(intent);
		}
	}
	
	/**
	 * The dialog cannot be dismissed by back or outside touch, so one of its buttons must close
	 * it. An empty message falls back to the version-mismatch string. OK always runs
	 * LogonRedirectListener with needLogin, and the Cancel button appears only when single is
	 * false.
	 */
	public static void showMessageDialog(Context context, final String message, boolean single, final boolean needLogin) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();

		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		if (isEmpty(message)) {
			dialog.setMessage(context.getString(ResourceIds2.version_different_alert));
		} else {
			dialog.setMessage(message);
		}

		dialog.setButton(context.getString(ResourceIds2.ok),	new LogonRedirectListener(needLogin, context));

		if (!single)
			dialog.setButton2(context.getString(ResourceIds2.cancel), new DismissDialogListener());

		dialog.show();
	}

	/**
	 * Runs AddFavoriteTask on a new thread so the call returns at once; any result reaches the
	 * caller only through that task's use of handler and target.
	 */
	public static void addFavoriteAsync(Object target, Handler handler,
			int favoriteType, String contentId) {
		new Thread(new AddFavoriteTask(contentId, favoriteType,
				target, handler)).start();
	}

	/**
	 * Same threading as addFavoriteAsync, but for RemoveFavoriteTask.
	 */
	public static void removeFavoriteAsync(Object target, Handler handler, String contentId) {
		new Thread(new RemoveFavoriteTask(contentId, target, handler)).start();
	}

	/**
	 * Saves the credentials and account fields as a TXCheckUser. The record is serialized to JSON
	 * and Base64-encoded under CHECK_STRING in the "userinfo" preferences, stamped with the
	 * current time as its last security check.
	 */
	public static void saveCheckUser(String userName, String pwd,
			String customerName, int accountType) {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();

		TXCheckUser user = new TXCheckUser();

		user.setName(userName);
		user.setPwd(pwd);
		user.setCustomerName(customerName);
		user.setAccountType(accountType);

		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(new Date());

		user.setLastSecurityCheckTime(time);

		String check_string = CommonUtils.encodeBase64String(CommonUtils.toJson(user));

		editor.putString("CHECK_STRING", check_string);

		// commit() writes synchronously, so the record is stored before the method returns.
		editor.commit();
	}

	/**
	 * Writes to the general preference file, the same one notifyMessage reads its voice and
	 * vibrate switches from.
	 */
	public static void saveBooleanPref(String key, boolean value) {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"cyvitec", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Keeps a most-recent-first list of at most five member IPs and persists it as Base64-encoded
	 * JSON under MEMBER_IPS. A non-null list passed in is changed in place. With null, the
	 * persisted list holds only strIp. An empty strIp changes nothing.
	 */
	public static void addMemberIp(ArrayList<String> ips, String strIp) {
		if (isEmpty(strIp)) {
			return;
		}

		if (ips == null) {
			ips = new ArrayList<String>();
		}

		boolean found = false;
		for (String tmp : ips) {
			if (tmp.equals(strIp)) {
				found = true;
				break;
			}
		}

		// An existing entry is moved rather than duplicated. For example, [a,b,c,d,e] plus c
		// becomes [c,a,b,d,e].
		if (found) {
			ips.remove(strIp);
		}

		ips.add(0, strIp);

		// After insertion the list can exceed five by at most one. For example, adding f to
		// [a,b,c,d,e] gives six entries, localIndex -1, and one removal from the tail, leaving
		// [f,a,b,c,d].
		int localIndex = 5 - ips.size();
		if (localIndex < 0) {
			for (int j = 0; j > localIndex; j--) {
				ips.remove(ips.size() - 1);
			}
		}

		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("MEMBER_IPS",
				CommonUtils.encodeBase64String(CommonUtils.toJson(ips)));
		editor.commit();
	}

	// isForceChange: 是否强制更换频道
	public static void refreshChannel(boolean isForceChange) {
		// The saved channel is reused, without creating one, only when the nearby SSID equals the
		// saved SSID, no force is requested and a channel id was stored. Every other case uses
		// channel 1 and asks for it to be created. Nothing happens if the nearby manager has not
		// been created yet.
		int channel;
		boolean channelCreate = true;

		NearbyManager nearbyManager = ((TXApplication) AppConfig.getContext())
				.peekNearbyService();

		if (nearbyManager != null) {
			if (isChannelSsid(nearbyManager.getSsid()) && !isForceChange) {
				channel = getChannelId();
				if (channel != -1) {
					// 使用已保存的频道
					channelCreate = false;
				} else {
					channel = 1; // 默认频道
				}
			} else {
				channel = 1; // 默认频道
			}

			ChannelSelector.getInstance().changeChannel(channel,
					isChannelReceiverClosed(), channelCreate);
		}
	}

	/** 程序是否在后台运行 */
	public static boolean isAppInBackground(Context context) {
		// Finds this app's process by package name and reports it as background when its
		// importance is one of the three codes below. Any other importance, such as foreground or
		// visible, gives false, and so does a process list without this package.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				// 400: background, 130: perceptible, 300: service
				if (appProcess.importance != 400 && appProcess.importance != 130
						&& appProcess.importance != 300) {
					LogUtil.info(
							"cyvitec",
							appProcess.processName
									+ " not in background");
					return false;
				} else {
					LogUtil.info(
							"cyvitec",
							appProcess.processName
								+ " in background");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Looks up the stored name for the user's id in the application's map. It compares that name
	 * exactly against the user's lowercased name, so only a lowercase stored name can match. A
	 * null user or a missing entry gives false.
	 */
	public static boolean isSameUserName(Context context, TXUser user) {
		TXApplication application = (TXApplication) context
				.getApplicationContext();

		String User = null;
		if (user != null) {
			User = (String) application.getUserNames().get(user.getId());

			if (User != null&& user.getName().toLowerCase().equals(User)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks only the top activity of the most recent task. A camera activity on top also counts
	 * as true, so a caller that launched the camera still sees its screen as current.
	 */
	public static boolean isTopActivity(Class clazz) {
		ActivityManager am = (ActivityManager) AppConfig.getContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = am
				.getRunningTasks(1);
		ActivityManager.RunningTaskInfo cinfo = (ActivityManager.RunningTaskInfo) runningTasks
				.get(0);
		ComponentName componentInfo = cinfo.topActivity;

		if (componentInfo.getClassName().equals(clazz.getName())
				|| componentInfo.getClassName().equals(
						"com.android.camera.Camera")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Empty or null text always passes. For a limit of 10, a 10-character string passes only when
	 * lessthan is false, because lessthan makes the limit strict.
	 */
	public static boolean isLengthValid(String str, int len, boolean lessthan) {
		if (isEmpty(str)) {
			return true;
		}

		int length = str.length();

		if (lessthan) {
			if (length < len) {
				return true;
			} else {
				return false;
			}
		} else {
			if (length <= len) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Compares the calendar day in the default time zone by formatting both dates as yyyy-MM-dd. A
	 * null date gives false.
	 */
	public static boolean isToday(Date date) {
		Date today = new Date();

		if (date == null) {
			return false;
		}

		String s1 = df.format(today);
		String s2 = df.format(date);

		return s1.equals(s2);
	}

	/**
	 * Sums file sizes recursively through subdirectories. f must be a listable directory, because
	 * listFiles returns null otherwise and the loop would throw.
	 */
	public static long getDirectorySize(File f) throws IOException {
		long size = 0;
		File flist[] = f.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getDirectorySize(flist[i]);
			} else {
				size = size + getFileSize(flist[i]);
			}
		}
		return size;
	}

	public static void fetchUserProfileAsync(int contactId) {
		new Thread(new FetchUserProfileTask(contactId)).start();
	}

	/**
	 * Messages with a scopeType other than 1 always use the submarine sound. For scope 1 the sound
	 * follows the message type, and types not listed play nothing.
	 */
	public static void playMessageSound(TXMessage msg) {
		int soundRes = 0;
		if (msg.scopeType != 1) {
			soundRes = SoundResources.submarine;
		} else {
			if (msg.type == TXMessage.TXMessageType.MessageText
					|| msg.type == TXMessage.TXMessageType.MessageImage) {
				soundRes = SoundResources.pop;
			} else if (msg.type == TXMessage.TXMessageType.MessageAddFriendsRequest
					|| msg.type == TXMessage.TXMessageType.MessageAddFriendAnswer
					|| msg.type == TXMessage.TXMessageType.MessageAddFriendsToGroup) {
				soundRes = SoundResources.hero;
			} else if (msg.type == TXMessage.TXMessageType.MessageComment
					|| msg.type == TXMessage.TXMessageType.MessageNotes) {
				soundRes = SoundResources.blow;
			} else if (msg.type == TXMessage.TXMessageType.MessageFile) {
				soundRes = SoundResources.glass;
			}
		}

		if (soundRes != 0) {
			// A new SoundPool is built for each message. load() is asynchronous, so the sample id
			// k goes to SoundLoadListener, which handles the sound once loading completes.
			SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
			int k = soundPool.load(AppConfig.getContext(), soundRes, 0);
			soundPool.setOnLoadCompleteListener(new SoundLoadListener(k));
		}
	}

	/**
	 * Saves the three channel_info keys that isChannelSsid, getChannelId and
	 * isChannelReceiverClosed read and that clearChannelInfo removes.
	 */
	public static void saveChannelInfo(String ssid, int channelId, boolean closed) {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"channel_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("ssid", ssid);
		editor.putInt("channel_id", channelId);
		editor.putBoolean("channel_receiver_closed", closed);
		editor.commit();
	}

	/**
	 * Strings saved here are read back by getUserPref, which returns "" for a missing key.
	 */
	public static void savePref(String key, String value) {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"userinfo",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Each path is removed with everything below it; paths that do not exist are skipped.
	 */
	public static void deleteFiles(ArrayList<String> paths) {
		for (String path : paths) {
			File file = new File(path);
			deleteRecursively(file);
		}
	}

	/**
	 * Records today's day and the reminder text, which shouldRemind compares against.
	 */
	public static void saveRemindRecord(Context context, String text) {
		SharedPreferences prefs = context.getSharedPreferences(
				"cyvitec",
				Context.MODE_PRIVATE);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("LastRemindDate", date);
		editor.putString("LastRemindMessage", text);
		editor.commit();
	}

	/**
	 * Returns true when the text differs from the last saved reminder, or none was saved. The same
	 * text returns true only after more than seven whole days. For example, a gap of 8 days gives
	 * true and exactly 7 gives false. Any exception, such as a null text, gives false.
	 */
	public static boolean shouldRemind(Context context, String text) {
		boolean bool1 = false;
		SharedPreferences prefs = context.getSharedPreferences(
				"cyvitec",
				Context.MODE_PRIVATE);

		try {
			String lastMessage = prefs.getString("LastRemindMessage", "").trim();
			String currentMessage = text.trim();
			boolean bool2 = !lastMessage.isEmpty()
					&& lastMessage.contentEquals(currentMessage);

			String date = prefs.getString("LastRemindDate", "2014-01-01");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date lastDate = sdf.parse(date);
			Date currentDate = new Date();
			// Today is moved to local midnight, to line up with the parsed day-only date. The
			// leftover milliseconds are dropped by the whole-day integer division.
			currentDate.setHours(0);
			currentDate.setMinutes(0);
			currentDate.setSeconds(0);
			long delta = (currentDate.getTime() - lastDate.getTime())
					/ (24 * 60 * 60 * 1000);

			if (bool2) {
				if (delta > remindIntervalDays) {
					bool1 = true;
				}
			} else {
				bool1 = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bool1;
	}

	/**
	 * Tile size for a normalized count, or 0 for any count without a layout.
	 */
	private static int getLayoutSize(int imageNums) {
		return imageNums == TWO_IMAGES ? imageSizeTwo
				: imageNums == THREE_IMAGES ? imageSizeThree
						: imageNums == FOUR_IMAGES ? imageSizeFour
								: imageNums == SIX_IMAGES ? imageSizeSix
										: imageNums == NINE_IMAGES ? imageSizeNine
												: 0;
	}
	
	private static String getMimeType(File file) {
		String type;
		
		String fName = file.getName();

		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		} else {
			type = "*";
		}

		if (!end.equals("apk")) {
			type = type + "/*";
		}
		return type;
	}
	
	/**
	 * Makes a 90x90-bounded, center-cropped thumbnail at the caller's quality and stores its
	 * cache-relative name in info.path.
	 */
	private static void setThumbnailPath(ImageInfo info, float ratio, String imagePath, int quality) throws IOException{
		String thumbnailPath = AppUtils.compressImage(imagePath, 90.0f, 90.0f,
				quality, true, info, false);
		
		info.path = thumbnailPath.replace(AppConfig.getTempCacheDir(), "");
	}
	
	/**
	 * Stores the cache-relative name of the compressImageSmall copy in info.name.
	 */
	private static void setCompressedPath(ImageInfo info, String imagePath){
		String compressedImagePath = AppUtils.compressImageSmall(imagePath, info);
		
		info.name = compressedImagePath.replace(AppConfig.getTempCacheDir(), "");
	}
	
	/**
	 * Bounds the copy by the cached screen size. Because adjustSize is true, compressImage chooses
	 * the JPEG quality itself.
	 */
	private static void setOriginalPath(ImageInfo info, String imagePath, int quality) throws IOException{
		Point size = AppUtils.getScreenSize();
		
		String originalImagePath = AppUtils.compressImage(imagePath, size.x, size.y,
				quality, false, info, true);
		
		info.name = originalImagePath.replace(AppConfig.getTempCacheDir(), "");
	}
	
	/**
	 * layout picks compressImageLayout over compressImageMedium. info.path is set only when a file
	 * was produced, so createPhotoInfo can detect failure through a null path.
	 */
	private static void setCompressedImagePath(ImageInfo info, String imagePath, int quality, boolean layout){
		String compressedImagePath = null;
		
		if(layout){
			compressedImagePath = AppUtils.compressImageLayout(imagePath, quality, info);
		}else{
			compressedImagePath = AppUtils.compressImageMedium(imagePath, quality, info);
		}
		
		if(compressedImagePath != null){
			info.path = compressedImagePath.replace(AppConfig.getTempCacheDir(), "");
		}
	}

	/**
	 * Vibrates for one second for the listed message types, whatever their scopeType; other types
	 * do not vibrate.
	 */
	public static void vibrateForMessage(TXMessage msg) {
		if (msg.type == TXMessage.TXMessageType.MessageText
				|| msg.type == TXMessage.TXMessageType.MessageImage
				|| msg.type == TXMessage.TXMessageType.MessageAddFriendsRequest
				|| msg.type == TXMessage.TXMessageType.MessageAddFriendAnswer
				|| msg.type == TXMessage.TXMessageType.MessageNotes
				|| msg.type == TXMessage.TXMessageType.MessageFile
				|| msg.type == TXMessage.TXMessageType.MessageComment
				|| msg.type == TXMessage.TXMessageType.MessageAddFriendsToGroup) {
			vibrate();
		}
	}

	// 删除目录(文件夹)以及目录下的文件
	public static void deleteRecursively(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				file.delete();
			}
		}
	}

	/**
	 * Notifications within 2000 ms of the last accepted one are dropped. For example, messages at
	 * 0 s, 1.5 s and 2.5 s alert at 0 s and 2.5 s only. Both switches default to on.
	 */
	public static void notifyMessage(TXMessage msg) {
		long now = new Date().getTime();
		if ((now - lastSoundTime) <= 2000) {
			return;
		}
		SharedPreferences pf = AppConfig.getContext().getSharedPreferences("cyvitec",
				Context.MODE_PRIVATE);
		boolean voiceOn = pf.getBoolean("message_voice_switch", true);
		boolean vibrateOn = pf.getBoolean("message_vibrate_switch", true);
		if (!voiceOn && !vibrateOn) {
			return;
		}

		// The timestamp moves only when at least one of sound or vibration is enabled, so muted
		// messages do not start a new 2-second window.
		lastSoundTime = now;

		if (voiceOn) {
			playMessageSound(msg);
		}

		if (vibrateOn) {
			vibrateForMessage(msg);
		}
	}

	/**
	 * 复制单个文件
	 * 
	 * @param oldPath 原文件路径
	 * @param newPath 复制后路径
	 */
	public static void copyFile(String oldPath, String newPath) {
		// Copies in 1444-byte chunks and prints the running byte total. A missing source copies
		// nothing, and any exception is only printed.
		try {
			int bytesum = 0;
			int byteread = 0;
			File oldfile = new File(oldPath);

			// 文件存在时
			if (oldfile.exists()) {
				InputStream inStream = new FileInputStream(oldPath);
				FileOutputStream fs = new FileOutputStream(newPath);
				byte[] buffer = new byte[1444];
				while ((byteread = inStream.read(buffer)) != -1) {
					bytesum += byteread;
					System.out.println(bytesum);
					fs.write(buffer, 0, byteread);
				}
				inStream.close();
				fs.close();
			}
		} catch (Exception e) {
			System.out.println("复制单个文件操作出错");
			e.printStackTrace();

		}

	}

	/**
	 * Deletes only the regular files directly inside the cache dir and leaves subdirectories. It
	 * returns true once any file was met, whether or not its delete succeeded. Building paths as
	 * the cache dir plus a name assumes the directory string ends with a separator, as elsewhere
	 * in this class.
	 */
	public static boolean clearCache() {
		// 垃圾文件目录
		File file = new File(AppConfig.getTempCacheDir());
		boolean result = false;

		if (file.exists()) {
			if (file.isDirectory()) {
				String[] fileList = file.list();
				for (int i = 0, len = fileList.length; i < len; i++) {
					File temp = new File(AppConfig.getTempCacheDir() + fileList[i]);
					if (temp.isFile()) {
						temp.delete();
						result = true;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Uses FileInputStream.available() as the byte count, which for a regular file is its size; a
	 * missing file counts as 0.
	 */
	private static long getFileSize(File file) throws IOException {
		long size = 0;
		if (file.exists()) {
			FileInputStream fis = null;
			fis = new FileInputStream(file);
			size = fis.available();
			if (fis != null) {
				fis.close();
			}
		}
		return size;
	}

	/**
	 * Reads the display metrics on the first call and caches the result for every later call.
	 */
	public static Point getScreenSize() {
		if (screenSize == null) {
			Resources resources = AppConfig.getContext().getResources();
			DisplayMetrics dm = resources.getDisplayMetrics();
			int screenWidth = dm.widthPixels; // 获取手机的当前宽度
			int screenHeight = dm.heightPixels; // 获取手机的当前高度

			screenSize = new Point(screenWidth, screenHeight);
		}

		return screenSize;
	}

	/**
	 * Formats now with the same pattern and parses it back, so now and date are compared at the
	 * same precision. Both are moved to midnight, and the whole-day difference is labeled by
	 * getWeekdayLabel: -1 gives yesterday, 0 gives null, and other offsets give a weekday name. A
	 * malformed date surfaces as the declared java.text.ParseException.
	 */
	public static String formatRelativeDate(String date, String format)
			throws ParseException {
		Calendar c = Calendar.getInstance();
		Calendar expire = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String currentTime = sdf.format(new Date());

		try {
			long delta;

			c.setTime(sdf.parse(currentTime));
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);

			expire.setTime(sdf.parse(date));
			expire.set(Calendar.HOUR_OF_DAY, 0);
			expire.set(Calendar.MINUTE, 0);
			expire.set(Calendar.SECOND, 0);

			delta = expire.getTimeInMillis() - c.getTimeInMillis();

			return getWeekdayLabel((int) (delta / DateUtils.DAY_IN_MILLIS),
					expire);
		} catch (android.net.ParseException e) {
			return null;
		}
	}

	/**
	 * Compares dot-separated segments as integers, so 1.10 against 1.9 gives 1. When the shared
	 * segments are equal, the longer version wins: 1.2 against 1.2.0 gives -1, and the reverse
	 * gives 1. A non-numeric segment throws NumberFormatException.
	 */
	public static int compareVersion(String version1, String version2) {
		String[] s1Array = version1.split("\\.");
		String[] s2Array = version2.split("\\.");
		int len1 = s1Array.length, len2 = s2Array.length;

		if (len1 < len2) {
			for (int i = 0; i < len1; i++) {
				String sub1 = s1Array[i];
				String sub2 = s2Array[i];

				if (Integer.parseInt(sub1) > Integer.parseInt(sub2)) {
					return 1;
				} else if (Integer.parseInt(sub1) < Integer.parseInt(sub2)) {
					return -1;
				}
			}

			return -1;

		} else {
			for (int i = 0; i < len2; i++) {
				String sub1 = s1Array[i];
				String sub2 = s2Array[i];

				if (Integer.parseInt(sub1) > Integer.parseInt(sub2)) {
					return 1;
				} else if (Integer.parseInt(sub1) < Integer.parseInt(sub2)) {
					return -1;
				}
			}

			return len1 == len2 ? 0 : 1;
		}
	}

	/**
	 * Vibrates for one second through the system vibrator service.
	 */
	public static void vibrate() {
		Vibrator vibrator = (Vibrator) AppConfig.getContext().getSystemService(
				Context.VIBRATOR_SERVICE);
		vibrator.vibrate(1000);
	}

	/**
	 * Removes all three channel keys; called by logout.
	 */
	public static void clearChannelInfo() {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"channel_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove("ssid");
		editor.remove("channel_id");
		editor.remove("channel_receiver_closed");
		editor.commit();
	}

	/**
	 * Clears only the receiver-closed flag and keeps the saved SSID and channel id.
	 */
	public static void resetChannelReceiver() {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"channel_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("channel_receiver_closed", false);
		editor.commit();
	}

	@SuppressWarnings("unchecked")
	public static ArrayList<String> getMemberIps() {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"userinfo",
				Context.MODE_PRIVATE);

		String jsonStr = CommonUtils.decodeBase64String(preferences.getString("MEMBER_IPS",
						""));

		ArrayList<String> ips = (ArrayList<String>) CommonUtils.parseJson(jsonStr,
				ArrayList.class);

		if (ips == null) {
			ips = new ArrayList<String>();
		}

		return ips;
	}

	/**
	 * Appending through StringBuilder turns a null ssid into the text "null" instead of throwing.
	 * When no SSID is saved, the stored value defaults to empty.
	 */
	private static boolean isChannelSsid(String ssid) {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"channel_info", Context.MODE_PRIVATE);
		String savedSsid = preferences.getString("ssid", "");
		return savedSsid.equals(new StringBuilder().append(ssid).toString());
	}

	/**
	 * -1 means no channel was saved; refreshChannel then falls back to channel 1.
	 */
	private static int getChannelId() {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"channel_info", Context.MODE_PRIVATE);
		return preferences.getInt("channel_id", -1);
	}

	/**
	 * Builds the token from the school id, user id, name and nickname, joined with the literal
	 * ##ZALLATO## and followed by a sign. The sign is those same four values plus a constant
	 * literal passed through Codec.digest. The whole token is Base64-encoded and appended as the
	 * qikpgtoken parameter, using ? when the base has no query and & otherwise. A logged-in
	 * session user is required.
	 */
	public static String buildTokenUrl(String baseUrl) {
		TXUser user = UserSession.getInstance().user;
		String sign = Codec.digest(new StringBuilder()
				.append(UserSession.getInstance().schoolId)
				.append(user.getId())
				.append(user.getName())
				.append(user.getNickName())
				.append("<SIGN_SALT_PLACEHOLDER>")
				.toString());
		String token = new StringBuilder()
				.append(UserSession.getInstance().schoolId)
				.append("##ZALLATO##")
				.append(user.getId())
				.append("##ZALLATO##")
				.append(user.getName())
				.append("##ZALLATO##")
				.append(user.getNickName())
				.append("##ZALLATO##")
				.append(sign)
				.toString();
		token = CommonUtils.encodeBase64String(token);

		String url = baseUrl;
		if (baseUrl.indexOf("?") == -1) {
			url = url + "?" + "qikpgtoken=" + token;
		} else {
			url = url + "&" + "qikpgtoken=" + token;
		}

		return url;
	}

	/**
	 * Defaults to false when nothing was saved, which refreshChannel passes on to the channel
	 * selector.
	 */
	private static boolean isChannelReceiverClosed() {
		SharedPreferences preferences = AppConfig.getContext().getSharedPreferences(
				"channel_info", Context.MODE_PRIVATE);
		return preferences.getBoolean("channel_receiver_closed", false);
	}

	/**
	 * Any string not exactly 19 characters long gets " 00:00:00" appended, so a day-only value
	 * means the start of that day. The result is true only when now is strictly later, and a parse
	 * failure gives false.
	 */
	public static boolean isDatePassed(String str) {
		boolean passed = false;
		if ((str != null)
				&& (str.length() != "yyyy-MM-dd HH:mm:ss".length())) {
			str += " 00:00:00";
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date dt = formatter.parse(str);
			Date now = new Date();
			passed = now.after(dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return passed;
	}

	/**
	 * Returns the text before the first space. A non-empty value must contain a space, because
	 * indexOf returns -1 otherwise and substring throws.
	 */
	public static String getDatePart(String date) {
		return isEmpty(date) ? null : date.substring(0, date.indexOf(" "));
	}

	public static String getUserPref(String key) {
		SharedPreferences prefs = AppConfig.getContext().getSharedPreferences(
				"userinfo",
				Context.MODE_PRIVATE);
		return prefs.getString(key, "");
	}

	/**
	 * A null path counts as missing instead of throwing.
	 */
	public static boolean fileExists(String filePath) {
		boolean exists = false;
		if (filePath == null) {
			return false;
		}

		File file = new File(filePath);
		if (file.exists()) {
			exists = true;
		}

		return exists;
	}

	/**
	 * The type comes from the text after the last dot, ignoring case, and a name with no dot is
	 * unknown. openFile relies on file_type_image to choose the in-app previewer.
	 */
	public static int getFileType(String fileName) {
		if (fileName == null) {
			return DrawableIds.file_type_unknow;
		}

		String name[] = fileName.split("\\.");

		if (name.length == 1)
			return DrawableIds.file_type_unknow;
		else {
			String suffix = name[name.length - 1];
			if (suffix.equalsIgnoreCase("png"))
				return DrawableIds.file_type_image;
			else if (suffix.equalsIgnoreCase("jpg"))
				return DrawableIds.file_type_image;
			else if (suffix.equalsIgnoreCase("bmp"))
				return DrawableIds.file_type_image;
			else if (suffix.equalsIgnoreCase("gif"))
				return DrawableIds.file_type_image;
			else if (suffix.equalsIgnoreCase("dwg"))
				return DrawableIds.file_type_image;
			else if (suffix.equalsIgnoreCase("psd"))
				return DrawableIds.file_type_image;
			else if (suffix.equalsIgnoreCase("jpeg"))
				return DrawableIds.file_type_image;
			else if (suffix.equalsIgnoreCase("xml"))
				return DrawableIds.file_type_xml;
			else if (suffix.equalsIgnoreCase("html"))
				return DrawableIds.file_type_html;
			else if (suffix.equalsIgnoreCase("mid"))
				return DrawableIds.file_type_audio;
			else if (suffix.equalsIgnoreCase("wav"))
				return DrawableIds.file_type_audio;
			else if (suffix.equalsIgnoreCase("mp3"))
				return DrawableIds.file_type_audio;
			else if (suffix.equalsIgnoreCase("pdf"))
				return DrawableIds.file_type_pdf;
			else if (suffix.equalsIgnoreCase("doc"))
				return DrawableIds.file_type_doc;
			else if (suffix.equalsIgnoreCase("docx"))
				return DrawableIds.file_type_doc;
			else if (suffix.equalsIgnoreCase("xls"))
				return DrawableIds.file_type_xls;
			else if (suffix.equalsIgnoreCase("xlsx"))
				return DrawableIds.file_type_xls;
			else if (suffix.equalsIgnoreCase("ppt"))
				return DrawableIds.file_type_ppt;
			else if (suffix.equalsIgnoreCase("pptx"))
				return DrawableIds.file_type_ppt;
			else if (suffix.equalsIgnoreCase("txt"))
				return DrawableIds.file_type_txt;
			else if (suffix.equalsIgnoreCase("mov"))
				return DrawableIds.file_type_video;
			else if (suffix.equalsIgnoreCase("avi"))
				return DrawableIds.file_type_video;
			else if (suffix.equalsIgnoreCase("mp4"))
				return DrawableIds.file_type_video;
			else if (suffix.equalsIgnoreCase("mp4"))
				return DrawableIds.file_type_video;
			else if (suffix.equalsIgnoreCase("m4v"))
				return DrawableIds.file_type_video;
			else if (suffix.equalsIgnoreCase("m4a"))
				return DrawableIds.file_type_video;
			else if (suffix.equalsIgnoreCase("rar"))
				return DrawableIds.file_type_zip;
			else if (suffix.equalsIgnoreCase("zip"))
				return DrawableIds.file_type_zip;
			else if (suffix.equalsIgnoreCase("zallato"))
				return DrawableIds.file_type_zallato;
			else if (suffix.equalsIgnoreCase("html"))
				return DrawableIds.file_type_html;
			else if (suffix.equalsIgnoreCase("htm"))
				return DrawableIds.file_type_htm;
			else if (suffix.equalsIgnoreCase("bat"))
				return DrawableIds.file_type_bat;
			else if (suffix.equalsIgnoreCase("exe"))
				return DrawableIds.file_type_bat;
		}
		return DrawableIds.file_type_unknow;
	}

	/**
	 * Returns a dot plus the last dot-separated part: photo.jpg gives .jpg, a name with no dot
	 * gives a dot plus the whole name, and a.b. gives .b, because split drops trailing empty
	 * parts. Null gives "".
	 */
	public static String getFileExtension(String fileName) {
		if (fileName == null) {
			return "";
		}

		String name[] = fileName.split("\\.");
		return "." + name[name.length - 1];
	}

	/**
	 * Requires a leading letter followed by 1 to 19 letters, digits or underscores, so 2 to 20
	 * characters in total.
	 */
	public static Boolean isValidUsername(String strUsername) {
		String pattern = "^[A-Za-z][a-zA-Z_0-9]{1,19}+$";

		return strUsername.matches(pattern);
	}

	/**
	 * For a Chinese character, returns the first letter of its first pinyin reading, uppercased by
	 * subtracting 32 from the lowercase letter. A Latin letter is uppercased, so b gives B, and
	 * anything else gives #. Empty or null input gives "".
	 */
	public static String getFirstLetter(String str) {
		String ret = "";
		if (str == null || str.length() == 0) {
			return ret;
		}
		char first = str.charAt(0);
		String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(first);
		if (pinyins == null) {
			ret = null;
			if (first >= 'a' && first <= 'z') {
				first -= 32;
			}
			if (first >= 'A' && first <= 'Z') {
				ret = String.valueOf(first);
			}
			if (ret == null) {
				ret = "#";
			}
		} else {
			first = pinyins[0].charAt(0);
			// 转为大写字母
			first -= 32;
			ret = String.valueOf(first);
		}
		if (ret == null) {
			ret = "?";
		}
		return ret;
	}

	/**
	 * Returns width divided by height, clamped to the range 0.41666666 to 2.4. For example,
	 * 4000x1000 gives 2.4 and 1000x1000 gives 1. An unreadable file, whose height reads as 0,
	 * gives 1.
	 */
	public static float getAspectRatio(String imagePath) {
		float minRatio = 0.41666666f;
		float maxRatio = 2.4f;
		float spRatio = 1;

		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		BitmapFactory.decodeFile(imagePath, newOpts);

		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		if (height != 0) {
			spRatio = width * 1.0f / height;

			if (!(spRatio >= minRatio && spRatio <= maxRatio)) {
				if (spRatio < minRatio) {
					spRatio = minRatio;
				} else {
					spRatio = spRatio > maxRatio ? maxRatio : spRatio;
				}
			}
		}
		return spRatio;
	}

	/**
	 * Reformats to yyyy-MM-dd HH:mm. Parsing ignores text after the minutes, so trailing seconds
	 * are dropped. Empty or unparseable input gives "".
	 */
	public static String formatDateTime(String time) {
		if(!TextUtils.isEmpty(time)){
			try{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date date = sdf.parse(time);
				time = sdf.format(date);
			}catch(Exception e){
				time = "";
			}	
		}else{
			time = "";
		}
		return time;
	}

	/**
	 * 邮箱校验
	 * @param email 待校验的字符串
	 * @return 如果是符合邮箱格式的字符串,返回<b>true</b>,否则为<b>false</b>
	 */
	public static boolean isValidEmail (String email)   {  
        // matches() needs the whole string to fit: a local part, @, then one or more dot-ended
        // domain labels and a final label.
        String check = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";  
        Pattern regex = Pattern.compile(check);  
        Matcher matcher = regex.matcher(email);  
        return matcher.matches();  
    } 
	/**
	 * A new time-based (version 1) id for messages, comments, moments and files; the server reads
	 * the time out of such ids.
	 */
	public static UUID generateUuid() {
		return UuidGenerator.nextUuid();
	}

	/** The current time in Unix milliseconds. */
	public static long currentTime() {
		return System.currentTimeMillis();
	}

	/** A time in Unix milliseconds formatted with the given SimpleDateFormat pattern. */
	public static String formatTime(long time, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * A path that is not on this device (a server resource id or a web address); local photos come
	 * as absolute paths or file:// URIs.
	 */
	public static boolean isRemoteUrl(String path) {
		return !path.startsWith("/") && !path.startsWith("file://");
	}

	/** True when no school id was given or the school is not in the local store. */
	public static boolean isSchoolMissing(String schoolId) {
		// Short-circuiting reads the session user's id only for a non-empty schoolId, so an empty
		// id needs no logged-in user.
		return isEmpty(schoolId)
				|| TXDataManager.getInstance().getSchool(schoolId,
						UserSession.getInstance().user.getId()) == null;
	}

	/** Shows a toast naming the server's error code. */
	public static void processErrorCode(Context context, String errorCode) {
		ToastUtil.showToast(context, context.getString(ResourceIds2.exception_error_id, errorCode));
	}

	public static String normalizeLineBreaks(String str) {
		if (!isEmpty(str)) {
			// CRLF is tried first and becomes a single \n, and a lone \r becomes \n. For \n\r, the
			// lone \n matches before that pair can, so a\n\rb becomes a\n\nb.
			Matcher m = Pattern.compile("(\r\n|\r|\n|\n\r)").matcher(str);
			if (m.find()) {
				str = m.replaceAll("\n");
			}
		}
		return str;
	}

}
