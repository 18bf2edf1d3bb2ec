/*
 * Shows a user's profile built from intent extras. For another user, onCreate picks a message
 * service by scope, registers profileListener, disables the action buttons and then starts
 * loading, either on a background thread or by showing an offline dialog that finishes the screen.
 * Helper classes receive this activity and use its package-private fields and the methods
 * refreshProfile, requestNearbyProfile, isFriend and deleteFriend. profileListener is removed in
 * finish and again in onDestroy.
 */
package com.cyvitec.library;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.ColorResources;
import com.app.resources.DimenResources;
import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.app.resources.StyleResources;
import com.cyvitec.application.TXApplication;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.library.messaging.MessageManager;
import com.cyvitec.library.messaging.MessageSender2;
import com.cyvitec.model.TXMessageDeleteFriends;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.image.ImageLoader;

import java.util.ArrayList;

public class TXUserProfileActivity extends TXBaseActivity {

	private RelativeLayout momentLayout;
	private RelativeLayout topicLayout;
	RelativeLayout momentRelayout;
	RelativeLayout groupRelayout;
	RelativeLayout activityRelayout;
	private LinearLayout genderLayout;
	
	/**
	 * Taken from the "personal" extra, or built from the id and nickname extras. It is replaced by
	 * the session's own user object when the profile is the user's own.
	 */
	TXUser user;
	private ImageLoader imageLoader;
	ImageView avatarView;// avatar
	private TextView schoolView;
	private TextView classView;
	private TextView signatureView;
	private TextView hobbyView;
	private TextView nicknameView;
	private TextView ageView;
	private ImageView genderIcon;
	private ImageView momentImage1;
	private ImageView momentImage2;
	private ImageView momentImage3;
	private ImageView momentImage4;
	private int userId;
	/**
	 * Once non-null, refreshProfile shows this instead of re-reading the user's nickname.
	 */
	String nickname;
	
	private int type;
	
	/**
	 * Read from "scope_type", defaulting to 0. Value 1 selects the message sender, skips the
	 * nearby availability check and allows the delete button. onCreate turns 0 into 1 for other
	 * users.
	 */
	int scopeType;
	Button sendMessageButton;
	Button addFriendButton;
	Button deleteFriendButton;
	
	// true when the shown profile belongs to the logged-in user
	private Boolean isSelf() {
		return user.getId() == UserSession.getInstance().user.getId();
	}

	private void setupViews() {

		// The title stays null when the user has no nickname.
		String title = null;
		if (user.getNickName() != null) {
			title = user.getNickName();
		}
		if(scopeType==0){
			setTitleText(title);
		}else{
			setTitleWithStyle(title, scopeType);
		}
		imageLoader = new ImageLoader(this);
		
		Drawable leftIcon = getResources().getDrawable(
				DrawableIds.back);
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
		// the drawable's minimum size.
		leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(),
				leftIcon.getMinimumHeight());

		leftButton.setCompoundDrawables(leftIcon, null, null, null);
		leftButton.setText(ResourceIds2.back);

		rightButton.setVisibility(View.GONE);

		schoolView = (TextView) findViewById(ResourceIds.user_profile_school);
		classView = (TextView) findViewById(ResourceIds.user_profile_class);
		signatureView = (TextView) findViewById(ResourceIds.user_profile_signature);
		hobbyView = (TextView) findViewById(ResourceIds.user_profile_favourite);
		nicknameView = (TextView) findViewById(ResourceIds.user_profile_nickname);
		ageView = (TextView) findViewById(ResourceIds.user_profile_age);
		avatarView = (ImageView) findViewById(ResourceIds.user_profile_avatar);
		genderIcon = (ImageView) findViewById(ResourceIds.user_profile_gender);
		momentImage1 = (ImageView) findViewById(ResourceIds.user_profile_moment_img1);
		momentImage2 = (ImageView) findViewById(ResourceIds.user_profile_moment_img2);
		momentImage3 = (ImageView) findViewById(ResourceIds.user_profile_moment_img3);
		momentImage4 = (ImageView) findViewById(ResourceIds.user_profile_moment_img4);
		
		sendMessageButton = (Button) findViewById(ResourceIds.user_profile_send_message_button);
		addFriendButton = (Button) findViewById(ResourceIds.user_profile_add_friend_button);
		deleteFriendButton = (Button) findViewById(ResourceIds.user_profile_delete_friend_button);
		// Every clickable view shares one listener, which receives the clicked view.
		addFriendButton.setOnClickListener(clickListener);
		sendMessageButton.setOnClickListener(clickListener);
		avatarView.setOnClickListener(clickListener);
		
		momentLayout = (RelativeLayout) findViewById(ResourceIds.user_profile_moment_layout);
		topicLayout = (RelativeLayout) findViewById(ResourceIds.user_profile_topic_layout);
		genderLayout = (LinearLayout) findViewById(ResourceIds.user_profile_gender_layout);

