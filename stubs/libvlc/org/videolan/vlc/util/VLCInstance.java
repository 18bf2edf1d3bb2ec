package org.videolan.vlc.util;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;

/**
 * STAND-IN, not the real VLC-Android app code (org.videolan.vlc.util of the 2013-14 VLC-Android
 * sources, whose native player is not available here). Holds the one shared LibVLC stand-in.
 */
public class VLCInstance {

    private static LibVLC instance;

    public static synchronized LibVLC getLibVlcInstance() throws LibVlcException {
        if (instance == null) {
            instance = new LibVLC();
        }
        return instance;
    }
}
