package org.videolan.libvlc;

import java.util.ArrayList;

/**
 * STAND-IN, not the real VLC-Android library (the 2013-14 org.videolan.libvlc API, whose native
 * player is not available here). The player's play list.
 */
public class MediaList {

    private final ArrayList<Media> items = new ArrayList<Media>();

    public void add(Media media) {
        items.add(media);
    }

    public int size() {
        return items.size();
    }
}
