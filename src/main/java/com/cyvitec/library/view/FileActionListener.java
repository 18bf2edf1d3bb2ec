package com.cyvitec.library.view;

import com.cyvitec.model.TXFiles;

/**
 * Callbacks for a file being selected or removed, and for the index moving by an offset.
 */
public interface FileActionListener {
	public void onFileSelected(TXFiles file);
	public void onFileRemoved(TXFiles file);
	public void onIndexChanged(int offset);
}
