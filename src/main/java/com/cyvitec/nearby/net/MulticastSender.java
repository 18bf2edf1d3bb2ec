package com.cyvitec.nearby.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 组播的接收端（名字沿用代码中的叫法）：在组播端口上监听，在指定网络接口上加入组播组，
 * 每收到一个数据报就把发送方IP和文本交给MessageListener。
 */
public class MulticastSender {
    private static final Logger LOGGER = Logger.getLogger(MulticastSender.class.getName());

    private final String group;
    private final int port;
    private MessageListener listener;
    private MulticastSocket socket;

    public MulticastSender(String group, int port) {
        this.group = group;
        this.port = port;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * 在指定网络接口上（重新）打开监听socket，加入组播组并启动接收线程
     */
    public synchronized void bindInterface(NetworkInterface iface) {
        stop();
        try {
            // MulticastSocket(port) sets SO_REUSEADDR before binding, so several listeners on one
            // host share the port
            socket = new MulticastSocket(port);
            socket.joinGroup(new InetSocketAddress(InetAddress.getByName(group), port), iface);
            new PacketReader("multicast-" + group, socket, listener).start();
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "cannot listen on " + group + ":" + port, e);
            stop();
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
