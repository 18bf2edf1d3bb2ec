/*
 * Posted by TaskThread to the main handler after performRemote returns, to notify success.
 */
package com.cyvitec.event;

class SuccessNotifier implements Runnable {
    final TaskThread taskThread;

    SuccessNotifier(final TaskThread taskThread) {
        super();
        this.taskThread = taskThread;
    }

    @Override
    public void run() {
        this.taskThread.task.notifySucceeded();
    }
}
