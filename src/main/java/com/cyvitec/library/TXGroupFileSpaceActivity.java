/*
 * Lists a group's files with paging, sorting, search and batch delete or collect. onCreate reads
 * groupId, builds the views and loads page 0. Before each load, the fields sortType, pageIndex,
 * keyword, operation and selectedIds are set; loadFiles then shows progress and runs LoadFilesTask
 * on a new thread. Picking a sort segment resets to page 0 and reloads. The delete and collect
 * results fill selectedIds and change operation before reloading.
 */
package com.cyvitec.library;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.FileListAdapter;
import com.cyvitec.library.view.FileActionListener;
import com.cyvitec.library.view.LoadMoreView;
import com.cyvitec.library.view.OnViewItemClickListener;
import com.cyvitec.library.view.TXSegmentView;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TXGroupFileSpaceActivity extends TXBaseActivity implements OnViewItemClickListener {

    private ListView filesListView;
    List<TXFiles> files = new ArrayList<TXFiles>();
    FileListAdapter filesAdapter;
    /**
     * Matches the segment index, in the order the labels are added in setupViews: 0 name, 1 size,
     * 2 from.
     */
    int sortType = 0;
    int groupId;
    int pageIndex = 0;
    LoadMoreView loadMoreView;
    String keyword = "";
    EditText searchEditText;
    /**
     * Starts as "search". onDeleteResult and onCollectResult change it to "delete" or "collect",
     * and neither of them resets it.
     */
    String operation = "search";
    Handler handler = new FileSpaceHandler( this ) ;
    ArrayList< Integer > selectedIds;
    static final private int INVALID_ID = -1 ;


    View.OnClickListener clickListener = new RefreshClickListener( this ) ;

    TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener2( this ) ;

    FileActionListener fileActionListener = new FileSelectionListener( this ) ;

    /**
     * Builds the screen. It has to run before loadFiles, which uses loadMoreView.
     */
    private void setupViews() {
        setTitleRes(ResourceIds2.groups_info_space_text) ;
        leftButton.setText(ResourceIds2.groups_back_btn_text);
        rightButton.setVisibility( View.VISIBLE );
        rightButton.setText( ResourceIds2.edit );
        rightButton.setOnClickListener(new EditModeClickListener( this ) ) ;

        leftButton.setOnClickListener(new FileSpaceBackListener( this ) );
        loadMoreView = new LoadMoreView( this ) ;
        loadMoreView.setOnClickListener(clickListener);
        ArrayList<String> items = new ArrayList<String>() ;
        items.add(getString( ResourceIds2.groups_file_space_sortby_name_text ) ) ;
        items.add(getString(ResourceIds2.groups_file_space_sortby_size_text )) ;
        items.add(getString(ResourceIds2.groups_file_space_sortby_from_text) );

        TXSegmentView segmentView = (TXSegmentView) findViewById( ResourceIds.segment ) ;
        segmentView.addItems(items) ;
        segmentView.setSelectionListener(TXGroupFileSpaceActivity.this);

        searchEditText = (EditText) findViewById(ResourceIds.search_view) ;
        searchEditText.setOnEditorActionListener( editorActionListener ) ;
        filesAdapter = new FileListAdapter( this , false );
        filesAdapter.setListener( fileActionListener ) ;

        filesListView = (ListView) findViewById(ResourceIds.personalspace_files_listview) ;

        // The footer is added before setAdapter, since older ListView versions accept footers only
        // before an adapter is set.
        filesListView.addFooterView(loadMoreView );
        loadMoreView.setMinimalHeight();
        filesListView.setAdapter(filesAdapter) ;

    }

    /**
     * When the result is empty, selectedIds stays cleared and nothing reloads. Otherwise the ids
     * come from the adapter's selected files, not from the result list.
     */
    void onDeleteResult( List<TXFiles> result ) {

        selectedIds.clear() ;
        if ( result.size() != 0 ) {
            List< TXFiles > files = filesAdapter.getSelectedFiles() ;
            for ( TXFiles file : files ) {
                selectedIds.add( Integer.valueOf( file.id ) ) ;
            }

            operation = "delete" ;
            loadFiles();

        }
    }

    /**
     * Unlike delete, the ids here are taken from the result list itself.
     */
    void onCollectResult( List<TXFiles> result ) {

        selectedIds.clear() ;
        if ( result.size() != 0 ) {
            for ( TXFiles file : result ) {
                selectedIds.add( Integer.valueOf( file.id ) ) ;
            }

            operation = "collect" ;
            loadFiles();

        }
    }

    /**
     * Going back to page 0 makes the next loadFiles show the full loading dialog instead of the
     * footer progress.
     */
    final void resetFiles() {

        pageIndex = 0 ;
        files.clear() ;

    }

    /**
     * Page 0 shows the full dialog and later pages show footer progress; for example, right after
     * resetFiles pageIndex is 0, so the dialog appears. The footer is disabled so that tapping it
     * cannot start another load while this one runs.
     */
    final void loadFiles() {

        if ( pageIndex != 0 ) {
            loadMoreView.showProgress();
        } else {
            LoadingDialog.show( this , ResourceIds2.progress_loading);
        }
        loadMoreView.setEnabled( false );
        new Thread( new LoadFilesTask( this)).start();

    }

    @Override
    public void onItemClick( View view , int position ) {
        // The tapped segment position becomes the sort order, and the list restarts from the first
        // page.
        sortType = position ;
        resetFiles() ;
        loadFiles();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState ) ;
        setContentView( LayoutIds.layout_my_space) ;
        // groupId is 0 when the extra is missing.
        groupId = getIntent().getIntExtra("groupId" , 0);
        // Created before setupViews and loadFiles so that the result callbacks can always clear
        // it.
        selectedIds = new ArrayList< Integer > () ;

        setupViews() ;
        loadFiles() ;

    }
}
