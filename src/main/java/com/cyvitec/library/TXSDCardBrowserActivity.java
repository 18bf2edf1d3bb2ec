/*
 * Browses external storage volumes and their folders and lets the user pick files. onCreate checks
 * that storage is mounted, inflates the layout and the title bar, and then sets up the list and
 * FileManager. Next it finds the volume paths through StorageManager by reflection and shows the
 * root. With two or more volumes the root lists the mounted ones; with one volume it scans that
 * volume directly. navigationDepth and currentPath decide what navigateBack shows: the volume
 * list, the parent folder, or the end of the screen. returnSelection hands the selected files back
 * with result 14.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.resources.R;
import com.cyvitec.library.adapter.FileListAdapter;
import com.cyvitec.library.view.FileActionListener;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TXSDCardBrowserActivity extends TXBaseActivity {
	private ListView fileList;
	private TextView pathView;
	private List<TXFiles> files = new ArrayList<TXFiles>();
	private FileManager fileService;
	/**
	 * Title shown at the root and for folders whose name is empty, such as "/".
	 */
	private static final String ROOT_LABEL = "sdcard";
	private String currentPath;
	private StorageManager storageManager;
	private Method volumePathsMethod;
	/**
	 * Holds the first two volume paths. It is replaced by a one-element array when only one volume
	 * exists, or when the reflective lookup fails.
	 */
	private String[] volumePaths = new String[2];
	Button sendButton;
	TextView selectCountView;
	FileListAdapter adapter;
	/**
	 * navigateBack decrements this and dispatches on the new value.
	 */
	int navigationDepth = 0;
	DialogInterface.OnClickListener positiveListener = new SdCardBackConfirmListener(this);
	DialogInterface.OnClickListener negativeListener = new SdCardExitDialogListener(this);
	View.OnClickListener clickListener = new SdCardClickListener(this);
	AdapterView.OnItemClickListener itemClickListener = new SdCardItemClickListener(this);
	FileActionListener selectionCallback = new SdCardSelectionListener(this);

	private void initVolumePaths() {
		storageManager = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
		// getVolumePaths is not public API, so it is looked up by reflection
		try {
			// If the method is missing, the primary external storage path becomes the only volume,
			// and queryVolumePaths returns null without touching the array.
			volumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			volumePaths = new String[] { Environment.getExternalStorageDirectory().getPath() };
		}
		queryVolumePaths();
	}

	private void refreshFileList() {
		files.clear();
		// Two volumes: the root lists each mounted one as a folder named by its path, so it may
		// hold 0, 1 or 2 entries. One volume: the root is that volume's contents and currentPath
		// is set to it.
		if (volumePaths.length > 1) {
			TXFiles tsdcard = new TXFiles();
			tsdcard.name = volumePaths[0];
			tsdcard.localPath = volumePaths[0];
			tsdcard.isFolder = true;

			TXFiles esdcard = new TXFiles();
			esdcard.name = volumePaths[1];
			esdcard.localPath = volumePaths[1];
			esdcard.isFolder = true;

			if (isVolumeMounted(volumePaths[0])) {
				files.add(tsdcard);
			}

			if (isVolumeMounted(volumePaths[1])) {
				files.add(esdcard);
			}
		} else {
			currentPath = volumePaths[0];
			// files is replaced by the scan result rather than refilled, so the adapter is handed
			// the new list below.
			files = fileService.scanDirectory(currentPath);
		}
		adapter.setFiles(files, false);
		adapter.notifyDataSetChanged();
	}

	private String[] queryVolumePaths() {
		String[] volumePaths = null;
		if (volumePathsMethod == null) {
			return null;
		}
		try {
			volumePaths = (String[]) volumePathsMethod.invoke(storageManager);
			// Only the first two entries are kept. A single entry shrinks the array to length 1,
			// which switches refreshFileList to direct-scan mode.
			if (volumePaths.length > 1) {
				this.volumePaths[0] = volumePaths[0];
				this.volumePaths[1] = volumePaths[1];
			} else {
				this.volumePaths = new String[] { volumePaths[0] };
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return volumePaths;
	}

	private void initTitleBar() {
		// The cast chooses the String overload; the title is set to ROOT_LABEL afterwards.
		setTitleWithStyle((String) null, TXGroupsChatRoomActivity.currentScopeType);

		Drawable backDrawable = getResources().getDrawable(R.drawable.back);
		backDrawable.setBounds(0, 0, backDrawable.getMinimumWidth(), backDrawable.getMinimumHeight());
		leftButton.setCompoundDrawables(backDrawable, null, null, null);
		leftButton.setText(R.string.back);
		leftButton.setOnClickListener(clickListener);
		rightButton.setText(R.string.cancel);
		rightButton.setOnClickListener(clickListener);
		titleText.setText(ROOT_LABEL);
	}

	private void setupViews() {
		fileService = FileManager.getInstance();
		pathView = (TextView) findViewById(R.id.file_browser_location);
		fileList = (ListView) findViewById(R.id.file_browser_list);
		sendButton = (Button) findViewById(R.id.file_browser_send);
		selectCountView = (TextView) findViewById(R.id.file_browser_select_count);

		adapter = new FileListAdapter(this, true, true);
		adapter.setListener(selectionCallback);
		fileList.setOnItemClickListener(itemClickListener);
		sendButton.setOnClickListener(clickListener);
		pathView.setText(currentPath);
		adapter.setFiles(files, false);
		fileList.setAdapter(adapter);
	}

	final void returnSelection() {
		Intent data = new Intent();
		// The selected-files list goes in as a Serializable extra, so its runtime type must
		// implement Serializable.
		data.putExtra("file_select_list", (Serializable) adapter.getSelectedFiles());
		setResult(14, data);
		finish();
	}

	/**
	 * Example: depth 2 becomes 1 and loads the parent of currentPath; depth 1 becomes 0 and shows
	 * the volume list again; depth 0 becomes -1 and the screen finishes.
	 */
	public void navigateBack() {
		navigationDepth--;
		if (navigationDepth == 0)
			refreshFileList();
		else if (navigationDepth > 0)
			loadFolder(currentPath, true);
		else
			finish();
	}

	/**
	 * With isBack true this loads the parent of localPath. navigateBack passes currentPath, so the
	 * view moves up one level.
	 */
	public void loadFolder(String localPath, boolean isBack) {
		File targetDir = new File(localPath);
		if (!isBack)
			currentPath = localPath;
		else
			currentPath = targetDir.getParent();
		File currentDir = new File(currentPath);

		files = fileService.scanDirectory(currentPath);
		adapter.setFiles(files, false);
		adapter.notifyDataSetChanged();
		// The title is the folder's name, or ROOT_LABEL when that name is empty.
		titleText.setText(AppUtils.isEmpty(currentDir.getName()) ? ROOT_LABEL : currentDir.getName());
		pathView.setText(currentPath);
	}

	/**
	 * Asks whether to send the selection: the positive button returns it to the caller, the
	 * negative one leaves for the main screen.
	 */
	final void showConfirmDialog() {
		AppUtils.showConfirmDialog(this, null, getString(R.string.file_send_title),
				getString(R.string.send), getString(R.string.exit),
				positiveListener, negativeListener);
	}

	/**
	 * Calls getVolumeState by reflection; a missing method, any reflection error, a null state or
	 * any state other than mounted returns false.
	 */
	public boolean isVolumeMounted(String volumePath) {
		try {
			Method volumeMethod = storageManager.getClass().getMethod("getVolumeState", String.class);
			String state = (String) volumeMethod.invoke(storageManager, volumePath);
			if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
				return true;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		navigateBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// finish only asks for the activity to close, so the setup below still runs.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			ToastUtil.showToast(this, "SD card not exist");
			finish();
		}
		setContentView(R.layout.layout_file_browser);
		initTitleBar();
		// The order matters. setupViews creates the adapter and fileService, initVolumePaths fills
		// volumePaths, and only then can refreshFileList use them.
		setupViews();
		initVolumePaths();
		refreshFileList();
	}

	@Override
	protected void onDestroy() {
		adapter.refreshItemViews();
		super.onDestroy();
	}
}
