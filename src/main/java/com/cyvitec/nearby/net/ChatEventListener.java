package com.cyvitec.nearby.net;

/**
 * NetworkManager向上层转交收到的消息：主组播组（发现）与副组播组/单播（聊天）
 */
public interface ChatEventListener {

    void onPrimaryMessage(String ip, String message);

    void onSecondaryMessage(String ip, String message);
}
