package com.tencent.component.network.mail.smtp;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.ServerSocketFactory;
import javax.net.SocketFactory;

/**
 * Base for clients on one TCP socket. Subclasses do protocol setup in initStreams, which connect
 * calls once the socket is open.
 */
public abstract class SocketClient {

    private static final SocketFactory defaultSocketFactory = SocketFactory.getDefault();
    private static final ServerSocketFactory defaultServerSocketFactory = ServerSocketFactory.getDefault();
    private ProtocolCommandSupport listenerSupport;

    /**
     * The timeout in milliseconds used when opening the connection.
     */
    protected int connectTimeout = 0;

    /**
     * Socket buffer sizes; -1 leaves the system default.
     */
    private int receiveBufferSize = -1;
    private int sendBufferSize = -1;

    /**
     * The socket used for the connection.
     */
    protected Socket socket = null;

    protected InputStream input = null;
    protected OutputStream output = null;

    /**
     * The timeout in milliseconds set on the socket after connection. By default it is 0,
     * i.e., no timeout.
     */
    protected int soTimeout = 0;
    protected int defaultPort = 0;
    protected SocketFactory socketFactory = defaultSocketFactory;
    protected ServerSocketFactory serverSocketFactory = defaultServerSocketFactory;

    protected void initStreams() throws IOException {
        // An soTimeout of 0 lets reads block without limit.
        socket.setSoTimeout(soTimeout);
        input = socket.getInputStream();
        output = socket.getOutputStream();
    }

    /**
     * Opens a Socket connected to a remote host at the specified port and originating from the
     * current host at a system assigned port. Before returning, initStreams() is called to perform
     * connection initialization tasks.
     */
    public void connect(InetAddress host, int port) throws IOException {
        // Buffer sizes are applied before connecting, because the receive buffer can affect the
        // TCP window negotiated during connect.
        socket = socketFactory.createSocket();
        if (receiveBufferSize != -1)
            socket.setReceiveBufferSize(receiveBufferSize);
        if (sendBufferSize != -1)
            socket.setSendBufferSize(sendBufferSize);
        // A connectTimeout of 0 waits without limit.
        socket.connect(new InetSocketAddress(host, port), connectTimeout);
        initStreams();
    }

    public void connect(String ipAddress, int port) throws IOException {
        connect(InetAddress.getByName(ipAddress), port);
    }

    /**
     * Disconnects the socket connection. You should call the method in a finally
     * block ensuring that the socket connection is properly closed.
     */
    public void disconnect() {
        // Close errors are ignored. The fields are nulled afterwards, so isConnected returns false
        // and a repeated disconnect does nothing.
        closeSocket(socket);
        closeQuietly(input);
        closeQuietly(output);
        socket = null;
        input = null;
        output = null;
    }

    private void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    private void closeQuietly(Closeable data) {
        if (data != null) {
            try {
                data.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Returns true if a socket exists and is connected.
     */
    public boolean isConnected() {
        return socket == null ? false : socket.isConnected();
    }

    public void setDefaultPort(int port) {
        defaultPort = port;
    }

    /**
     * Sets the SO_TIMEOUT in milliseconds on the currently open socket.
     */
    public void setSoTimeout(int timeout) throws SocketException {
        // Works only on an open socket, since socket is null before connect and after disconnect.
        // getLocalAddress, getRemotePort and getRemoteAddress have the same rule.
        socket.setSoTimeout(timeout);
    }

    public InetAddress getLocalAddress() {
        return socket.getLocalAddress();
    }

    public int getRemotePort() {
        return socket.getPort();
    }

    public InetAddress getRemoteAddress() {
        return socket.getInetAddress();
    }

    /**
     * Sets the timeout in milliseconds used when opening the connection.
     */
    public void setConnectTimeout(int timeout) {
        // Takes effect only on the next connect.
        connectTimeout = timeout;
    }

    protected void fireReplyReceived(int replyCode, String reply) {
        // The listener count is checked first, so no event is fired when nobody listens.
        if (getCommandSupport().getListenerCount() > 0) {
            getCommandSupport().fireReplyReceived(replyCode, reply);
        }
    }

    protected void fireCommandSent(String command, String message) {
        if (getCommandSupport().getListenerCount() > 0) {
            getCommandSupport().fireCommandSent(command, message);
        }
    }

    protected ProtocolCommandSupport getCommandSupport() {
        return listenerSupport;
    }
}
