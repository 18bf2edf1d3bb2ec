/*
 * Composes a note from text, up to nine photos, and personal or group receivers. Photo paths feed
 * a PhotoAlbumAdapter grid, where the PLACEHOLDER string marks a trailing add slot. Photos arrive
 * through onActivityResult from the camera, from the in-app album, or as a whole replacement list
 * under request 102. Receiver lists also come back as results, and getReceiverIds merges them into
 * one id list. A MessageListener is registered with the application's message manager in onCreate
 * and removed in finish and onDestroy.
 */
package com.cyvitec.library;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.adapter.PhotoAlbumAdapter;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXNoteActivity extends TXBaseActivity {

    /**
     * Request codes matched in onActivityResult. Request 102 with result 103 is handled there as
     * well.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_PERSONAL = 3;
    private static final int REQUEST_GROUP = 4;
	/**
	 * Sentinel path for the add slot. addPhoto keeps at most one, at the end of the list, and only
	 * while fewer than nine real photos are present.
	 */
	public static final String PLACEHOLDER = "default";
    ArrayList<String> photoPaths = new ArrayList<String>();
    EditText contentEdit;
	private GridView photoGrid;
	Button cameraButton;
	private TextView personalNames;
	private TextView groupNames;
	private PhotoAlbumAdapter photoAdapter;
	RelativeLayout personalLayout;
	RelativeLayout groupLayout;
	List<TXUser> personalReceivers = new ArrayList<TXUser>();
	List<TXGroup> groupReceivers = new ArrayList<TXGroup>();
    private Uri photoUri;
	MessageManager messageManager;

	View.OnClickListener clickListener = new NoteClickListener(this);
    AdapterView.OnItemClickListener itemClickListener = new NoteItemClickListener(this);
	MessageListener messageListener = new NoteUploadCallback(this);
	TXFiles file;
	
	private void setupViews(){
		
		photoGrid = (GridView) findViewById(ResourceIds.hl_note_photos);
		cameraButton = (Button) findViewById(ResourceIds.hl_note_camera);
		personalLayout = (RelativeLayout) findViewById(ResourceIds.hl_note_send_to_personal);
		groupLayout = (RelativeLayout) findViewById(ResourceIds.hl_note_send_to_group);
		personalNames = (TextView) findViewById(ResourceIds.hl_note_revicer_name);
		groupNames = (TextView) findViewById(ResourceIds.hl_note_revicer_group_name);
		contentEdit = (EditText) findViewById(ResourceIds.hl_note_view_text);
		photoAdapter = new PhotoAlbumAdapter(this);
		// The grid starts with only the add slot.
		photoPaths.add(PLACEHOLDER);
		photoAdapter.setPaths(photoPaths);
		photoGrid.setAdapter(photoAdapter);
		
		photoGrid.setOnItemClickListener(itemClickListener);
		cameraButton.setOnClickListener(clickListener);
		personalLayout.setOnClickListener(clickListener);
		groupLayout.setOnClickListener(clickListener);
		
	}

	/**
	 * The placeholder is removed and the new path inserted first. The placeholder is added back
	 * while the total is under nine. For example, [a, default] plus b becomes [b, a, default].
	 */
	private void addPhoto(final String photoPath) {
		if (photoPaths.contains(PLACEHOLDER)) {
			photoPaths.remove(PLACEHOLDER);
		}
		photoPaths.add(0, photoPath);
		if (photoPaths.size() < 9) {
			photoPaths.add(PLACEHOLDER);
		} else if (photoPaths.size() > 9) {
			photoPaths.remove(photoPath);
		}
	}

    private void setupTitleBar(){

        setTitleRes(ResourceIds2.comment_title);
        leftButton.setText(ResourceIds2.cancel);
        rightButton.setText(ResourceIds2.send);
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);

    }
    
    private void hideContentKeyboard()
    {
    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);      
    	imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    } 
	
	/**
	 * Joins names with commas, for example "Ann,Bo". An empty or null list leaves its field blank.
	 */
	private void refreshReceiverNames() {
	    	String personalNamesStr = "";
	        if(personalReceivers != null){
	            for(int i = 0; i < personalReceivers.size(); i++) {
	                TXUser user = personalReceivers.get(i);
	                if(i == 0) {
	                    personalNamesStr += user.getNickName();
	                }else{
	                    personalNamesStr += ("," + user.getNickName());
	                }
	            }
	        }
	        String groupNamesStr = "";
	        if(groupReceivers != null){
	            for(int i = 0; i < groupReceivers.size(); i++) {
	                TXGroup group = groupReceivers.get(i);
	                if(i == 0) {
	                    groupNamesStr += group.getName();
	                }else{
	                    groupNamesStr += ("," + group.getName());
	                }
	            }
	        }
	    	
	        personalNames.setText(personalNamesStr);
	        groupNames.setText(groupNamesStr);
	    }
	
	/**
	 * Personal receivers come first as negated user ids, followed by groups as positive ids. For
	 * example, user 7 and group 3 give [-7, 3].
	 */
	final List<Integer> getReceiverIds() {

		List<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < personalReceivers.size(); i++) {
			result.add(-personalReceivers.get(i).getId());
		}
		for (int i = 0; i < groupReceivers.size(); i++) {
			result.add(groupReceivers.get(i).getId());
		}

		return result;
	}

	/**
	 * photoUri is stored before launching, because the camera writes to that file and
	 * onActivityResult reads its path back. The file name is the current time in milliseconds plus
	 * .jpg.
	 */
	final void takePhoto() {

		try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String pName = AppConfig.getCameraDir();
            photoUri = Uri.fromFile(new File(pName, System.currentTimeMillis() + ".jpg"));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("path", photoUri.getPath());
            startActivityForResult(intent, REQUEST_CAMERA);

		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(this, "camera not found");
		}
	}

	final void openAlbum() {
		
		Intent openAlbum = new Intent();
		openAlbum.setClass(TXNoteActivity.this, TXPhotoAlbumActivity.class);
        openAlbum.putExtra("is_photo_select", true);
        // photoPaths counts the placeholder, so adding 1 back gives the free slots. For example,
        // three photos plus the placeholder is 4, so 9 - 4 + 1 = 6.
        openAlbum.putExtra("max_photo_select", 9 - photoPaths.size() + 1);
		startActivityForResult(openAlbum, REQUEST_ALBUM);
    }
	
	public void showPhotoChooser()
	{
    	// Bottom action sheet with three choices. Each button's listener receives the dialog so
    	// that it can close it.
    	final Dialog actionsheet = new Dialog(this, StyleResources.ActionSheet);
    	final LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	final LinearLayout layout = (LinearLayout)inflater.inflate(LayoutIds.layout_choose_image, null);
    	Button takePhoto = (Button)layout.findViewById(ResourceIds.take_photo);
    	Button openAlbum = (Button)layout.findViewById(ResourceIds.open_album);
    	Button cancelbtn = (Button)layout.findViewById(ResourceIds.cancel);
    	takePhoto.setOnClickListener(new AddImageClickListener(this, actionsheet));
    	openAlbum.setOnClickListener(new AddPhotoClickListener(this, actionsheet));
    	cancelbtn.setOnClickListener(new DismissDialogListener2(this, actionsheet));
    	layout.setMinimumWidth(1000);
    	// The window attributes are adjusted to sit at the bottom before the content is set and
    	// the dialog shown.
    	WindowManager.LayoutParams wl = actionsheet.getWindow().getAttributes();
    	wl.x = 0;
    	wl.y = -1000;
    	wl.gravity = Gravity.BOTTOM;
    	actionsheet.onWindowAttributesChanged(wl);
    	actionsheet.setContentView(layout);
    	actionsheet.show();
     }
	
	@Override
	public void finish() {
		// The keyboard is hidden and the listener removed before the base finish runs.
		hideContentKeyboard();
		messageManager.removeListener(messageListener);
		super.finish();
	}
	

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        int selectedCount = 0;
        if(requestCode == REQUEST_CAMERA){

            if(resultCode == RESULT_OK){
                // photoUri is restored from saved state in onCreate, so a camera result can still
                // be matched after the activity is recreated. It is cleared after use so that a
                // later result cannot add the same file twice.
                if(photoUri != null){
                    selectedCount = photoPaths.size();
                    addPhoto(photoUri.getPath());
                    photoUri = null;
                    photoAdapter.setPaths(photoPaths);
                    photoAdapter.notifyDataSetChanged();

                }else{
                    ToastUtil.showToast(this, "Fail to get photo");
                }
            }


        } else if(requestCode == REQUEST_ALBUM){

            // 12 is the album's "selection complete" result
            if(resultCode == 12){

                List<String> resultList = (List<String>) data.getSerializableExtra("photo_select_list");

                for(String resultPath : resultList){
                    addPhoto(resultPath);
                }
                photoAdapter.setPaths(photoPaths);
                photoAdapter.notifyDataSetChanged();
            }

        }else if(requestCode == 102){
            // Result 103 replaces the whole list with the returned one, then restores the add slot
            // if fewer than nine entries remain.
            if (resultCode == 103) {
                photoPaths.clear();
                photoPaths = (ArrayList<String>) data.getSerializableExtra("photo_select_list");
                if (photoPaths.size() < 9) {
                    photoPaths.add(PLACEHOLDER);
                }
                photoAdapter.setPaths(photoPaths);
                photoAdapter.notifyDataSetChanged();

            }

        }else if(requestCode == REQUEST_PERSONAL) {
            if (resultCode == RESULT_OK) {
                // The returned selection replaces the previous personal receivers instead of
                // adding to them.
                personalReceivers = (List<TXUser>) data.getSerializableExtra("select_contact_personal");
                refreshReceiverNames();
            }
        }else if(requestCode == REQUEST_GROUP) {
            if (resultCode == RESULT_OK) {
                // Likewise, the returned groups replace the previous group receivers.
                groupReceivers = (List<TXGroup>) data.getSerializableExtra("select_contact_group");
                refreshReceiverNames();
            }
        }
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending camera file Uri, so it survives if the activity is destroyed while the
		// camera is open.
		outState.putParcelable("photo_uri", photoUri);
	}

	@Override
	protected void onDestroy() {
		// Removal also happens in finish, so a finished activity removes the same listener twice.
		messageManager.removeListener(messageListener);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photo_uri");
		}
		// The file extra is null when the intent carries none.
		file = (TXFiles) getIntent().getSerializableExtra("file");
		// The content view must be set before setupTitleBar and setupViews look up their views.
		setContentView(LayoutIds.layout_note);
		setupTitleBar();
		setupViews();
		// Registered once per creation; finish and onDestroy remove it.
		messageManager = ((TXApplication)getApplication()).getMessageSender();
		// The listener is added after the views exist.
		messageManager.addListener(messageListener);
	}

}
