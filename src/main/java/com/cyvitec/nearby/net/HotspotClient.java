package com.cyvitec.nearby.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 单播消息的发送端：把一条消息作为一个UTF-8数据报发到指定用户的ip:port（HotspotServer）。
 */
public class HotspotClient {
    private static final Logger LOGGER = Logger.getLogger(HotspotClient.class.getName());

    private DatagramSocket socket;

    public synchronized void start() {
        if (socket != null) {
            return;
        }
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            LOGGER.log(Level.SEVERE, "cannot open the sending socket", e);
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /**
     * @return 数据报已发出时为true
     */
    public boolean sendMessage(String payload, String ip, int port) {
        DatagramSocket s = socket;
        if (s == null || payload == null) {
            return false;
        }
        try {
            byte[] data = payload.getBytes(Charset.forName("UTF-8"));
            s.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
            return true;
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "send to " + ip + ":" + port + " failed", e);
            return false;
        }
    }
}
