/*
 * Polls on its own thread every 100 ms until the hotspot reports active or 30 seconds pass, then
 * reports the outcome once through the callback on that thread. startNetwork creates and starts
 * one after asking for a hotspot. On success it pauses the connectivity monitor, which
 * NetworkManager.stopHotspot later resumes.
 */
package com.cyvitec.nearby.net;

//等待热点建立，最多等待30秒
class NetworkDownWatcher implements Runnable {
    final NetworkManager owner;
    private boolean running;
    private long startTime;
    private Thread thread;
    ConnectionCallback listener;

    NetworkDownWatcher(NetworkManager networkManager, ConnectionCallback connectionCallback) {
        owner = networkManager;
        running = false;
        startTime = 0;
        thread = null;
        listener = connectionCallback;
    }

    public void start() {
        thread = new Thread(this);
        running = true;
        startTime = System.currentTimeMillis();
        thread.start();
    }

    public void stop() {
        running = false;
        thread = null;
        startTime = 0;
    }

    @Override
    public void run() {
        while (running) {
            boolean hotspotActive = owner.isHotspotActive();

            // Timeout example: started at t=0 with no hotspot, the loop runs about 300 polls and,
            // once t reaches 30000 ms, calls onResult(false).
            if (hotspotActive || System.currentTimeMillis() - startTime >= 30000) {
                listener.onResult(hotspotActive);
                if(hotspotActive){
                    owner.connectivityMonitor.pause();
                }
                stop();
                break;
            }

            try {
                Thread.sleep(100);
            } catch (Exception ex) {
            }

        }
    }
}
