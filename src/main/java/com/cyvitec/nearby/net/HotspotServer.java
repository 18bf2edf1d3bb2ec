package com.cyvitec.nearby.net;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 单播消息的接收端：在一个UDP端口（首次随机分配，重启时尽量沿用）上接收其他用户直接发来的消息，
 * 每个数据报一条消息，连同发送方IP交给MessageListener。该端口作为用户的"port"公布。
 */
public class HotspotServer {
    private static final Logger LOGGER = Logger.getLogger(HotspotServer.class.getName());

    private MessageListener listener;
    private DatagramSocket socket;
    private int port = 0;

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (socket != null) {
            return;
        }
        try {
            try {
                socket = new DatagramSocket(port);
            } catch (SocketException e) {
                // the former port is taken, take any free one
                socket = new DatagramSocket(0);
            }
            port = socket.getLocalPort();
            new PacketReader("hotspot-server-" + port, socket, listener).start();
        } catch (SocketException e) {
            LOGGER.log(Level.SEVERE, "cannot open the unicast port", e);
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * @return 接收端口，未启动时为0
     */
    public synchronized int getPort() {
        return socket != null ? port : 0;
    }
}
