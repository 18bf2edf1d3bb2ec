/*
 * Lists the user's groups. A tap either toggles selection (select mode), opens the group chat
 * (when entered from main), or opens group details. onCreate reads the scope, select-mode and
 * EnterByMain extras, hides one layout and sets up the title bar. The list itself is built in
 * onResume through initGroupList, so it reloads every time the screen comes back. selectedGroups,
 * keyed by group id, holds the picks and is seeded from the "select_contact_group" extra.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.app.resources.DrawableIds;
import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.ui.TXNavigationListView;
import com.cyvitec.model.TXBaseItem;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.image.ImageLoader;
import com.cyvitec.web.service.SyncManager;

import java.util.ArrayList;
import java.util.List;

public class TXGroupListActivity extends TXBaseActivity implements AdapterView.OnItemClickListener {

    private TXNavigationListView groupListView ;
   private GroupListAdapter groupAdapter;

    List< TXBaseItem > items;
    ImageLoader imageLoader ;
    TXGroup selectedGroup;
    int selectedGroupId;
    int userId;
    int scopeType ;
    /**
     * Keyed by group id. When SparseArray.append gets a key that is not larger than the current
     * largest key, it behaves like put, so seeding again replaces entries instead of duplicating
     * them.
     */
    SparseArray< TXBaseItem > selectedGroups = new SparseArray< TXBaseItem >() ;
    boolean selectMode;
    private boolean enteredByMain = false;

    /**
     * Runs from onResume on the UI thread, so loadGroups is called synchronously there, and items
     * and the adapter are rebuilt on every resume.
     */
    private void initGroupList() {

        List< TXBaseItem > selected =  (List< TXBaseItem >)getIntent().getSerializableExtra("select_contact_group") ;
        if ( selected != null  ) {
            for ( TXBaseItem item : selected ) {

                selectedGroups.append( item.getId() , item ) ;
            }
        }
        items = new ArrayList<TXBaseItem>();
        items.addAll( SyncManager.getInstance().loadGroups( TXGroupListActivity.this ) ) ;

        groupListView = (TXNavigationListView) findViewById(ResourceIds.contactsList);
        groupListView.init(items);


        groupListView.setAdapter(new GroupListAdapter( this ));
        groupListView.setContentItemClickListener(this);
        groupListView.setLetterListVisible(false);
        groupListView.setSearchEditVisible(false);

    }

    Handler listHandler = new GroupListHandler( this);


    private void initTitleBar() {


        setTitleAndStyle( ResourceIds2.cyvitec_my_group ,  scopeType );

        leftButton = (Button) findViewById(ResourceIds.titlebar_left_button);
        rightButton = (Button) findViewById(ResourceIds.titlebar_right_button);
        Drawable drawable = getResources().getDrawable( DrawableIds.back ) ;
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        leftButton.setCompoundDrawables(drawable, null, null, null);
        leftButton.setText( ResourceIds2.back ) ;
         leftButton.setOnClickListener(new GroupListBackListener( this ));

        // In select mode the right button becomes "finish" with the confirm listener; otherwise it
        // is hidden. The left button is made visible only in select mode.
        if ( selectMode ) {
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setText( ResourceIds2.finish);
            rightButton.setOnClickListener(new SelectGroupsConfirmListener( this ));
        } else {
            rightButton.setVisibility(View.GONE);
        }

    }

    /**
     * SparseArray keeps its keys sorted, so the groups come back in ascending id order. Every
     * stored item must be a TXGroup for the cast to work.
     */
    public  List< TXGroup > getSelectedGroups( ) {

        List< TXGroup > groups = new ArrayList<TXGroup>() ;
        for (int i = 0; i < selectedGroups.size(); i++ ) {

            TXGroup group = (TXGroup)selectedGroups.get(  selectedGroups.keyAt( i ) ) ;
            groups.add( group )   ;

        }

        return groups ;

    }

    public void loadSelectedGroupProfile( ) {

        LoadingDialog.show(this, ResourceIds2.progress_loading ) ;
        new Thread( new LoadGroupProfileTask( this )   ).start();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.scopeType = getIntent().getIntExtra("scope_type", 0) ;
        this.selectMode = getIntent().getBooleanExtra("select_contact_mode" , false ) ;
        enteredByMain = getIntent().getBooleanExtra("EnterByMain", false);
        setContentView(LayoutIds.layout_cyvitec);

        RelativeLayout llLayout = (RelativeLayout)findViewById(ResourceIds.layout_cyvitec_relativelayout);
        llLayout.setVisibility(View.GONE);
        initTitleBar();
        imageLoader = new ImageLoader( this ) ;
    }

    /**
     * position indexes items directly and is cast to TXGroup. Select mode is checked first, then
     * enteredByMain, and otherwise the detail screen opens.
     */
    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        selectedGroup = (TXGroup)items.get(position);
        selectedGroupId = selectedGroup.getId() ;
        if ( selectMode ) {
            // Works as a toggle: tapping group 7 once adds it, and tapping it again removes it.
            if ( selectedGroups.get( selectedGroupId ) != null ) {
                selectedGroups.remove( selectedGroupId ) ;
            } else {
                selectedGroups.append( selectedGroupId , selectedGroup );
            }
            groupListView.notifyDataChanged();

        } else if(enteredByMain) {
            Intent i = new Intent() ;
            // Looks up the local session with scope fixed at 1. If none exists, it creates and
            // stores one with session type 1 and the group's name and id, so the chat screen
            // always receives a session.
            TXSession session = DataManager.getInstance().getSession( selectedGroup.getId(), UserSession.getInstance().user.getId(), 1, UserSession.getInstance().schoolId) ;
            if (session == null ) {
           	 session = new TXSession() ;
           	 session.setSessionType( 1 ) ;
           	 session.setName( selectedGroup.getName() ) ;
           	 session.setId( selectedGroup.getId() ) ;
           	 session.setScopeType( 1 ) ;
           	 DataManager.getInstance().insertSessionRecord( session, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
            }
            i.putExtra("session", session) ;

            i.setClass( this , TXGroupsChatRoomActivity.class);
            startActivity( i );
        } else {
            Intent i = new Intent( TXGroupListActivity.this , TXSocialGroupDetailActivity.class ) ;
            i.putExtra( "social_group" , selectedGroup ) ;
            startActivity( i );
        }
    }
    @Override
    public void onResume() {
        // The list is rebuilt on each resume, which picks up group changes made on other screens.
        super.onResume();
        initGroupList();
    }
}
