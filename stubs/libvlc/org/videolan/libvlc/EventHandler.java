package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * STAND-IN, not the real VLC-Android library (the 2013-14 org.videolan.libvlc API, whose native
 * player is not available here). Hands player events to the registered handlers as a message whose
 * data holds the event code under "event".
 */
public class EventHandler {

    public static final int MediaPlayerEncounteredError = 0x10a;

    private static EventHandler instance;

    private final ArrayList<Handler> handlers = new ArrayList<Handler>();

    public static synchronized EventHandler getInstance() {
        if (instance == null) {
            instance = new EventHandler();
        }
        return instance;
    }

    public void addHandler(Handler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    /** Posts the event to every registered handler. */
    void callback(int event) {
        for (Handler handler : new ArrayList<Handler>(handlers)) {
            Bundle data = new Bundle();
            data.putInt("event", event);
            Message message = Message.obtain(handler);
            message.setData(data);
            handler.sendMessage(message);
        }
    }
}
