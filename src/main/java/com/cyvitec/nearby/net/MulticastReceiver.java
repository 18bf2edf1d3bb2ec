package com.cyvitec.nearby.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 组播的发送端（名字沿用代码中的叫法）：从指定网络接口向组播组发送数据报，
 * 每条消息一个UTF-8数据报。
 */
public class MulticastReceiver {
    private static final Logger LOGGER = Logger.getLogger(MulticastReceiver.class.getName());

    private final String group;
    private final int port;
    private MulticastSocket socket;

    public MulticastReceiver(String group, int port) {
        this.group = group;
        this.port = port;
    }

    /**
     * 在指定网络接口上（重新）打开发送socket（本地端口随机）
     */
    public synchronized void bindInterface(NetworkInterface iface) {
        stop();
        MulticastSocket s = null;
        try {
            s = new MulticastSocket();
            s.setNetworkInterface(iface);
            s.setTimeToLive(1);
            socket = s;
        } catch (IOException e) {
            if (s != null) {
                s.close();
            }
            LOGGER.log(Level.SEVERE, "cannot send to " + group + ":" + port, e);
        }
    }

    public void sendMessage(String payload) {
        MulticastSocket s = socket;
        if (s == null || payload == null) {
            return;
        }
        try {
            byte[] data = payload.getBytes(Charset.forName("UTF-8"));
            s.send(new DatagramPacket(data, data.length, InetAddress.getByName(group), port));
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "send to " + group + ":" + port + " failed", e);
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
