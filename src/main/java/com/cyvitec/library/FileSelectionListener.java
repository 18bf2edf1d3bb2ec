/*
 * Turns single-file actions from the file list into one-item lists for the file space screen. A
 * selected file goes to onDeleteResult and a removed file goes to onCollectResult. Changes in the
 * selection count cause no action.
 */
package com.cyvitec.library;

import com.cyvitec.library.view.FileActionListener;
import com.cyvitec.model.TXFiles;

import java.util.ArrayList;
import java.util.List;

class FileSelectionListener implements FileActionListener {
	
	final TXGroupFileSpaceActivity activity;
	
	FileSelectionListener(final TXGroupFileSpaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFileSelected(TXFiles file) {
		
		List<TXFiles> files = new ArrayList<TXFiles>();
		
		files.add(file);
		
		this.activity.onDeleteResult(files);
	}

	@Override
	public void onFileRemoved(TXFiles file) {
		
		List<TXFiles> files = new ArrayList<TXFiles>();
		
		files.add(file);
		
		this.activity.onCollectResult(files);
	}

	@Override
	public void onSelectionCountChanged(int index) {
	}
}
