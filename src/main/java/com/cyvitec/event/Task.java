/*
 * Base for background jobs whose outcome is broadcast through one static listener list shared by
 * every Task subclass. startAsync runs performRemote on a new TaskThread, which posts started,
 * succeeded or failed notifications to the main thread. Each notify method calls only the handlers
 * whose getType equals the task's runtime class, passing them getData.
 */
package com.cyvitec.event;

import java.util.ArrayList;
import java.util.List;

public abstract class Task {

    private static List<ActionHandler<?>> listeners = new ArrayList<ActionHandler<?>>();

    public static void addListener(ActionHandler<?> pl) {
        // A handler already in the list, compared by equals, is not added again.
        if (!listeners.contains(pl)) {
            listeners.add(pl);
        }
    }

    public static void removeListener(ActionHandler<?> pl) {
        listeners.remove(pl);

    }

    public abstract void performSync() throws Exception;

    public abstract boolean matchesId(String id);

    protected abstract void performRemote() throws Exception;

    public abstract Object getData();

    public static List<ActionHandler<?>> getListeners() {
        return listeners;
    }

    public void notifySucceeded() {
        for (ActionHandler pl : getListeners()) {
            if (getClass().equals(pl.getType())) {
                pl.onSuccess(getData());
            }
        }
    }

    public void notifyStarted() {
        for (ActionHandler pl : getListeners()) {
            if (getClass().equals(pl.getType())) {
                pl.onStart(getData());
            }
        }
    }

    public void notifyFailed() {
        for (ActionHandler pl : getListeners()) {
            if (getClass().equals(pl.getType())) {
                pl.onFailure(getData());
            }
        }
    }

    public void startAsync() {
        TaskThread thr = new TaskThread(this);
        thr.start();
    }

}
