/*
 * Drives the browser's broadcast loop: each run broadcasts once and reposts itself on the
 * browser's handler, using the browser's roundCount and cycleCount as shared state.
 */
package com.cyvitec.nearby.net;

/**
 * 定时执行的广播类
 *
 */
class BrowseTimer implements Runnable {

    /**
     * 对应的浏览器
     */
    final NearbyBrowser browser;

    /**
     * 构造函数，初始化浏览器字段browser
     * @param browser 浏览器
     */
    BrowseTimer(NearbyBrowser browser) {
        this.browser = browser;
    }

    /**
     * 浏览器传播广播；每6轮(间隔0.5秒)后检查超时用户，并延迟12秒开始下一周期
     */
    @Override
    public void run() {
        this.browser.broadcast();

        // Rounds 0 to 5 repost after 0.5 s, so one cycle sends seven broadcasts over 3 s, then
        // expires peers and waits 12 s before the next cycle.
        if (this.browser.roundCount < NearbyBrowser.MAX_ROUNDS) {
            this.browser.handler.postDelayed(this.browser.poller, 500L);
            this.browser.roundCount++;
        } else {
            this.browser.expireEntries();
            this.browser.handler.postDelayed(this.browser.poller, NearbyBrowser.CYCLE_DELAY_MS);
            this.browser.roundCount = 0;
            this.browser.cycleCount++;
        }
    }

}
