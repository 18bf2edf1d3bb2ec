package org.videolan.libvlc;

import android.view.Surface;

import java.io.File;

/**
 * STAND-IN, not the real VLC-Android library (the 2013-14 org.videolan.libvlc API, whose native
 * player is not available here). Keeps the play list and position calls but plays nothing:
 * playIndex reports MediaPlayerEncounteredError to the EventHandler handlers, so a screen shows
 * its "cannot play" state instead of waiting.
 */
public class LibVLC {

    private MediaList mediaList = new MediaList();
    private long time;

    /** A URI for a local path; a string that already has a scheme is kept. */
    public static String PathToURI(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return new File(path).toURI().toString();
    }

    public void eventVideoPlayerActivityCreated(boolean created) {
    }

    /** Starts a new, empty play list. */
    public void setMediaList() {
        mediaList = new MediaList();
    }

    public MediaList getMediaList() {
        return mediaList;
    }

    public void playIndex(int position) {
        time = 0;
        EventHandler.getInstance().callback(EventHandler.MediaPlayerEncounteredError);
    }

    public void play() {
    }

    public void pause() {
    }

    public void stop() {
        time = 0;
    }

    /** Length of the current media in ms (0: unknown). */
    public long getLength() {
        return 0;
    }

    /** Position in ms. */
    public long getTime() {
        return time;
    }

    public long setTime(long time) {
        this.time = time;
        return time;
    }

    public void attachSurface(Surface surface, IVideoPlayer player) {
    }

    public void detachSurface() {
    }
}
