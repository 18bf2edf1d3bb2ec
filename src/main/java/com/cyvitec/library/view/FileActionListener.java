package com.cyvitec.library.view;

import com.cyvitec.model.TXFiles;

/**
 * Callbacks for a file being selected or removed, and for the number of selected files changing.
 */
public interface FileActionListener {
	public void onFileSelected(TXFiles file);
	public void onFileRemoved(TXFiles file);
	public void onSelectionCountChanged(int count);
}
