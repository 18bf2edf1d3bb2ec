/*
 * Singleton, created on first use, that passes objects to registered observers, each added at most
 * once. dispatch calls onEvent and dispatchRemoved calls onEventRemoved on every observer, in
 * registration order. The list is created on first register and set back to null by
 * clearObservers, so dispatching with no list does nothing.
 */
package com.cyvitec.listener;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static EventBus instance;
    private List<EventObserver> observers;

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void register(EventObserver observer) {
        if (this.observers == null)
            this.observers = new ArrayList<EventObserver>();

        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public void dispatch(Object obj) {
        if (this.observers == null)
            return;
        for (EventObserver listener : this.observers) {
            listener.onEvent(obj);
        }
    }

    public void clearObservers() {
        if (this.observers != null) {
            this.observers.clear();
            // With the list null, the next register builds a new one.
            this.observers = null;
        }
    }

    public void unregister(EventObserver observer) {
        if (this.observers != null) {
            this.observers.remove(observer);
        }
    }

    public void dispatchRemoved(Object obj) {
        if (this.observers == null)
            return;
        for (EventObserver listener : this.observers) {
            listener.onEventRemoved(obj);
        }
    }

}
