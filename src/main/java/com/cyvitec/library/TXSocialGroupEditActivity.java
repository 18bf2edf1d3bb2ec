/*
 * Edits an existing social group. onCreate reads the TXGroup from the "groupinfo" extra, then
 * initViews wires the title bar and form and calls loadGroup, which fills them from the group and
 * from its Base64-encoded JSON detail. The photo grid is driven by photoPaths, which holds photo
 * paths plus a trailing "default" placeholder whenever there is room below MAX_PHOTOS. Camera,
 * album and photo-edit results come back through onActivityResult, go through addPhoto or replace
 * the list outright, and are then redrawn by refreshPhotoGrid. Saving validates the form, copies
 * name and description into group and runs SaveGroupTask.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.library.ui.SchoolSelectionListener;
import com.cyvitec.library.ui.SchoolSelectionView;
import com.cyvitec.library.view.OnItemPickListener;
import com.cyvitec.library.view.TXDragGridView;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.model.TXGroup;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXSocialGroupEditActivity extends TXBaseActivity {
	/**
	 * Request codes handed to startActivityForResult; onActivityResult tells the camera, album,
	 * photo-edit and group-name screens apart only by these values, so they must stay distinct.
	 */
	public static final int REQUEST_EDIT_PHOTOS = 3;

	private final static int REQUEST_CAMERA = 1;

	private final static int REQUEST_ALBUM = 2;

	/**
	 * Cap on photoPaths entries, counting the placeholder, so the list tops out at seven photos
	 * plus "default" or eight photos with no placeholder.
	 */
	private final static int MAX_PHOTOS = 8;
	
	private final static int REQUEST_GROUP_NAME = 4;
	
	EditText nameEdit;
	
	private TXSwitchButton needVerifySwitch;
	
	TXDragGridView photoGrid;
	
	TextView schoolText;
	
	TXGroup group;
	
	TXDetail detail;
	
	View.OnClickListener clickHandler = new SocialGroupEditClickHandler(this);
	
	OnItemPickListener photoListener = new GroupEditPhotoItemListener(this);
	
	SchoolSelectionListener schoolListener = new SchoolPickerListener(this);
	
	private Uri photoUri;
	
	private RelativeLayout appliedTypeLayout;
	/**
	 * The literal "default" marks the placeholder slot; addPhoto, loadGroup and the photo-edit
	 * result all append it at the end, and only when the list has fewer than MAX_PHOTOS entries.
	 */
	List<String> photoPaths = new ArrayList<String>();

	int selectedIndex = -1;

	int auditType = -1;
	
	private Context context;
	
	Dialog dialog;
	
	private EditText descriptionEdit;
	
	SchoolSelectionView schoolView;
	
	private boolean groupNameChanged = false;
	
	public void initViews() {
		// Expects group to be set already by onCreate, since its name, type and detail are read
		// here and in loadGroup.
		schoolView = new SchoolSelectionView(TXSocialGroupEditActivity.this, schoolListener);
		
		this.setTitleText(group.getName());

		this.leftButton.setText(ResourceIds2.back);

		Drawable leftDrawable = getResources().getDrawable(
				DrawableIds.back);
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
				leftDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(leftDrawable, null, null, null);
		leftButton.setOnClickListener(new GroupEditFinishListener(this));
		
		
		this.rightButton.setText(ResourceIds2.finish);
		this.rightButton.setOnClickListener(new GroupEditSaveListener(this));
		
		nameEdit = (EditText)findViewById(ResourceIds.social_group_detail_name);
		schoolText = (TextView)findViewById(ResourceIds.social_group_detail_school);
		needVerifySwitch = (TXSwitchButton)findViewById(ResourceIds.social_group_detail_need_verify_switch);
		descriptionEdit = (EditText)findViewById(ResourceIds.social_group_detail_description_edittext);
		photoGrid = (TXDragGridView)findViewById(ResourceIds.social_group_photos);
		appliedTypeLayout = (RelativeLayout)findViewById(ResourceIds.social_group_detail_applied_type_layout);
		if(group.getGroupType().equals("1")){//社团组织，要显示申报类型
			appliedTypeLayout.setVisibility(View.VISIBLE);
		}else{//同学帮帮团，不要显示申报类型
			appliedTypeLayout.setVisibility(View.GONE);
			descriptionEdit.setHint(ResourceIds2.group_description_info_cyvitec);
		}
		
		photoGrid.setDragListener(photoListener);
		photoGrid.setDragEnabled(true);
		
		schoolText.setOnClickListener(clickHandler);
		
		needVerifySwitch.setListener(new GroupEditSwitchListener(this));
		
		// Runs last because it writes into the views looked up above.
		loadGroup();
	}
	
	private void loadGroup() {
		// When parsing yields null, the photo list gets only its placeholder and the verification
		// switch keeps its layout default.
		detail = (TXDetail)AppUtils.parseJson(AppUtils.decodeBase64String(group.getDetailJson()), TXDetail.class);
		nameEdit.setText(group.getName());
		Editable etext = nameEdit.getText();  
        // Puts the cursor after the existing name so typing continues it.
        Selection.setSelection(etext, etext.length());
		schoolText.setText(group.getSchool() + "");
		descriptionEdit.setText(group.getDescription());
		if(detail != null) {
			if(detail.getPhotos() != null) {
				for(TXDetailPhoto photo:detail.getPhotos()) {
					photoPaths.add(photo.getAvatarId());
				}
			}
			
			// Audit type 1 shows the switch off; every other value shows it on.
			if(detail.getAuditType() == 1) {
				needVerifySwitch.setChecked(false);
			} else {
				needVerifySwitch.setChecked(true);
			}
		}

		// Example: three stored photos give [p1, p2, p3, "default"], while eight stored photos get
		// no placeholder.
		if(photoPaths.size() < MAX_PHOTOS) {
			photoPaths.add("default");
		}
		
		refreshPhotoGrid();
	}
	
	/**
	 * Example: seven photos plus "default" (8 entries) drop the placeholder and gain the path,
	 * staying at 8 with no placeholder; eight photos and no placeholder reach 9, so the new path
	 * is removed again. Callers redraw the grid afterwards.
	 */
	private void addPhoto(String path) {
		if(photoPaths.contains("default")) {
			photoPaths.remove("default");
		}
		
		photoPaths.add(path);
		
		if(photoPaths.size() < MAX_PHOTOS) {
			photoPaths.add("default");
		} else if(photoPaths.size() > MAX_PHOTOS) {
			photoPaths.remove(path);
		}
	}
	/**
	 * Uses context, so onCreate must assign it first; each button listener gets this local dialog,
	 * not the dialog field.
	 */
	final void showPhotoChooser() {
		Dialog dialog = new Dialog(context,
				StyleResources.ActionSheet); // dialog风格的对话框
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(
				LayoutIds.layout_choose_image, null);
		Button takephoto = (Button) layout.findViewById(ResourceIds.take_photo);
		Button openalbum = (Button) layout.findViewById(ResourceIds.open_album);
		Button cancel = (Button) layout.findViewById(ResourceIds.cancel);

		takephoto.setOnClickListener(new GroupEditConfirmListener(this, dialog));
		openalbum.setOnClickListener(new GroupEditSecondConfirmListener(this, dialog));
		cancel.setOnClickListener(new GroupEditDismissListener(this, dialog));

		layout.setMinimumWidth(1000);

		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// 设置显示位置
		params.x = 0;
		params.y = -1000;
		// 设置重心
		params.gravity = Gravity.BOTTOM;
		dialog.onWindowAttributesChanged(params);

		// 将view添加到dialog中
		dialog.setContentView(layout);
		
		// 显示dialog
		dialog.show();
	}

	/**
	 * EXTRA_OUTPUT makes the camera app write a timestamp-named .jpg into the camera directory, so
	 * the result is later read from photoUri rather than from the returned Intent.
	 */
	final void openCamera() {
		try {
			Intent intent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			String path = AppConfig.getCameraDir();
			photoUri = Uri.fromFile(new File(path, System.currentTimeMillis()
					+ ".jpg"));
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			
			intent.putExtra("path", photoUri.getPath());
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(this, "camera not found");
		}
	}

	final void openAlbum() {
		Intent intent = new Intent();
		intent.setClass(this, TXPhotoAlbumActivity.class);
		intent.putExtra("is_photo_select", true);
		// Asks only for free slots: three photos plus the placeholder give size 4, and 8 - 4 + 1 =
		// 5, which is 8 - 3; the +1 offsets the placeholder.
		intent.putExtra("max_photo_select", MAX_PHOTOS - photoPaths.size() + 1);

		startActivityForResult(intent, REQUEST_ALBUM);
	}
	
	/**
	 * Uses one row for up to four entries and two rows above that, counting the placeholder. The
	 * cast assumes photoGrid sits in a LinearLayout, and fresh params are built only when none are
	 * set.
	 */
	void refreshPhotoGrid() {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)photoGrid.getLayoutParams();
		if(layoutParams == null) {
			layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		if(photoPaths.size() <= 4) {
			layoutParams.height = (int)this.getResources().getDimension(DimenResources.social_group_single_row);
		} else {
			layoutParams.height = (int)this.getResources().getDimension(DimenResources.social_group_two_rows);
		}
		photoGrid.setLayoutParams(layoutParams);
		
		photoGrid.setItems(photoPaths);
	}
	
	/**
	 * An empty name and a name failing the 50-character check each get their own toast; only when
	 * both pass are name and description written into group.
	 */
	private boolean validateInput() {
		String name = nameEdit.getText().toString();
		String desc = descriptionEdit.getText().toString();
		
		if(AppUtils.isEmpty(name)) {
			ToastUtil.showToast(this, ResourceIds2.group_name_empty);
			return false;
		}
		

		if (!AppUtils.isLengthValid(name, 50, false)) {
			ToastUtil.showToast(this, ResourceIds2.group_name_too_long);
			return false;
		}
		group.setName(name);
		group.setDescription(desc);
		
		return true;
	}
	
	final void saveGroup() {
		if(validateInput()) {
			SaveGroupTask saveGroupTask = new SaveGroupTask(this);
			saveGroupTask.execute();

			LoadingDialog.show(this, ProgressDialog.STYLE_SPINNER);
		}
	}

	@Override
	public void finish() {
		super.finish();
		this.hideKeyboard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {
				// photoUri is null when no capture was started or restored; clearing it after use
				// keeps a repeated result from adding the same file twice.
				if (photoUri != null) {
					addPhoto(photoUri.getPath());
					
					photoUri = null;
					
					refreshPhotoGrid();
				} else {
					ToastUtil.showToast(this,
							context.getString(ResourceIds2.tip_get_photo_fail));
				}
			}
		} else if (requestCode == REQUEST_ALBUM) {
			// Result code 12 carries the chosen paths under "photo_select_list". Each goes through
			// addPhoto, so picks beyond the cap are dropped one by one.
			if (resultCode == 12) {
				List<String> photoNames = (List<String>) data
						.getSerializableExtra("photo_select_list");
				
				for(String path:photoNames) {
					addPhoto(path);
				}
				
				refreshPhotoGrid();
			}
		} else if (requestCode == REQUEST_EDIT_PHOTOS) {
			// Result 103 replaces the list wholesale, so the placeholder is re-added here.
			if (resultCode == 103) {
				photoPaths.clear();
				photoPaths = (ArrayList<String>)data.getSerializableExtra("photo_select_list");
				
				if(photoPaths.size() < MAX_PHOTOS) {
					photoPaths.add("default");
				}
				
				refreshPhotoGrid();
			}
		} else if (requestCode == REQUEST_GROUP_NAME) {
			if(resultCode == RESULT_OK) {
				String socialGroupName = data.getStringExtra("social_group");
				nameEdit.setText(socialGroupName);
				// groupNameChanged records that the name came from the picker screen rather than
				// from typing.
				groupNameChanged = true;
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The capture target survives recreation of this activity while the camera app is in
		// front, and onCreate reads it back under the same key.
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photo_uri");
		}

		// group and context must both be set, and the layout inflated, before initViews looks up
		// views and reads group.
		group = (TXGroup)getIntent().getSerializableExtra("groupinfo");
		
		this.setContentView(LayoutIds.layout_social_group_edit);
		context = this;
		initViews();
	}

	
}
