package org.videolan.libvlc;

import android.view.Surface;

/**
 * STAND-IN, not the real VLC-Android library (the 2013-14 org.videolan.libvlc API, whose native
 * player is not available here). The callbacks a video screen gives the player.
 */
public interface IVideoPlayer {

    /** The player reports new video geometry. */
    void setSurfaceLayout(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den);

    /** The player asks the screen to configure its surface; returns 1 when done. */
    int configureSurface(Surface surface, int width, int height, int hal);

    /** Hardware decoding failed. */
    void eventHardwareAccelerationError();
}
