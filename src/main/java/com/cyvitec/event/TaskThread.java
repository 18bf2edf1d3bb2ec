/*
 * Runs one task's performRemote off the main thread, posting the started notifier first and then
 * exactly one success or failure notifier.
 */
package com.cyvitec.event;

import com.cyvitec.application.TXApplication;

class TaskThread extends Thread {
    final Task task;

    TaskThread(final Task task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        TXApplication.mainHandler.post(new StartedNotifier(this));
        boolean failed = false;
        try {
            // Any Exception counts as failure, and its details are dropped.
            task.performRemote();
        } catch (final Exception e) {
            failed = true;
        }

        if (failed == false) {
            TXApplication.mainHandler.post(new SuccessNotifier(this));
        } else {
            TXApplication.mainHandler.post(new FailureNotifier(this));
        }
    }
}
