/*
 * Wraps an output stream, forwards each write to it and reports the running byte total to an
 * optional ProgressListener after every write that returns without throwing. For example, one
 * single-byte write followed by a 4-byte array reports 1, then 5.
 */
package com.cyvitec.service;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends FilterOutputStream {
    private final ProgressListener listener;
    private long bytesWritten;

    public CountingOutputStream(final OutputStream out, final ProgressListener listener) {
        super(out);
        this.listener = listener;
        this.bytesWritten = 0;
    }

    public void write(int b) throws IOException {
        out.write(b);
        this.bytesWritten++;
        if (listener != null) {
            listener.onProgress(this.bytesWritten);
        }
    }

    /**
     * Passes the whole slice to the wrapped stream in one call instead of FilterOutputStream's
     * byte-by-byte default; write(byte[]) also routes through here, so it is counted once.
     */
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        this.bytesWritten += len;

        if (listener != null) {
            listener.onProgress(this.bytesWritten);
        }
    }
}
