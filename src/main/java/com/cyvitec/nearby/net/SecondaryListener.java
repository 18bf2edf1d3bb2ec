/*
 * Forwards secondary multicast and hotspot server messages to the NetworkManager's chat listener,
 * dropping them while that listener is null.
 */
package com.cyvitec.nearby.net;

class SecondaryListener implements MessageListener {

    final NetworkManager owner;

    SecondaryListener(NetworkManager networkService) {
        owner = networkService;
    }

    @Override
    public void onMessage(String ip, String message) {
        if (owner.listener != null) {
            owner.listener.onSecondaryMessage(ip, message);
        }
    }

}
