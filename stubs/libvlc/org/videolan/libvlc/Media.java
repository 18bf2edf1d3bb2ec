package org.videolan.libvlc;

/**
 * STAND-IN, not the real VLC-Android library (the 2013-14 org.videolan.libvlc API, whose native
 * player is not available here). A media item named by its URI; with no parser its length is
 * unknown (0).
 */
public class Media {

    public Media(LibVLC libVLC, String location) {
    }

    /** Length in ms. */
    public long getLength() {
        return 0;
    }
}
