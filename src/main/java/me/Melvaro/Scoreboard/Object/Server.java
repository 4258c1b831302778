package me.Melvaro.Scoreboard.Object;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Server {

    /**
     * The online count that ip:port gives to the legacy server-list ping. Any failure throws.
     */
    public static int getPlayerCount(String ip, int port) throws IOException {
        try (Socket socket = new Socket()) {
            // Short timeouts, since the refresh runs on the server's thread.
            socket.connect(new InetSocketAddress(ip, port), 1000);
            socket.setSoTimeout(1000);
            socket.getOutputStream().write(new byte[] {(byte) 0xFE, 0x01});
            DataInputStream in = new DataInputStream(socket.getInputStream());
            if (in.read() != 0xFF) {
                throw new IOException("No status from " + ip + ":" + port);
            }
            // §1, protocol, version, MOTD, online and maximum, split by NUL, in UTF-16BE.
            char[] answer = new char[in.readUnsignedShort()];
            for (int i = 0; i < answer.length; i++) {
                answer[i] = in.readChar();
            }
            return Integer.parseInt(new String(answer).split("\u0000")[4]);
        }
    }
}
