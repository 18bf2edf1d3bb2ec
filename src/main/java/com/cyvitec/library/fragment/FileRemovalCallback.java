/*
 * Tells a listener that one file has been removed, and passes that file.
 */
package com.cyvitec.library.fragment;

import com.cyvitec.model.TXFiles;

public interface FileRemovalCallback {
    public abstract void onFileRemoved(TXFiles file);
}
