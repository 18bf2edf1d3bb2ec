/*
 * Posted by TaskThread to the main handler to run the task's started notification there.
 */
package com.cyvitec.event;

class StartedNotifier implements Runnable {
    final TaskThread taskThread;

    StartedNotifier(final TaskThread taskThread) {
        super();
        this.taskThread = taskThread;
    }

    @Override
    public void run() {
        taskThread.task.notifyStarted();
    }
}
