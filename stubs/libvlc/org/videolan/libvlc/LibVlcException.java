package org.videolan.libvlc;

/**
 * STAND-IN, not the real VLC-Android library (the 2013-14 org.videolan.libvlc API, whose native
 * player is not available here). Thrown when the player cannot be created.
 */
public class LibVlcException extends Exception {

    private static final long serialVersionUID = 1L;

    public LibVlcException() {
        super();
    }
}
