/*
 * Shows one group's details, taken from the "groupinfo" intent extra, and starts the group
 * actions. onCreate reads the group and scope, wires the join and leave buttons but disables them,
 * and sets the notification switch from the group's permission flag. It then calls bindGroupInfo,
 * which fills the text views, works out ownership by comparing the creator id with the session
 * user id, and re-enables both buttons. dismissGroup, updateNotificationSetting, loadMembers and
 * leaveGroup each show the loading dialog and then start a new Thread on a runnable built with
 * this activity. When a result comes back with RESULT_OK, the returned group replaces the current
 * one and the screen is bound again.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.view.TXSwitchButton;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;

public class TXGroupDetailInfoActivity extends TXBaseActivity {

    TXGroup group;
    int groupId;
    int currentUserId;
    /**
     * The starting value does not last, because every bindGroupInfo call overwrites it from the
     * creator id comparison.
     */
    boolean isOwner = true;
    private Button leaveButton;
    private Button joinButton;
    private TXSwitchButton notificationSwitch;
    public static final int GROUP_INFO_REQUEST = 1;

    int scopeType;

    ArrayList<TXUser> members;
    Handler notificationHandler = new GroupInfoHandler( this ) ;
    Handler dismissHandler = new ExitGroupHandler( this )  ;
    Handler membersHandler = new MembersListHandler( this ) ;
    Handler leaveHandler = new LeaveGroupHandler( this) ;

    /**
     * The dialog is shown before the thread starts, so progress is visible while UpdateGroupTask
     * runs off the main thread.
     */
    final void dismissGroup() {

        LoadingDialog.show( this ,  ResourceIds2.progress_loading ) ;

        new Thread ( new UpdateGroupTask( this )  ).start() ;

    }

    /**
     * Can run more than once (from onCreate and from onActivityResult), so it looks up views and
     * sets listeners again each time. It needs joinButton, which onCreate assigns before calling
     * it, and leftButton from the base class.
     */
    private void bindGroupInfo() {

        setTitleWithStyle( getResources().getString(ResourceIds2.groups_info_title_text) , scopeType ) ;
        Drawable drawable = getResources().getDrawable( DrawableIds.back ) ;
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds have to be
        // set first or the icon has no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setText( ResourceIds2.back ) ;
        leftButton.setOnClickListener(new FinishClickListener2( this ));

        // set id
        TextView tx = (TextView) findViewById( ResourceIds.group_detail_info_id_textview ) ;
        // A null key listener stops keyboard editing, so these fields can only be changed through
        // the click listeners.
        tx.setKeyListener( null ) ;
        tx.setText( String.valueOf( group.getId() ) );

        // set name
        tx = (TextView) findViewById( ResourceIds.group_detail_info_name_textview ) ;
        tx.setKeyListener( null ) ;
        tx.setText( group.getName() ) ;
        ImageView change = (ImageView) findViewById( ResourceIds.group_detail_info_name_imageView ) ;

        // set creator
        tx = (TextView) findViewById( ResourceIds.group_detail_info_owner_textview ) ;
        tx.setKeyListener( null ) ;
        tx.setText( group.getCreatorName() ) ;

        // set description
        tx = (TextView) findViewById( ResourceIds.group_detail_info_desc_textview ) ;
        tx.setKeyListener( null ) ;
        tx.setText( group.getDescription() ) ;
        tx.setOnClickListener( new EditDescriptionClickListener( this ) ) ;
        ImageView changeDesc = (ImageView) findViewById( ResourceIds.group_detail_info_description_imageView ) ;


        tx = (TextView) findViewById( ResourceIds.group_detail_info_members_textview ) ;
        tx.setKeyListener( null ) ;
        // Shows the member count followed by a string resource, so a count of 12 shows "12" with
        // that text appended.
        tx.setText( String.valueOf( group.getMembersNumber() ) + getResources().getString(ResourceIds2.ge)) ;
        
        // set nickname
        tx = (TextView) findViewById( ResourceIds.group_detail_info_nickname_textview ) ;
        tx.setKeyListener( null ) ;
        // A group-specific nickname takes priority; when it is null or empty, the session user's
        // own nickname is shown instead.
        if (group.getNickName() != null && ! group.getNickName().isEmpty() ) {
        	tx.setText( group.getNickName() ) ;
        } else {
        	tx.setText( UserSession.getInstance().user.getNickName() );       	
        }

        RelativeLayout relativeLayout = null ;

        currentUserId = UserSession.getInstance().user.getId() ;

        // Owners get the dismiss label and both edit icons. Everyone else gets the exit label, and
        // the icons are set to GONE so they take up no space.
        if ( group.getCreatorId() == currentUserId ) {
            isOwner = true ;
        } else {
            isOwner = false ;
        }

        // This is the same view as leaveButton (same id), so enabling it at the end undoes the
        // disabling done in onCreate.
        Button leave = (Button) findViewById( ResourceIds.group_detail_info_leave_button  ) ;
        if ( isOwner ) {

            leave.setText(ResourceIds2.groups_info_dismiss_button_text) ;

            change.setVisibility( View.VISIBLE) ;
            changeDesc.setVisibility(View.VISIBLE);

        } else {
            leave.setText(ResourceIds2.groups_info_exit_button_text) ;

            change.setVisibility( View.GONE) ;
            changeDesc.setVisibility(View.GONE);
        }

        relativeLayout = (RelativeLayout) findViewById(ResourceIds.group_name_relativelayout) ;
        relativeLayout.setOnClickListener(new EditNameClickListener( this ));

        relativeLayout = (RelativeLayout) findViewById(ResourceIds.group_description_relativelayout) ;
        relativeLayout.setOnClickListener(new EditDescriptionAltClickListener( this )) ;

        // set nickname
        relativeLayout = (RelativeLayout) findViewById(ResourceIds.group_nickname_relativelayout) ;
        relativeLayout.setOnClickListener(new EditNicknameClickListener( this ));

        relativeLayout = (RelativeLayout) findViewById(ResourceIds.group_members_relativelayout) ;
        relativeLayout.setOnClickListener(new ActionClickListener( this ));
        // Both buttons become usable only once every field and listener above is set.
        joinButton.setEnabled( true ) ;
        leave.setEnabled( true ) ;

    }

    /**
     * A scopeType of 0, which is the extra's default, is looked up as scope 1. If no stored
     * session exists for this group, user, scope and school, one is created with session type 1
     * and the group's name and id, then inserted. Later calls therefore find the stored record.
     */
    final TXSession getOrCreateSession() {
        int scope = scopeType == 0 ? 1 :  scopeType ;
         TXSession session = DataManager.getInstance().getSession( groupId, UserSession.getInstance().user.getId(), scope , UserSession.getInstance().schoolId );
         if (session == null ) {
        	 session = new TXSession() ;
        	 session.setSessionType( 1 ) ;
        	 session.setName( group.getName() ) ;
        	 session.setId( groupId ) ;
        	 session.setScopeType( scope ) ;
        	 DataManager.getInstance().insertSessionRecord( session, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
         }
         return session ;

    }

    public void updateNotificationSetting() {
        LoadingDialog.show( this, ResourceIds2.progress_loading ) ;
        new Thread( new UpdateNotificationTask( this ) ).start() ;
    }

    public void loadMembers() {
        LoadingDialog.show( this ,  ResourceIds2.progress_loading ) ;
        new Thread ( new MembersLoadRunnable( this ) ).start() ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any other result code leaves the screen unchanged. groupId keeps the value set in
        // onCreate even when the group object is replaced.
        if ( resultCode == RESULT_OK ) {
            group = (TXGroup)data.getSerializableExtra( "groupinfo") ;
            bindGroupInfo();
        }

    }





    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState ) ;
        setContentView( LayoutIds.layout_group_detail_info ) ;
        // Both the extras bundle and the "groupinfo" entry are dereferenced directly; groupId is
        // copied from the group only here.
        group = (TXGroup)getIntent().getExtras().getSerializable("groupinfo") ;
        scopeType = getIntent().getIntExtra("scope_type", 0) ;
        groupId = group.getId() ;

        joinButton = (Button) findViewById( ResourceIds.group_detail_info_join_button ) ;
        joinButton.setOnClickListener( new ChatRoomClickListener( this )) ;
        leaveButton = (Button) findViewById( ResourceIds.group_detail_info_leave_button ) ;
        leaveButton.setOnClickListener( new DismissGroupClickListener( this )) ;
        // Disabled until bindGroupInfo, run at the end of onCreate, turns them back on.
        joinButton.setEnabled(false);
        leaveButton.setEnabled(false);

        notificationSwitch = (TXSwitchButton) findViewById( ResourceIds.group_notification_switch ) ;
        notificationSwitch.init();
        // Any nonzero permission value counts as enabled; only 0 leaves the switch off.
        boolean enabled = group.getNotificationPermission() ==0 ? false : true ;
        System.out.println(  String.format( "isNotificationEnabled:%s", enabled == true ? "yes" : "no" )) ;
        notificationSwitch.setChecked( enabled );
        notificationSwitch.setListener( new NotificationSwitchListener2( this ));
        bindGroupInfo();

    }

    public void leaveGroup() {
        LoadingDialog.show( this ,  ResourceIds2.progress_loading ) ;
        new Thread( new NicknameUpdateRunnable( this )).start();
    }

}
