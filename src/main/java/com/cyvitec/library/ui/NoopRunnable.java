/*
 * Runnable whose run does nothing; LogonOptionView posts it when its size changes.
 */
package com.cyvitec.library.ui;

class NoopRunnable implements Runnable {
    final LogonOptionView owner;

    NoopRunnable(LogonOptionView logonOptionView) {
        this.owner = logonOptionView;
    }

    @Override
    public void run() {
    }
}
