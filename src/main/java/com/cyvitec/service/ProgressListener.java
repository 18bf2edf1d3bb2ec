package com.cyvitec.service;

/**
 * Called synchronously inside each write, so a slow handler slows the write itself.
 */
public interface ProgressListener {
    /**
     * This method will be called while writing the OutputStream.
     * It contains the number of bytes written to the OutputStream
     *
     * @param bytesWritten the current total written bytes
     */
    public void onProgress(long bytesWritten);
}
