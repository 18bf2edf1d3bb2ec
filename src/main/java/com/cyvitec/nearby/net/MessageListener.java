package com.cyvitec.nearby.net;

/**
 * 网络层收到一个数据报时的回调（组播或单播）
 */
public interface MessageListener {

    /**
     * @param ip 发送方的IP地址（文件传输时用作TCP目标主机）
     * @param message 收到的文本（UTF-8解码后的一个数据报）
     */
    void onMessage(String ip, String message);
}
