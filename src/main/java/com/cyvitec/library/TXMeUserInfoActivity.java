/*
 * Shows and edits the signed-in user's profile, always read from UserSession. Every onResume goes
 * through refreshIfNeeded, which starts UserInfoReloadTask on a worker thread unless a photo
 * result has just set skipReload. showUserInfo copies the session user's fields into the rows. A
 * new avatar comes from the camera (file at photoUri) or the album and lands in selectedPhotos in
 * onActivityResult; uploadAvatar then starts AvatarUploadTask, while uploadImages does the
 * blocking upload of thumbnail and original plus the avatar update. The birthday is picked in a
 * bottom popup DatePicker and saveBirthday starts BirthdayUpdateTask; openChangeInfo opens
 * TXUserChangeInfoActivity for a given field type.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.messaging.ImageSizeMode;
import com.cyvitec.library.messaging.MessageSender;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXSchool;
import com.cyvitec.model.TXUser;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.TXImageUploadResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 用户个人信息
 */
public class TXMeUserInfoActivity extends TXBaseActivity {

	/**
	 * Request code for the camera capture; onActivityResult then reads the photo from photoUri.
	 */
	private static final int REQUEST_IMAGE_CAPTURE = 1;
	/**
	 * Request code for TXPhotoAlbumActivity; a successful pick comes back with result code 12.
	 */
	private static final int REQUEST_PHOTO_ALBUM = 2;
	/**
	 * Request/result code pair for a photo selection whose returned list replaces photoPaths.
	 */
	private static final int REQUEST_PHOTO_SELECT = 102;
	private static final int REPONSE_PHOTO_SELECT = 103;
	/**
	 * Placeholder entry appended to photoPaths when it holds fewer than 9 paths.
	 */
	public static final String DEFAULT_PHOTO = "default";

	private LinearLayout avatarLayout;
	private LinearLayout nameLayout;
	private LinearLayout idLayout;
	private LinearLayout nicknameLayout;
	private LinearLayout schoolLayout;
	private LinearLayout classLayout;
	private LinearLayout genderLayout;
	private LinearLayout ageLayout;
	private LinearLayout signLayout;
	private LinearLayout hobbyLayout;
	private LinearLayout emailLayout;
	private LinearLayout modifyPasswordLayout;

	ImageView avatarView;
	ImageLoader imageLoader;
	DatePicker datePicker;
	String selectedValue;
	/**
	 * Paths chosen for the avatar upload, set in onActivityResult just before uploadAvatar is
	 * called.
	 */
	List<String> selectedPhotos;
	TXUser user;
	ArrayList<TXSchool> schoolList;

	ArrayList<String> photoList;
	private ArrayList<String> photoPaths = new ArrayList<String>();
	PopupWindow datePopup;
	/**
	 * Set when a photo result arrives, so the onResume that Android runs right after
	 * onActivityResult skips the profile reload. refreshIfNeeded clears it again.
	 */
	private boolean skipReload = false;
	/**
	 * Provides loadImageInfo, which produces the thumbnail and original files that uploadImages
	 * sends.
	 */
	private MessageSender imageSplitter;

	/**
	 * Target file handed to the camera. It is kept across recreation via onSaveInstanceState
	 * because onActivityResult reads the captured file from here, not from the result Intent.
	 */
	private Uri photoUri;

	private Date adjustForTimeZone(Date baseDate) {
		TimeZone timeZone = TimeZone.getDefault();

		Date stdJulianDate = new Date(baseDate.getTime()
				- timeZone.getRawOffset());
		Date dstJulianDate = new Date(stdJulianDate.getTime()
				- timeZone.getDSTSavings());

		if (timeZone.inDaylightTime(stdJulianDate)) {
			if (timeZone.inDaylightTime(dstJulianDate))
				return dstJulianDate;
			else
				return stdJulianDate;
		} else {
			return stdJulianDate;
		}
	}

	/**
	 * One listener instance is attached to the avatar view and to every row.
	 */
	View.OnClickListener clickListener = new UserInfoClickListener(this);