		momentRelayout = (RelativeLayout) findViewById(ResourceIds.user_profile_relayout_moment);
		groupRelayout = (RelativeLayout) findViewById(ResourceIds.user_profile_relayout_group);
		activityRelayout = (RelativeLayout) findViewById(ResourceIds.user_profile_relayout_activitiy);
		
		momentLayout.setOnClickListener(clickListener);
		topicLayout.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		deleteFriendButton.setOnClickListener(clickListener);

		momentRelayout.setOnClickListener(clickListener);
		groupRelayout.setOnClickListener(clickListener);
		activityRelayout.setOnClickListener(clickListener);
	}

	final void refreshProfile() {
		classView.setText(user.getClassName());
		signatureView.setText(user.getSignature());
		hobbyView.setText(user.getHobby());
		int userage = user.getAge();
		// An age of 0 shows as blank. Age 23 shows "23" with a right padding of line_width_2dp.
		if (userage == 0) {
			ageView.setText("");
		} else {
			ageView.setText(userage + "");
			ageView.setPadding(0, 0, (int) getResources().getDimension(
					DimenResources.line_width_2dp), 0);
		}
		if(nickname==null){
			nickname = user.getNickName();
		}
		nicknameView.setText(nickname);
		// Gender 1 gives the female icon on red, 0 gives the male icon on blue, and any other
		// value gives the unknown icon on grey.
		if (user.getGender() == 1) {
			genderIcon.setImageResource(DrawableIds.gender_female);
			genderLayout
					.setBackgroundColor(getResources().getColor(ColorResources.user_profile_red));
		} else if (user.getGender() == 0) {			
			genderIcon.setImageResource(DrawableIds.gender_male);
			genderLayout
					.setBackgroundColor(getResources().getColor(ColorResources.user_profile_blue));
		} else {
			genderIcon.setImageResource(DrawableIds.gender_unknown);
			genderLayout
					.setBackgroundColor(getResources().getColor(ColorResources.user_profile_grey));
		}
		imageLoader.displayWithSize(avatarView, user.getAvatarThumbnailId(),
				DrawableIds.contact_friend_default_icon, 0, 0);
		
		// For your own profile all three buttons are hidden. For relation 1, message is shown, add
		// is hidden and delete appears only in scope 1. For relation 2 or any other value, message
		// and add are shown and delete is hidden.
		if(isSelf() == true ){
			sendMessageButton.setVisibility(View.GONE);
			addFriendButton.setVisibility(View.GONE);
			deleteFriendButton.setVisibility(View.GONE);
		}else{
			if(user.getRelationType()==1){
				sendMessageButton.setVisibility(View.VISIBLE);
				addFriendButton.setVisibility(View.GONE);
				if(scopeType!=1){
					deleteFriendButton.setVisibility(View.GONE);
				}else{
					deleteFriendButton.setVisibility(View.VISIBLE);
				}
			}else if(user.getRelationType()==2){
				sendMessageButton.setVisibility(View.VISIBLE);
				addFriendButton.setVisibility(View.VISIBLE);
				deleteFriendButton.setVisibility(View.GONE);
			}else{
				sendMessageButton.setVisibility(View.VISIBLE);
				addFriendButton.setVisibility(View.VISIBLE);
				deleteFriendButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Both the listener and the handler hold this activity so they can call back into it.
	 */
	View.OnClickListener clickListener = new UserProfileClickListener(this);

	Dialog dialog;
	@SuppressLint("HandlerLeak")
	Handler handler = new UserProfileHandler(this);

	final void requestNearbyProfile() {
		// The cast requires the service chosen in onCreate to be a MessageSender2 when this runs.
		MessageSender2 nearbyService = (MessageSender2)profileService;
		nearbyService.requestProfile(user.getId(),
				new UserProfileLoadCallback(this));
	}
	
	final Boolean isFriend() {
		// In scope 1 this returns false without asking anything. Other scopes ask the nearby
		// service whether the peer with this id is available.
		if (scopeType != 1) {
			TXApplication application_ = (TXApplication) getApplication();
			return application_.peekNearbyService().isPeerAvailable(user.getId());
		}
		
		return false;
	}
	
	private void loadProfile() {
		// Short-circuits, so isFriend is never called in scope 1.
		if (scopeType == 1
				|| isFriend()) {
			LoadingDialog.show(this, 0);
			final LoadUserProfileTask2 runnable = new LoadUserProfileTask2(this);
			new Thread(runnable).start();
		} else {
			
			// Cannot be cancelled by back or by touching outside, so its only button, which
			// finishes the screen, is the only way out.
			AlertDialog alertDialog=new AlertDialog.Builder(this).create();
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setMessage(getString(ResourceIds2.user_profile_nearby_offline));
			alertDialog.setButton(getString(ResourceIds2.ok),new FinishDialogListener(this));
			alertDialog.show();
			
		}
	}

	final void deleteFriend() {
		TXMessageDeleteFriends deleteFriendsMessage = new TXMessageDeleteFriends();
		deleteFriendsMessage.messageId = AppUtils.generateUuid().toString();
		// postTo is the negated user id, so user 42 gives -42. The friend list holds 42 itself.
		deleteFriendsMessage.postTo = -user.getId();
		deleteFriendsMessage.friendUserIds = new ArrayList<Integer>();
		deleteFriendsMessage.friendUserIds.add(user.getId());
		// Always sent with scope 1, whatever this screen's scopeType is.
		deleteFriendsMessage.scopeType = 1;
		deleteFriendsMessage.senderID = UserSession.getInstance().user.getId();
		deleteFriendsMessage.senderName = UserSession.getInstance().user.getNickName();
		deleteFriendsMessage.sendState = 1;
		profileService.onDeleteFriends(deleteFriendsMessage);
	}
	
	MessageListener profileListener = new ProfileMessageCallback(this);
	MessageManager profileService;
	EditText alertInput;

	/**
	 * Ids of 0 or below keep the layout's own text. hasEdit swaps the message for the input field.
	 * alertInput is a field, so each call replaces the input kept from any earlier dialog.
	 */
	public Dialog showAlertDialog(Context context, int titleId, int msgId, boolean hasEdit) {  
        final Dialog dialog = new Dialog(context, StyleResources.AlertIOSStyle);
        View view = LayoutInflater.from(context).inflate(
				LayoutIds.alert_ios,
				null);

        TextView title = (TextView) view.findViewById(ResourceIds.title);
        TextView msg = (TextView) view.findViewById(ResourceIds.message);
        alertInput = (EditText) view.findViewById(ResourceIds.alert_input);
        Button cancel = (Button) view.findViewById(ResourceIds.cancel_btn);  
        Button confirm = (Button) view.findViewById(ResourceIds.confirm_btn); 
        
        if(titleId > 0){
        		title.setText(titleId);
        }
        
        if(msgId > 0){
        		msg.setText(msgId);
        }
        
        if(hasEdit == true){
        	alertInput.setVisibility(View.VISIBLE);
        	msg.setVisibility(View.GONE);
        }else{
        	alertInput.setVisibility(View.GONE);
        	msg.setVisibility(View.VISIBLE);
        }
        
        cancel.setOnClickListener(new DismissDialogClickListener3(this, dialog));

        confirm.setOnClickListener(new SendFriendRequestListener(this, dialog));  
        
        
        dialog.setContentView(view);  
        dialog.show();
        
        return dialog;
	}
	
	@Override
	public void finish() {
		// profileService is assigned only for other users, so the self case skips removal.
		if(!isSelf())
		{
			profileService.removeListener(profileListener);
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// The listener may already be gone after finish. This null check covers the self case,
		// where the service was never set.
		if (profileService != null)
			profileService.removeListener(profileListener);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		user = (TXUser) getIntent().getSerializableExtra("personal");

		userId=getIntent().getIntExtra("PERSONAL_USER_ID", 0);
		nickname = getIntent().getStringExtra("PERSONAL_USER_NICKNAME");

		if (user == null) {
			user = new TXUser();
			user.setId(userId);
			user.setNickName(nickname);
		}
		
		// Overrides the nickname extra with the user's own nickname. When no user extra is given,
		// that nickname came from the extra anyway.
		nickname = user.getNickName();
		
		// Your own profile shows the session's user object rather than the copy from the intent.
		if (isSelf() == true) {
			user = UserSession.getInstance().user;
		}
		
		if(nickname==null)
		{
			nickname = user.getNickName();
		}
		
		scopeType = getIntent().getIntExtra("scope_type", 0);
		type = getIntent().getIntExtra("type", 2);

		setContentView(LayoutIds.layout_user_profile);
		this.setupViews();
		this.refreshProfile();
		
		if (isSelf() == false) {
			
			// Scope 0 becomes 1 only after refreshProfile, so the title and buttons were set up
			// with 0. loadProfile and the service choice see 1.
			if(scopeType==0){
				scopeType=1;			
			}

			if (scopeType == 1) {
				profileService = ((TXApplication) getApplication())
						.getMessageSender();
			} else {
				profileService = ((TXApplication) getApplication())
						.getNearbySender();
			}
			// The buttons are disabled before loading starts.
			sendMessageButton.setEnabled(false);
			addFriendButton.setEnabled(false);
			deleteFriendButton.setEnabled(false);
			profileService.addListener(profileListener);
			// Started last: the profile task may request the profile through profileService
			// and its reply comes to profileListener.
			loadProfile();
		}
	}
}
