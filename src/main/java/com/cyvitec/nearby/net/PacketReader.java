package com.cyvitec.nearby.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 数据报接收线程：从一个socket读取数据报（每个一条UTF-8消息，最大64KB），
 * 把发送方IP和文本交给MessageListener，socket关闭时结束。
 */
final class PacketReader extends Thread {
    private static final Logger LOGGER = Logger.getLogger(PacketReader.class.getName());
    private static final int BUFFER_SIZE = 64 * 1024;

    private final DatagramSocket socket;
    private final MessageListener listener;

    PacketReader(String name, DatagramSocket socket, MessageListener listener) {
        super(name);
        this.socket = socket;
        this.listener = listener;
        setDaemon(true);
    }

    @Override
    public void run() {
        byte[] buffer = new byte[BUFFER_SIZE];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
            } catch (IOException e) {
                // the socket was closed by stop()
                break;
            }
            String message = new String(packet.getData(), packet.getOffset(), packet.getLength(),
                    Charset.forName("UTF-8"));
            if (listener != null) {
                try {
                    listener.onMessage(packet.getAddress().getHostAddress(), message);
                } catch (RuntimeException e) {
                    LOGGER.log(Level.WARNING, "message handling failed", e);
                }
            }
        }
    }
}
