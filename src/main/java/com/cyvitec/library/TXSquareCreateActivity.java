/*
 * Lets the user create a new school, or edit the one passed in the "school" extra, from a name, a
 * description and an optional header photo. onCreate restores the camera photo Uri, reads the
 * extras, then runs setupViews before fillEditForm, because filling the form needs the layouts
 * that setupViews looks up. On submit, validateInput gates the work, and a background task is
 * started with a loading dialog: it uses the create path when school is null and the edit path
 * otherwise. The photo chooser, camera and album results all feed headerPath, which
 * refreshHeaderImage shows and which createSchool or updateSchool upload.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.web.service.TXNetWorkManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class TXSquareCreateActivity extends TXBaseActivity {
	/**
	 * Copied from the "EnterByMain" extra in onCreate.
	 */
	boolean enterByMain = false;
	private static final int REQUEST_CAPTURE_IMAGE = 1;
	private static final int REQUEST_PICK_ALBUM = 2;

	TXSchool school;

	/**
	 * Sent with the create request; when true, createSchool also makes the new school the
	 * session's current school.
	 */
	boolean isDefault = true;
	ScrollView scrollView;
	private RelativeLayout headerLayout;
	private RelativeLayout defaultSwitchLayout;
	private TXSwitchButton defaultSwitch;
	private TextView errorInfo;
	ImageView headerImage;
	private TextView headerHint;
	private EditText nameInput;
	private EditText descriptionInput;
	Dialog dialog;
	/**
	 * Where the camera is told to write its photo; kept across recreation through
	 * onSaveInstanceState and onCreate so the capture result can still be read.
	 */
	private Uri photoUri;
	/**
	 * Local file path of the chosen header image; empty or null means no new photo, so create
	 * sends no image ids and edit keeps the existing ones.
	 */
	private String headerPath;
	private ImageLoader imageLoader;
	private boolean showDefaultSwitch = true;
	/**
	 * Placeholder only; setupViews replaces it with the create_header_size dimension converted to
	 * whole pixels.
	 */
	private int headerSize = 70;
	private Handler handler = new Handler();

	/**
	 * An id of 0 is ignored, so a caller can pass 0 to mean no error; otherwise the error view is
	 * made visible if it was GONE and given the text.
	 */
	private void showError(int errorStringId) {
		if (errorStringId != 0) {
			if (errorInfo.getVisibility() == View.GONE) {
				errorInfo.setVisibility(View.VISIBLE);
			}
			errorInfo.setText(getString(errorStringId));
		}
	}

	private void setupViews() {

		// getDimension returns a float in pixels; the cast drops the fraction, for example 70.6
		// becomes 70.
		headerSize = (int) getResources()
				.getDimension(DimenResources.create_header_size);

		setTitleRes(ResourceIds2.square_create_title);

		Drawable leftImage = getResources().getDrawable(DrawableIds.back);
		leftImage.setBounds(0, 0, leftImage.getMinimumWidth(),
				leftImage.getMinimumHeight());
		leftButton.setCompoundDrawables(leftImage, null, null, null);
		leftButton.setText(ResourceIds2.cancel);

		rightButton.setText(ResourceIds2.submit);

		headerImage = (ImageView) findViewById(ResourceIds.square_header);
		headerHint = (TextView) findViewById(ResourceIds.square_header_hint);
		nameInput = (EditText) findViewById(ResourceIds.square_name);
		headerLayout = (RelativeLayout) findViewById(ResourceIds.square_header_layout);
		descriptionInput = (EditText) findViewById(ResourceIds.square_description);
		errorInfo = (TextView) findViewById(ResourceIds.square_create_error_info);
		scrollView = (ScrollView) findViewById(ResourceIds.square_create_scrollview);
		defaultSwitch = (TXSwitchButton) findViewById(ResourceIds.square_isdefault_switch);
		defaultSwitchLayout = (RelativeLayout) findViewById(ResourceIds.square_isdefault_switch_RL);

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		headerImage.setOnClickListener(clickListener);
		// The switch always starts unchecked here, whatever isDefault holds.
		defaultSwitch.setChecked(false);
		defaultSwitch.setListener(new SquareCreateSwitchListener(this));
		descriptionInput.setOnTouchListener(new SquareCreateTouchListener(this));

		// Controlled by the "IS_SHOW_DEFAULT" extra, which defaults to true.
		if (!this.showDefaultSwitch) {
			defaultSwitchLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing in create mode. In edit mode it retitles the screen, loads the existing
	 * thumbnail sized to headerLayout's current width and height, fills both inputs and hides the
	 * default switch, because isDefault is only sent when creating.
	 */
	private void fillEditForm() {
		if (school != null) {
			setTitleRes(ResourceIds2.square_edit);
			ImageLoader il = new ImageLoader(this);
			headerImage = (ImageView) findViewById(ResourceIds.square_header);
			if (school.thumbnailId != null) {
				il.displayWithSize(headerImage, school.thumbnailId,
						DrawableIds.square_default_img,
						headerLayout.getWidth(), headerLayout.getHeight());
				headerImage.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			}
			nameInput.setText(school.schoolName);
			descriptionInput.setText(school.schoolDesc);
			defaultSwitchLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks in order: network first, then an empty name, then a name that isLengthValid rejects
	 * with limit 50. Only the first failure is reported, as a toast for the network case or
	 * through showError otherwise.
	 */
	private boolean validateInput() {
		boolean ok = false;
		if (TXNetWorkManager.getActiveNetwork(this) == null) {
			Toast.makeText(this, getString(ResourceIds2.tip_not_network),
					Toast.LENGTH_SHORT).show();
		} else {
			String schoolName = nameInput.getText().toString();
			if (AppUtils.isEmpty(schoolName)) {
				showError(ResourceIds2.square_name_empty);
			} else if (!AppUtils.isLengthValid(schoolName, 50, false)) {
				showError(ResourceIds2.square_name_too_long);
			} else {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * Returns 0 on success, 40007 when the server replies with error code "40007", and 1 for any
	 * other failure, a null response or a ServiceException. It runs blocking image uploads and a
	 * service call, so it is meant to be called off the UI thread.
	 */
	final int createSchool() {
		int userId = UserSession.getInstance().user.getId();
		String schoolName = nameInput.getText().toString();
		String schoolDesc = descriptionInput.getText().toString();
		String schoolAvatarId = null;
		String schoolThumbnailId = null;
		int errorInfo = 1;

		try {
			ImageInfo imageInfo = null;
			// With a header path, the image info is uploaded twice, first with the first flag true
			// and then false; its name becomes the avatar id and its path the thumbnail id.
			if (!AppUtils.isEmpty(headerPath)) {
				imageInfo = AppUtils.createPhotoInfo(headerPath, 50, 20, true);
				AppUtils.uploadImage(imageInfo, true, true);
				AppUtils.uploadImage(imageInfo, false, true);
			}
			if (imageInfo != null) {
				schoolAvatarId = imageInfo.name;
				schoolThumbnailId = imageInfo.path;
			}
			BaseServiceResponse response = ServiceApi.createSchool(userId,
					schoolName, schoolDesc, schoolAvatarId, schoolThumbnailId,
					isDefault);
			if (response != null && response.resultOK()) {
				// Builds the local copy of the new school from what was sent plus the server's new
				// school id, so it can be saved without a second fetch.
				TXSchool tempSchool = new TXSchool();
				tempSchool.ownerId = userId;
				tempSchool.schoolId = response.getSchoolId();
				tempSchool.schoolDesc = schoolDesc;
				tempSchool.schoolName = schoolName;
				tempSchool.avatarId = schoolAvatarId;
				tempSchool.thumbnailId = schoolThumbnailId;
				// Create and modified times get the same "yyyy-MM-dd HH:mm:ss" string in GMT, not
				// in local time.
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				String nowDate = dateFormat.format(new Date());
				tempSchool.createTime = nowDate;
				tempSchool.modifiedTime = nowDate;
				tempSchool.ownerName = UserSession.getInstance().user
						.getName();
				tempSchool.membersCount = 1;
				tempSchool.isDefault = isDefault;
				tempSchool.roleType = 3;

				TXDataManager.getInstance().saveSchool(tempSchool, userId);

				// update current school if this school is default
				if (isDefault) {
					UserSession.getInstance().schoolId = tempSchool.schoolId;
					UserSession.getInstance().user.setSchool(tempSchool
							.schoolId);
					UserSession.getInstance().user
							.setSchoolNickname(UserSession.getInstance().user
									.getNickName());
					UserSession.saveToPreferences();
					TXDataManager.getInstance().replaceSchool(tempSchool,
							userId);
				}
				errorInfo = 0;
			} else {
				if (response != null && response.getErrorCode().equals("40007")) {
					errorInfo = 40007;
				}
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return errorInfo;
	}

	/**
	 * Uses the same return codes as createSchool. Unlike create, it writes the new name,
	 * description and any new image ids straight into the shared school object before the call.
	 */
	final int updateSchool() {
		int userId = UserSession.getInstance().user.getId();
		String schoolName = nameInput.getText().toString();
		String schoolDesc = descriptionInput.getText().toString();
		String schoolAvatarId = school.avatarId;
		String schoolThumbnailId = school.thumbnailId;

		int errorInfo = 1;
		ImageInfo imageInfo = null;
		try {
			if (!AppUtils.isEmpty(headerPath)) {
				imageInfo = AppUtils.createPhotoInfo(headerPath, 50, 20, true);
				AppUtils.uploadImage(imageInfo, true, true);
				AppUtils.uploadImage(imageInfo, false, true);
			}
			if (imageInfo != null) {
				String originalName = imageInfo.name;
				String thumbnail = imageInfo.path;
				school.avatarId = originalName;
				school.thumbnailId = thumbnail;
			}

			school.schoolName = schoolName;
			school.schoolDesc = schoolDesc;
			// ownerId is sent as -1 and is set back to the current user's id only on success;
			// after a failure the school object keeps -1 and the edited fields.
			school.ownerId = -1;
			BaseServiceResponse response = ServiceApi.editSchool(userId, school);
			if (response != null && response.resultOK()) {
				school.ownerId = UserSession.getInstance().user.getId();
				TXDataManager.getInstance().updateSchool(school, userId);
				errorInfo = 0;
			} else {
				if (response != null && response.getErrorCode().equals("40007")) {
					errorInfo = 40007;
				}
			}
		} catch (ServiceException e) {
			e.printStackTrace();
		}
		return errorInfo;
	}

	View.OnClickListener clickListener = new SquareCreateClickListener(this);

	/**
	 * Picks the path from school: null means create (SquareCreateTask), non-null means edit
	 * (SquareSchoolSubmitTask). The loading dialog is shown before execute in both cases.
	 */
	final void submit() {
		if (!validateInput()) {
			handler.post(new SquareCreateScrollRunnable(this));
		} else if (school != null) {
			submitEdit();
		} else {
			AsyncTask<Void, Void, Integer> task = new SquareCreateTask(this);
			LoadingDialog.show(this, 0);
			task.execute();
		}
	}

	private void submitEdit() {
		AsyncTask<Void, Void, Integer> task = new SquareSchoolSubmitTask(this);
		LoadingDialog.show(this, 0);
		task.execute();
	}

	/**
	 * The output file is named from the current time in milliseconds plus ".jpg" inside the camera
	 * directory. photoUri is set before launch, so onActivityResult can read the file even though
	 * the camera returns no data.
	 */
	final void takePhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String outPath = AppConfig.getCameraDir();
			String fileName = System.currentTimeMillis() + ".jpg";
			File file = new File(outPath, fileName);
			photoUri = Uri.fromFile(file);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			intent.putExtra("path", photoUri.getPath());
			startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(this, "camera not found");
		}
	}

	/**
	 * Opens the in-app album in selection mode with at most one photo.
	 */
	final void pickFromAlbum() {
		Intent intent = new Intent();
		intent.setClass(this, TXPhotoAlbumActivity.class);
		intent.putExtra("is_photo_select", true);
		intent.putExtra("max_photo_select", 1);
		startActivityForResult(intent, REQUEST_PICK_ALBUM);
	}

	/**
	 * A camera result takes its path from photoUri. An album result is used only when resultCode
	 * is 12, and the path is the first entry of "photo_select_list". Any result that is not
	 * RESULT_CANCELED then refreshes the header, whatever the request code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		if (requestCode == REQUEST_CAPTURE_IMAGE) {
			if (resultCode == RESULT_OK) {
				if (photoUri != null) {
					headerPath = photoUri.getPath();
				} else {
					ToastUtil.showToast(this, "Fail to get photo");
				}
			}
		} else if (requestCode == REQUEST_PICK_ALBUM) {
			if (resultCode == 12) {
				List<String> photos = (List<String>) intent
						.getSerializableExtra("photo_select_list");
				headerPath = photos.get(0);
			}
		}
		if (resultCode != Activity.RESULT_CANCELED) {
			refreshHeaderImage();
		}

	}

	private void refreshHeaderImage() {
		if (AppUtils.isEmpty(headerPath)) {
			headerHint.setVisibility(View.VISIBLE);
			headerImage
					.setImageResource(DrawableIds.social_group_create_photo_ic);
		} else {
			headerHint.setVisibility(View.GONE);
			headerImage.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			if (imageLoader == null) {
				imageLoader = new ImageLoader(this);
			}
			imageLoader
					.displayNoRetry(
							headerImage, "file://" + headerPath,
							DrawableIds.social_group_create_photo_ic,
							headerSize, headerSize);
		}
	}

	/**
	 * Each button gets the dialog so its listener can act on it. The local dialog hides the field
	 * of the same name, so the field is not set here.
	 */
	public void showPhotoChooser() {

		Dialog dialog = new Dialog(this, StyleResources.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_choose_image, null);
		Button takePhotoButton = (Button) layout
				.findViewById(ResourceIds.take_photo);
		Button openAlbumButton = (Button) layout
				.findViewById(ResourceIds.open_album);
		Button cancelButton = (Button) layout.findViewById(ResourceIds.cancel);
		takePhotoButton.setOnClickListener(new SquareCreateConfirmListener(
				this, dialog));
		openAlbumButton
				.setOnClickListener(new SquareCreateSecondConfirmListener(
						this, dialog));
		cancelButton.setOnClickListener(new SquareCreateDismissListener(this,
				dialog));

		// The window is pinned to the bottom of the screen through its attributes before the
		// content is set and the dialog is shown.
		layout.setMinimumWidth(1000);
		WindowManager.LayoutParams layoutparams = dialog.getWindow()
				.getAttributes();
		layoutparams.x = 0;
		layoutparams.y = -1000;
		layoutparams.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(layoutparams);
		dialog.setContentView(layout);
		dialog.show();
	}

	@Override
	public void finish() {
		// Hides the keyboard before the activity closes.
		hideKeyboard();
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photo_uri");
		}
		setContentView(LayoutIds.layout_square_create);

		enterByMain = getIntent().getBooleanExtra("EnterByMain",
				false);
		showDefaultSwitch = getIntent().getBooleanExtra(
				"IS_SHOW_DEFAULT", true);
		school = (TXSchool) getIntent().getSerializableExtra("school");

		setupViews();
		fillEditForm();
	}
}
