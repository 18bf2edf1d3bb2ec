/*
 * Forwards messages from the primary sender to the NetworkManager's chat listener, reading the
 * listener on each message and dropping the message while it is null.
 */
package com.cyvitec.nearby.net;

class PrimaryListener implements MessageListener {

    final NetworkManager owner;

    PrimaryListener(NetworkManager networkService) {
        owner = networkService;
    }

    @Override
    public void onMessage(String ip, String message) {
        if (owner.listener != null) {
            owner.listener.onPrimaryMessage(ip, message);
        }
    }

}
