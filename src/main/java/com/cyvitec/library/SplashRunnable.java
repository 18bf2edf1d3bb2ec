/*
 * Chooses where the splash screen goes next: the logon screen when needLogon is set, otherwise
 * openMainOrSchool, and logs the chosen route under the TEST tag.
 */
package com.cyvitec.library;

import com.cyvitec.common.LogUtil;

class SplashRunnable implements Runnable {

    final TXSplashActivity activity;

    SplashRunnable(TXSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.needLogon) {
            LogUtil.error("TEST","toLogon");
            activity.openLogonActivity();
        } else {
            LogUtil.error("TEST","toMain");
            activity.openMainOrSchool();
        }
    }
}
