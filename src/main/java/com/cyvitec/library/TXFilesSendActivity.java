/*
 * Lets the user pick from the locally cached files and returns the picks to the caller. onCreate
 * inflates the layout, and setupViews builds the adapter, wires the listeners and calls loadFiles,
 * which sorts the cached list by create time and hands it to the adapter. selectListener shows the
 * selection count and enables send only while at least one file is picked. Send puts the selected
 * files in the result under "file_select_list" with TXGroupsChatRoomActivity.RESULT_FILE_SELECTED,
 * while cancel just finishes.
 */
package com.cyvitec.library;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.LayoutIds;
import com.app.resources.ResourceIds;
import com.app.resources.ResourceIds2;
import com.cyvitec.library.adapter.FileListAdapter;
import com.cyvitec.library.view.FileActionListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TXFilesSendActivity extends TXBaseActivity implements
		AdapterView.OnItemClickListener {

	FileListAdapter fileAdapter;
	TextView selectCountView;
	Button sendButton;
	Button cancelButton;
	private ListView filesListView;
	private FileManager fileManager;
	/**
	 * Replaced by the cached list in loadFiles. The adapter is given this same list, so a tapped
	 * position indexes it.
	 */
	List<TXFiles> files = new ArrayList<TXFiles>();

	private void setupViews() {

		// The title style follows the static currentScopeType of the group chat screen.
		this.setTitleAndStyle(ResourceIds2.file_send_title,
				TXGroupsChatRoomActivity.currentScopeType);
		// The title buttons are looked up again: the left one is hidden and the right one serves
		// as cancel.
		this.leftButton = (Button) this
				.findViewById(ResourceIds.titlebar_left_button);
		this.leftButton.setVisibility(View.GONE);
		this.cancelButton = (Button) this
				.findViewById(ResourceIds.titlebar_right_button);
		this.cancelButton.setText(ResourceIds2.cancel);

		// The adapter must exist before loadFiles fills it, and the listener must be set so selection
		// changes update the count.
		this.fileAdapter = new FileListAdapter(this, true, true);
		this.fileAdapter.setListener(this.selectListener);
		this.filesListView = (ListView) findViewById(ResourceIds.personalspace_files_listview);
		this.filesListView.setAdapter(this.fileAdapter);
		this.filesListView.setOnItemClickListener(this.itemClickListener);

		this.selectCountView = (TextView) findViewById(ResourceIds.files_list_item_select_count);
		this.sendButton = (Button) findViewById(ResourceIds.files_list_item_send);

		// Nothing is selected yet, so the count stays hidden and send stays disabled until
		// selectListener reports a selection.
		this.selectCountView.setVisibility(View.GONE);
		this.sendButton.setEnabled(false);

		this.cancelButton.setOnClickListener(this.buttonClickListener);
		this.sendButton.setOnClickListener(this.buttonClickListener);

		this.loadFiles();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TXFiles file = this.files.get(position);
		if (!(AppUtils.isEmpty(file.localPath))
				&& AppUtils.fileExists(file.localPath))
			AppUtils.openFile(this, file.localPath);
	}

	private void loadFiles() {
		this.fileManager = FileManager.getInstance();
		this.files = this.fileManager.getCachedFiles();
		this.fileManager.sortByCreateTime(this.files, false);
		this.fileAdapter.setFiles(this.files, false);
		this.fileAdapter.notifyDataSetChanged();
	}

	/**
	 * The adapter's selection is cast to Serializable for the intent, so the list it returns must
	 * be serializable or the cast fails.
	 */
	final void returnSelection() {
		Intent intent = new Intent();
		intent.putExtra("file_select_list",
				(Serializable) fileAdapter.getSelectedFiles());
		this.setResult(TXGroupsChatRoomActivity.RESULT_FILE_SELECTED, intent);
		TXFilesSendActivity.this.finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.layout_files_send);

		this.setupViews();
	}

	protected void onDestroy() {
		this.fileAdapter.refreshItemViews();
		super.onDestroy();
	}

	/**
	 * A tap opens the file only when it has a non-empty local path that exists on disk; otherwise
	 * the tap does nothing.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TXFiles file = files.get(position);
			if (!(AppUtils.isEmpty(file.localPath))
					&& AppUtils.fileExists(file.localPath))
				AppUtils.openFile(TXFilesSendActivity.this, file.localPath);
		}
	};

	DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only redraws the list from the adapter.
			fileAdapter.notifyDataSetChanged();
		}

	};

	DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
		}

	};

	View.OnClickListener buttonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == cancelButton) {
				TXFilesSendActivity.this.finish();
			} else if (v == sendButton) {
				returnSelection();
			}
		}
	};

	FileActionListener selectListener = new FileActionListener() {

		// Ignores offset and reads the adapter's current count. At 3 selected it shows "3" and
		// enables send; at 0 it hides the count and disables send.
		@Override
		public void onSelectionCountChanged(int offset) {
			if (fileAdapter.getSelectCount() > 0) {
				selectCountView.setVisibility(View.VISIBLE);
				selectCountView.setText(fileAdapter.getSelectCount() + "");
				sendButton.setEnabled(true);
			} else {
				selectCountView.setVisibility(View.GONE);
				sendButton.setEnabled(false);
			}
		}

		@Override
		public void onFileRemoved(TXFiles file) {

		}

		@Override
		public void onFileSelected(TXFiles file) {

		}
	};
}