	private void setupViews() {

		Resources resources = getResources();
		setTitleText(resources.getString(R.string.modify_account_info));

		Drawable customDrawable = getResources().getDrawable(R.drawable.back);
		customDrawable.setBounds(0, 0, customDrawable.getMinimumWidth(),
				customDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(customDrawable, null, null, null);
		leftButton.setText(R.string.me);
		leftButton.setOnClickListener(new FinishClickListener3(this));

		avatarView = (ImageView) findViewById(R.id.me_user_info_avatar_imageview);
		avatarLayout = (LinearLayout) findViewById(R.id.me_user_info_avatar_linearlayout);
		nameLayout = (LinearLayout) findViewById(R.id.me_user_info_name_linearlayout);
		idLayout = (LinearLayout) findViewById(R.id.me_user_info_id_linearlayout);
		nicknameLayout = (LinearLayout) findViewById(R.id.me_user_info_nickname_linearlayout);
		schoolLayout = (LinearLayout) findViewById(R.id.me_user_info_school_linearlayout);
		classLayout = (LinearLayout) findViewById(R.id.me_user_info_class_linearlayout);
		genderLayout = (LinearLayout) findViewById(R.id.me_user_info_gender_linearlayout);
		ageLayout = (LinearLayout) findViewById(R.id.me_user_info_age_linearlayout);
		signLayout = (LinearLayout) findViewById(R.id.me_user_info_sign_linearlayout);
		hobbyLayout = (LinearLayout) findViewById(R.id.me_user_info_hobby_linearlayout);
		emailLayout = (LinearLayout) findViewById(R.id.me_user_info_email_linearlayout);
		modifyPasswordLayout = (LinearLayout) findViewById(R.id.me_user_info_modify_password_linearlayout);

		avatarView.setOnClickListener(clickListener);
		avatarLayout.setOnClickListener(clickListener);
		nameLayout.setOnClickListener(clickListener);
		idLayout.setOnClickListener(clickListener);
		schoolLayout.setOnClickListener(clickListener);
		classLayout.setOnClickListener(clickListener);
		genderLayout.setOnClickListener(clickListener);
		ageLayout.setOnClickListener(clickListener);
		signLayout.setOnClickListener(clickListener);
		hobbyLayout.setOnClickListener(clickListener);
		modifyPasswordLayout.setOnClickListener(clickListener);
		// A non-empty customer name hides the email row and its divider; the email listener is
		// still attached below.
		if (!AppUtils.isEmpty(UserSession.getInstance().user.getCustomerName())) {
			emailLayout.setVisibility(View.GONE);
			findViewById(R.id.me_user_info_email_line).setVisibility(View.GONE);
		}
		emailLayout.setOnClickListener(clickListener);
		nicknameLayout.setOnClickListener(clickListener);
		// Like the email row, the change-password row shows only when the customer name is empty;
		// otherwise it is GONE.
		if (TextUtils.isEmpty(UserSession.getInstance().user.getCustomerName()))
			modifyPasswordLayout.setVisibility(View.VISIBLE);
		else
			modifyPasswordLayout.setVisibility(View.GONE);
	}

	final void openCamera() {

		try {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// The file is named after the current time in milliseconds plus .jpg inside the camera
			// directory, so each capture gets its own file.
			String dir = AppConfig.getCameraDir();

			photoUri = Uri.fromFile(new File(dir, System.currentTimeMillis()
					+ ".jpg"));
			// EXTRA_OUTPUT makes the camera app write the full image to photoUri; the same path is
			// also passed under the extra "path".
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			intent.putExtra("path", photoUri.getPath());
			startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
		} catch (ActivityNotFoundException e) {
			// Thrown by startActivityForResult when no app handles ACTION_IMAGE_CAPTURE. The user
			// sees a toast and photoUri keeps the new value.
			ToastUtil.showToast(this, "camera not found");
		}
	}

	final void openAlbum() {
		Intent intent = new Intent();
		intent.setClass(TXMeUserInfoActivity.this, TXPhotoAlbumActivity.class);
		// The album opens in selection mode, limited to one photo.
		intent.putExtra("is_photo_select", true);
		intent.putExtra("max_photo_select", 1);
		startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
	}

	/**
	 * Blocking network work that must run off the UI thread. It returns [thumbnailID,
	 * originImageID] only when both uploads and updateAvatar succeed. A null path, a failed
	 * loadImageInfo, a failed upload or any exception gives null.
	 */
	public ArrayList<String> uploadImages(String path, TXMessageImage image) {

		// Stays null unless every step below succeeds.
		ArrayList<String> arrayList = null;

		try {

			ArrayList<String> imageIds = new ArrayList<String>();
			if (path != null) {
				// BOTH asks for a thumbnail and an original; a null result skips everything and
				// the method returns null.
				ImageInfo imageInfo = imageSplitter.loadImageInfo(path,
						ImageSizeMode.BOTH);
				if (imageInfo != null) {

					// loadImageInfo's path names the thumbnail file and its name names the
					// original; both are relative to the temp cache dir.
					String thumbnailImagePath = new StringBuilder(
							AppConfig.getTempCacheDir()).append(imageInfo.path)
							.toString();

					String originImagePath = new StringBuilder(
							AppConfig.getTempCacheDir()).append(imageInfo.name)
							.toString();

					File thumbnailFile = new File(thumbnailImagePath);
					File originFile = new File(originImagePath);

					// Two separate blocking uploads under the session user's id: the thumbnail
					// first, then the original.
					TXImageUploadResponse response1 = ServiceGateway
							.uploadImageDeferred(null,
									UserSession.getInstance().user.getId(),
									thumbnailFile);

					TXImageUploadResponse response2 = ServiceGateway
							.uploadImageDeferred(null,
									UserSession.getInstance().user.getId(),
									originFile);

					// Only when both uploads report success are the local files renamed, so each
					// becomes the temp cache dir plus its server-assigned id.
					if (response1.resultOK() && response2.resultOK()) {

						// image is filled in here as a side effect, even if updateAvatar later
						// fails.
						image.thumbnailID = response1.getImageUuid();
						String thumbnailImagePathTemp = new StringBuilder(
								AppConfig.getTempCacheDir()).append(
								image.thumbnailID).toString();

						File thumbnailImageTemp = new File(
								thumbnailImagePathTemp);

						thumbnailFile.renameTo(thumbnailImageTemp);

						image.originImageID = response2.getImageUuid();
						String originImagePathTemp = new StringBuilder(
								AppConfig.getTempCacheDir()).append(
								image.originImageID).toString();

						File originImageTemp = new File(originImagePathTemp);

						originFile.renameTo(originImageTemp);

						// Points the user's avatar at the new pair. This result alone decides
						// whether the ids are returned.
						if (ServiceGateway
								.updateAvatar(
										UserSession.getInstance().user.getId(),
										image.originImageID,
										image.thumbnailID).resultOK()) {
							imageIds.add(image.thumbnailID);
							imageIds.add(image.originImageID);
							// The result order is the thumbnail id, then the original id.
							arrayList = imageIds;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including a missing session user, ends with a null result.
			e.printStackTrace();
		}
		return arrayList;
	}

	/**
	 * Touches views, so it must run on the UI thread. It re-reads the session user on each call
	 * and shows whatever the last reload or update stored there.
	 */
	public void showUserInfo() {

		// update user information
		TXUser user = UserSession.getInstance().user;

		imageLoader.displayWithSize(avatarView, user.getAvatarThumbnailId(),
				R.drawable.contact_friend_default_icon, 0, 0);

		TextView textView = (TextView) findViewById(R.id.me_user_info_name_textview);
		textView.setText(user.getName());

		textView = (TextView) findViewById(R.id.me_user_info_id_textview);
		textView.setText(String.valueOf(user.getId()));

		textView = (TextView) findViewById(R.id.me_user_info_nickname_textview);
		textView.setText(user.getPersonNickname());

		textView = (TextView) findViewById(R.id.me_user_info_class_textview);
		textView.setText(user.getClassName());

		textView = (TextView) findViewById(R.id.me_user_info_gender_textview);
		String gender = new String();

		// Codes 0, 1 and 2 map to male, female and unknown; any other code leaves the text empty.
		switch (user.getGender()) {
		case 0:
			gender = getResources().getString(R.string.me_user_gender_male);
			break;
		case 1:
			gender = getResources().getString(R.string.me_user_gender_female);
			break;
		case 2:
			gender = getResources().getString(R.string.me_user_gender_unknown);
			break;
		}

		textView.setText(gender);

		textView = (TextView) findViewById(R.id.me_user_info_age_textview);
		long age = user.getAge();
		// An age of 0 is shown as blank rather than "0".
		String ageStr = age == 0 ? "" : String.valueOf(age);

		textView.setText(ageStr);

		textView = (TextView) findViewById(R.id.me_user_info_sign_textview);
		textView.setText(user.getSignature());

		textView = (TextView) findViewById(R.id.me_user_info_hobby_textview);
		textView.setText(user.getHobby());

		textView = (TextView) findViewById(R.id.me_user_info_email_textview);
		textView.setText(user.getEmail());

		textView = (TextView) findViewById(R.id.me_user_info_email_state);
		// An empty email wins over the status. With an email set, status 0 means pending and 1
		// means verified; any other status leaves the current text unchanged.
		if (AppUtils.isEmpty(user.getEmail())) {
			textView.setText(R.string.me_user_email_no);
		} else if (user.getEmailVerificationStatus() == 0) {
			textView.setText(R.string.me_user_email_doing);
		} else if (user.getEmailVerificationStatus() == 1) {
			textView.setText(R.string.me_user_email_ok);
		}
		textView = (TextView) findViewById(R.id.me_user_info_sign_textview);
		textView.setText(user.getSignature());
	}

	public void showBirthdayPicker(Activity activity) {
		Point p = new Point(0, 0);

		WindowManager windowManager = (WindowManager) activity
				.getSystemService(WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;

		LinearLayout viewGroup = (LinearLayout) activity
				.findViewById(R.id.layout);
		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.layout_me_modify_age,
				viewGroup);

		// The popup spans the full display width at a fixed 500 px height, anchored to the bottom.
		// It is focusable, so it takes input while open.
		datePopup = new PopupWindow(activity);
		datePopup.setContentView(layout);
		datePopup.setWidth(width);
		datePopup.setHeight(500);
		datePopup.setFocusable(true);
		datePopup.showAtLocation(layout, Gravity.BOTTOM, p.x + 0, p.y + 0);

		TextView cancelTextView = (TextView) layout
				.findViewById(R.id.me_modify_birthday_cancel_textview);
		cancelTextView.setOnClickListener(new DismissPickerClickListener(this));

		datePicker = (DatePicker) layout
				.findViewById(R.id.me_modity_birthday_datePicker);

		String birthday = UserSession.getInstance().user.getBirthday();

		// The birthday must start with yyyy-MM-dd, and only its first 10 characters are read. For
		// example, "2001-07-15 00:00" gives year 2001, month 6 and day 15, since DatePicker months
		// start at 0.
		if (!AppUtils.isEmpty(birthday)) {

			birthday = birthday.substring(0, 10);
			String[] values = birthday.split("\\-");

			int year = Integer.parseInt(values[0]);
			int monthOfYear = Integer.parseInt(values[1]) - 1;
			int dayOfMonth = Integer.parseInt(values[2]);
			datePicker.updateDate(year, monthOfYear, dayOfMonth);
		} else {
			// With no stored birthday, the picker starts at the fixed default below.
			datePicker.updateDate(1994, 0, 1);
		}

		TextView confirmTextView = (TextView) layout
				.findViewById(R.id.me_modify_birthday_save_textview);
		confirmTextView.setOnClickListener(new BirthdayPickerConfirmListener(
				this));
	}

	/**
	 * Same as saveBirthday: shows the loading dialog and runs BirthdayUpdateTask on a new thread.
	 */
	void onSend() {
		LoadingDialog.show(this, R.string.progress_loading);
		Thread thread = new Thread(new BirthdayUpdateTask(this));
		thread.start();
	}

	public void openChangeInfo(String type) {
		Intent intent = new Intent();
		intent.setClass(TXMeUserInfoActivity.this,
				TXUserChangeInfoActivity.class);
		intent.putExtra("type", type);

		// The email verification status travels with the field type under the extra "state".
		intent.putExtra("state", UserSession.getInstance().user
				.getEmailVerificationStatus());

		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		// Each branch checks its own success code. For photo results, skipReload is set before
		// uploadAvatar so the following onResume does not start a reload alongside the upload.
		if (requestCode == REQUEST_IMAGE_CAPTURE) {
			if (responseCode == RESULT_OK) {

				// photoUri was set in openCamera, or restored in onCreate if the activity was
				// recreated while the camera was open.
				if (photoUri != null) {
					photoPaths.size();
					selectedPhotos = new ArrayList<String>();
					selectedPhotos.add(photoUri.getPath());
					skipReload = true;
					uploadAvatar();
				} else {
					ToastUtil.showToast(TXMeUserInfoActivity.this,
							"Fail to get photo");
				}

			}
		} else if (requestCode == REQUEST_PHOTO_ALBUM) {
			// 12 is the album's success code; the picked paths arrive as a serializable list under
			// "photo_select_list".
			if (responseCode == 12) {
				selectedPhotos = (List<String>) data
						.getSerializableExtra("photo_select_list");
				skipReload = true;
				uploadAvatar();
			}
		}

		else if (requestCode == REQUEST_PHOTO_SELECT) {
			if (responseCode == REPONSE_PHOTO_SELECT) {
				photoPaths.clear();
				// The returned list replaces photoPaths, and with fewer than 9 entries the
				// placeholder is appended. For example, 3 paths become 4 with "default" last,
				// while 9 paths get none.
				photoPaths = (ArrayList<String>) data
						.getSerializableExtra("photo_select_list");
				if (photoPaths.size() < 9) {
					photoPaths.add(DEFAULT_PHOTO);
				}
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending camera target so a capture result can still be handled after the
		// activity is recreated.
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored first, so onActivityResult after recreation sees the camera target.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photo_uri");
		}
		setContentView(R.layout.layout_me_personal_information);

		// imageLoader and imageSplitter must be set before onResume triggers any reload or upload.
		imageLoader = new ImageLoader(this);

		imageSplitter = ((TXApplication) getApplication()).getMessageSender();

		schoolList = new ArrayList<TXSchool>();

		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshIfNeeded();
	}

	public void saveBirthday() {
		LoadingDialog.show(this, R.string.progress_loading);
		Thread thread = new Thread(new BirthdayUpdateTask(this));
		thread.start();
	}

	/**
	 * 修改头像
	 */
	public void showAvatarChooser() {
		// An ActionSheet-styled dialog. Each button's listener is given both the activity and the
		// dialog.
		final Dialog dialog = new Dialog(this, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_choose_image, null);
		final Button takePhoto = (Button) layout.findViewById(R.id.take_photo);
		final Button openAlbum = (Button) layout.findViewById(R.id.open_album);
		final Button cancelBtn = (Button) layout.findViewById(R.id.cancel);

		takePhoto.setOnClickListener(new PositiveDialogClickListener(this,
				dialog));
		openAlbum
				.setOnClickListener(new NegativeDialogClickListener(this,
						dialog));
		cancelBtn.setOnClickListener(new DismissDialogClickListener2(this,
				dialog));
		// A fixed 1000 px minimum width plus a -1000 y offset with BOTTOM gravity position the
		// sheet. The window attributes are applied before the content is set and the dialog shown.
		layout.setMinimumWidth(1000);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParameters = window.getAttributes();
		layoutParameters.x = 0;
		layoutParameters.y = -1000;
		layoutParameters.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(layoutParameters);
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * Expects selectedPhotos to be set. Starts AvatarUploadTask on a new thread behind the loading
	 * dialog and returns at once.
	 */
	public void uploadAvatar() {
		LoadingDialog.show(this, R.string.progress_loading);
		Thread thread = new Thread(new AvatarUploadTask(this));
		thread.start();
	}

	/**
	 * Called on every resume: it either consumes the one-shot skip flag or starts
	 * UserInfoReloadTask on a new thread.
	 */
	public void refreshIfNeeded() {
		if (skipReload == true) {
			skipReload = false;
		} else {
			LoadingDialog.show(this, R.string.progress_loading);
			Thread thread = new Thread(new UserInfoReloadTask(this));
			thread.start();
		}
	}

	/**
	 * These handlers are created with the activity at construction, before onCreate, and each one
	 * receives the activity.
	 */
	Handler schoolListHandler = new SchoolListHandler(this);

	Handler userInfoHandler = new UserInfoUpdateHandler(this);
	Handler avatarHandler = new AvatarUpdateHandler(this);

}
