/*
 * Background task that sends one prebuilt payload, its first argument, on the primary channel;
 * PrivateChatConnector.refresh uses it when called on the main thread.
 */
package com.cyvitec.nearby.net;

import android.os.AsyncTask;

// 在后台发送负载
final class IpNotifyTask extends AsyncTask<String, Void, Void> {
    final PrivateChatConnector owner;

    IpNotifyTask(PrivateChatConnector privateChatConnector) {
        owner = privateChatConnector;
    }

    protected Void sendIp(String... payload) {
        owner.manager.sendPrimaryMessage(payload[0]);
        return null;
    }

    @Override
    protected Void doInBackground(String... v) {
        return sendIp(v);
    }
}
