/*
 * Base observer with empty callbacks; subclasses override only the ones they need.
 */
package com.cyvitec.listener;

public class EventObserver {
    public void onEvent(Object param) {}

    public void onEventRemoved(Object param) {}
}
