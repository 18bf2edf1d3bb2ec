/*
 * Collects the inputs for a new social group: name, description, optional header photo, optional
 * school and a verification switch. Title-bar buttons, the header image and the school text share
 * GroupCreateClickListener, and school picking goes through SchoolSelectionView with
 * SchoolPickCallback. submit runs checkInput first; if that fails it scrolls to the top, otherwise
 * it shows a loading dialog and starts CreateGroupTask. createGroup uploads the photo, builds a
 * Base64-encoded JSON detail, calls the service and caches the group it gets back. Photos come
 * from the camera or the album through the action sheet, and onActivityResult stores the path and
 * redraws the header.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cyvitec.library.ui.SchoolSelectionListener;
import com.cyvitec.library.ui.SchoolSelectionView;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXCreateSocialGroupResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.util.AppUtils;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.web.service.TXNetWorkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXSocialGroupCreateActivity extends TXBaseActivity {

	/**
	 * Request codes that tell onActivityResult whether a result came from the camera or from the
	 * album.
	 */
	private static final int REQUEST_TAKE_PHOTO = 1;
	private static final int REQUEST_PICK_PHOTO = 2;

	private EditText nameEdit;
	private EditText descriptionEdit;
	private TXSwitchButton verifySwitch;
	TextView schoolText;
	private TextView errorText;
	ImageView headerImage;
	Dialog actionSheet;

	TXSchool school;
	ScrollView scrollView;
	SchoolSelectionView layoutHelper;
	boolean enterByMain = false;

	private Uri photoUri;
	private String photoPath;
	private ImageLoader imageLoader;

	/**
	 * 70 is only the starting value; initViews replaces it with the dimension resource before any
	 * header refresh can use it.
	 */
	private int headerSize = 70;
	/**
	 * Copied into the TXDetail by createGroup; it starts at 1.
	 */
	int auditType = 1;

	/**
	 * Created when the activity is instantiated on the main thread, so anything posted to it runs
	 * on the UI thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Every finish call hides the keyboard first, whether the user cancelled or the group was
	 * created.
	 */
	@Override
	public void finish() {
		hideKeyboard();
		super.finish();
	}

	/**
	 * A resource id of 0 shows nothing; after the first error the error line stays visible and
	 * shows the latest message.
	 */
	private void showError(final int errorResId) {
		if (errorResId != 0) {
			if (errorText.getVisibility() == View.GONE)
				errorText.setVisibility(View.VISIBLE);
			errorText.setText(getString(errorResId));
		}
	}

	public void initViews() {
		Resources resources = getResources();
		// getDimension returns pixels as a float, and the cast truncates, so 70.6 becomes 70.
		headerSize = (int) resources.getDimension(DimenResources.create_header_size);

		setTitleRes(ResourceIds2.group_create_title);
		leftButton.setText(ResourceIds2.cancel);
		rightButton.setText(ResourceIds2.submit);

		headerImage = (ImageView) findViewById(ResourceIds.social_group_header);
		nameEdit = (EditText) findViewById(ResourceIds.social_group_name);
		descriptionEdit = (EditText) findViewById(ResourceIds.social_group_description);
		verifySwitch = (TXSwitchButton) findViewById(ResourceIds.social_group_need_verify_switch);
		schoolText = (TextView) findViewById(ResourceIds.social_group_school);
		errorText = (TextView) findViewById(ResourceIds.social_group_create_error_info);
		scrollView = (ScrollView) findViewById(ResourceIds.social_group_create_scrollview);

		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		headerImage.setOnClickListener(clickListener);
		schoolText.setOnClickListener(clickListener);

		// popupListener is a field initializer, so it is already set when this runs inside
		// onCreate.
		layoutHelper = new SchoolSelectionView(this, popupListener);
		verifySwitch.setChecked(false);
		verifySwitch.setListener(new GroupSwitchListener(this));

		descriptionEdit.setOnTouchListener(new ScrollTouchListener(this));
	}

	View.OnClickListener clickListener = new GroupCreateClickListener(this);

	SchoolSelectionListener popupListener = new SchoolPickCallback(this);

	/**
	 * Returns true only when a network is active and the name and description pass every rule. The
	 * rules run in order: name empty, name length against 50, description length against 255. Only
	 * the first failure is shown; a missing network gives a toast instead of the inline error.
	 */
	private boolean checkInput() {
		boolean isOK = false;
		if (TXNetWorkManager.getActiveNetwork(this) == null) {
			Toast.makeText(this, getString(ResourceIds2.tip_not_network), Toast.LENGTH_SHORT).show();
		} else {
			String groupName = nameEdit.getText().toString();
			String description = descriptionEdit.getText().toString();
			if (AppUtils.isEmpty(groupName)) {
				showError(ResourceIds2.group_name_empty);
			} else if (!AppUtils.isLengthValid(groupName, 50, false)) {
				showError(ResourceIds2.group_name_too_long);
			} else if (!AppUtils.isLengthValid(description, 255, true)) {
				showError(ResourceIds2.group_description_too_long);
			} else {
				isOK = true;
			}
		}
		return isOK;
	}

	/**
	 * Returns 0 on success, 10303 when the server reports that error string, and 1 for any other
	 * error, a null response or a ServiceException.
	 */
	final int createGroup() {
		int errorCode = 0;
		String groupName = nameEdit.getText().toString();
		String description = descriptionEdit.getText().toString();

		try {
			ImageInfo photoInfo = null;
			// The photo is optional; when there is one, it is uploaded before the create request,
			// so the detail can carry its identifiers.
			if (!AppUtils.isEmpty(photoPath)) {
				photoInfo = AppUtils.createPhotoInfo(photoPath,
						50, 20, true);
				AppUtils.uploadImage(photoInfo, true, true);
				AppUtils.uploadImage(photoInfo, false, true);
			}

			TXDetail detail = new TXDetail();
			detail.setAuditType(auditType);
			if (photoInfo != null) {
				List<TXDetailPhoto> listPhotos = new ArrayList<TXDetailPhoto>();
				TXDetailPhoto detailPhoto = new TXDetailPhoto();
				detailPhoto.setAvatarId(photoInfo.name);
				detailPhoto.setAvatarThumbnailId(photoInfo.path);
				
				listPhotos.add(detailPhoto);
				
				detail.setPhotos(listPhotos);
			}

			// The detail object is turned into JSON and then Base64 so it travels as a single
			// string argument.
			String detailJson = AppUtils.toJson(detail);
			String encodeDetail = AppUtils.encodeBase64String(detailJson);

			TXCreateSocialGroupResponse response = ServiceApi.createSocialGroup(
			        UserSession.getInstance().user.getId(), 
					groupName,
					description,
					null,
					school == null ? null : school.schoolId,
					null,
					null,
					encodeDetail,
					0);

			// The returned group gets local fields before caching: type "1", the creator's
			// nickname, member count 1 and joined, since the creator is its only member.
			if (response != null && response.resultOK()) {
				TXGroup group = response.getGroup();
				group.setGroupType("1");
				group.setCreatorName(UserSession.getInstance().user.getNickName());
				group.setMemberCount(1);
				group.setIsJoined(true);
				TXDataManager.getInstance().saveGroup(group, UserSession.getInstance().user.getId());
			} else {
				errorCode = 1;
				// A null response keeps the generic code 1.
				if (response != null && response.getErrorCode().equals("10303"))
					errorCode = 10303;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			errorCode = 1;
		}
		return errorCode;
	}

	final void submit() {
		if (!checkInput()) {
			// Posted instead of run directly, so the scroll happens after the current click
			// handling returns.
			handler.post(new ScrollToTopRunnable(this));

			return;
		}

		AsyncTask<Void, Void, Integer> asyncTask = new CreateGroupTask(this);

		LoadingDialog.show(this, 0);
		asyncTask.execute();
	}

	final void takePhoto() {
		try {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			String photosDir = AppConfig.getCameraDir();
			// The file is named from the current time in milliseconds, for example <millis>.jpg in
			// the camera directory. The uri is kept in a field because the camera result is read
			// from photoUri, not from the returned intent.
			photoUri = Uri.fromFile(new File(photosDir, System.currentTimeMillis() + ".jpg"));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			intent.putExtra("path", photoUri.getPath());
			startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(this, "camera not found");
		}
	}

	final void openAlbum() {
		Intent intent = new Intent();
		intent.setClass(this, TXPhotoAlbumActivity.class);
		intent.putExtra("is_photo_select", true);
		// The album is limited to one photo; its result arrives with code 12 and a list of paths.
		intent.putExtra("max_photo_select", 1);
		startActivityForResult(intent, REQUEST_PICK_PHOTO);
	}

	/**
	 * An empty path shows the placeholder icon. Otherwise the file is loaded into a headerSize
	 * square, with the same icon as placeholder, through an ImageLoader that is created once and
	 * then reused.
	 */
	private void refreshHeader() {
		if (AppUtils.isEmpty(photoPath)) {
			headerImage.setImageResource(DrawableIds.social_group_create_photo_ic);
		} else {
			if (null == imageLoader) {
				imageLoader = new ImageLoader(this);
			}
			imageLoader.displayNoRetry(headerImage, "file://" + photoPath, DrawableIds.social_group_create_photo_ic, headerSize, headerSize);
		}
	}

	public void showActionSheetDialog() {
		final Dialog dialog = new Dialog(this, StyleResources.ActionSheet);
		LinearLayout root = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(LayoutIds.layout_choose_image, null);

		Button btnTakePhoto = (Button) root.findViewById(ResourceIds.take_photo);
		Button btnOpenAlbum = (Button) root.findViewById(ResourceIds.open_album);
		Button cancel = (Button) root.findViewById(ResourceIds.cancel);

		btnTakePhoto.setOnClickListener(new DialogConfirmListener2(this, dialog));

		btnOpenAlbum.setOnClickListener(new DialogSubmitListener(this, dialog));

		cancel.setOnClickListener(new DialogCloseListener(this, dialog));

		root.setMinimumWidth(1000);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		// BOTTOM gravity anchors the sheet to the bottom edge of the screen.
		lp.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(lp);

		dialog.setContentView(root);
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_TAKE_PHOTO == requestCode) {
			if (RESULT_OK == resultCode) {
				// A cancelled capture leaves photoPath unchanged; only a missing photoUri on
				// success shows the failure toast.
				if (photoUri != null) {
					photoPath = photoUri.getPath();
				} else {
					ToastUtil.showToast(this, "Fail to get photo");
				}
			}
		} else if (requestCode == REQUEST_PICK_PHOTO) {
			// 12 is the result code of a finished photo selection
			if (resultCode == 12) {
				// Only the first path is taken, which matches the single-photo limit.
				List<String> list = (List<String>) data.getSerializableExtra("photo_select_list");
				photoPath = list.get(0);
			}
		}
		// Runs for every result, including cancels, and redraws the header from the current
		// photoPath.
		refreshHeader();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target uri if the activity is recreated while the camera app is in
		// front.
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored in onCreate, before any pending camera result reaches onActivityResult.
			photoUri = savedInstanceState.getParcelable("photo_uri");
		}
		setContentView(LayoutIds.layout_social_group_create);
		enterByMain = getIntent().getBooleanExtra("EnterByMain", false);
		initViews();
	}
}
