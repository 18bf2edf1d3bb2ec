/*
 * Posted by TaskThread to the main handler when performRemote throws, to notify failure.
 */
package com.cyvitec.event;

class FailureNotifier implements Runnable {
    final TaskThread taskThread;

    FailureNotifier(final TaskThread taskThread) {
        super();
        this.taskThread = taskThread;
    }

    @Override
    public void run() {
        this.taskThread.task.notifyFailed();
    }

}
