package com.tencent.component.network.mediaserver.http;

import com.syteria.global.util.log.Logger;
import com.tencent.component.network.mediaserver.MediaCacheManager;

import org.apache.http.client.methods.HttpGet;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/**
 * A small HTTP server: an accept thread hands each connection to the executor, where an HttpSession
 * serves its requests through serve(). Responses stream their body from an InputStream and may
 * report every chunk to a ResponseCallback, which is how the media server caches what it relays.
 */
public abstract class NanoHTTPD {
    private final String hostname;
    private final int port;
    ServerSocket serverSocket;
    TaskExecutor executor = new ThreadExecutor();
    CleanerFactory cleanerFactory = new CleanerFactoryImpl(this);
    private Thread acceptThread;

    public NanoHTTPD(String hostname, int port) {
        this.hostname = hostname;
        this.port = port;
    }

    /**
     * Binds the port and starts accepting; throws when the port cannot be bound.
     */
    public void start() throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(hostname != null ? new InetSocketAddress(hostname, port) : new InetSocketAddress(port));
        acceptThread = new Thread(new ConnectionAcceptor(this), "NanoHttpd Main Listener");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public void stop() {
        safeClose(serverSocket);
        if (acceptThread != null) {
            try {
                acceptThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public final boolean isAlive() {
        return serverSocket != null && !serverSocket.isClosed() && acceptThread != null && acceptThread.isAlive();
    }

    public final int getListeningPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    /**
     * Answers one request; null answers 404. parms holds the decoded query parameters and, under
     * "NanoHttpd.QUERY_STRING", the raw query string.
     */
    public abstract Response serve(String uri, Method method, Map<String, String> headers, Map<String, String> parms,
            Map<String, String> files, HttpSession session);

    static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.error("NanoHTTPD", "", e);
            }
        }
    }

    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Logger.error("NanoHTTPD", "", e);
            }
        }
    }

    public static class Response {
        public enum Status {
            OK(200, "OK"),
            BAD_REQUEST(400, "Bad Request"),
            NOT_FOUND(404, "Not Found"),
            BAD_GATEWAY(502, "Bad Gateway");

            final int code;
            final String description;

            Status(int code, String description) {
                this.code = code;
                this.description = description;
            }
        }

        public Status status;
        public String mimeType;
        /** The body, read to its end; null for none. */
        public InputStream data;
        /** Bytes data holds; with a resumed download, data holds the rest of totalLength bytes. */
        public long contentLength = -1;
        public long totalLength = -1;
        public HttpSession session;
        public boolean shouldCache;
        /** Set once serving has decided, successfully or not. */
        public volatile boolean finished;
        public HttpGet connection;
        /** The source url of a relayed response. */
        public String requestUrl;
        public boolean diskAvailable = true;
        public ResponseCallback chunkHandler;
        public volatile boolean writable = true;
        public volatile boolean aborted;
        private boolean succeeded = true;
        private Method requestMethod;

        public Response(Status status, String mimeType) {
            this(status, mimeType, null);
        }

        public Response(Status status, String mimeType, InputStream data) {
            this.status = status;
            this.mimeType = mimeType;
            this.data = data;
        }

        /**
         * Ends serving the session's request: with its source found (ok) or not.
         */
        public void setSessionResult(int sessionId, boolean ok) {
            this.succeeded = ok;
            this.finished = true;
        }

        public void setRequestMethod(Method method) {
            this.requestMethod = method;
        }

        /**
         * Sends status, headers and (except for HEAD) the body. Returns whether the connection may
         * carry another request.
         */
        boolean send(OutputStream out, boolean keepAlive) throws IOException {
            Status sent = succeeded || data != null ? status : Status.BAD_GATEWAY;
            long resumed = requestUrl != null && contentLength >= 0 && totalLength > contentLength ? totalLength - contentLength : 0;
            long length = data == null ? 0 : contentLength < 0 ? -1 : contentLength + resumed;
            keepAlive = keepAlive && length >= 0;
            StringBuilder head = new StringBuilder();
            head.append("HTTP/1.1 ").append(sent.code).append(' ').append(sent.description).append("\r\n");
            if (mimeType != null) {
                head.append("Content-Type: ").append(mimeType).append("\r\n");
            }
            if (length >= 0) {
                head.append("Content-Length: ").append(length).append("\r\n");
            }
            head.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
            try {
                out.write(head.toString().getBytes("ISO-8859-1"));
                if (data != null && requestMethod != Method.HEAD) {
                    if (resumed > 0) {
                        sendResumedPart(out, resumed);
                    }
                    sendBody(out);
                }
                out.flush();
            } finally {
                safeClose(data);
                if (chunkHandler != null) {
                    chunkHandler.onClose();
                }
                if (connection != null) {
                    connection.releaseConnection();
                }
            }
            return keepAlive && !aborted;
        }

        /**
         * The bytes of an interrupted earlier download, kept in the temporary file, that the
         * resumed source no longer sends.
         */
        private void sendResumedPart(OutputStream out, long count) throws IOException {
            String path = MediaCacheManager.getInstance().getTmpPath(requestUrl);
            if (path == null) {
                throw new IOException("resumed download without its temporary file: " + requestUrl);
            }
            InputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[16384];
                while (count > 0) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                    if (n < 0) {
                        throw new IOException("temporary file shorter than expected: " + path);
                    }
                    out.write(buffer, 0, n);
                    count -= n;
                }
            } finally {
                in.close();
            }
        }

        private void sendBody(OutputStream out) throws IOException {
            byte[] buffer = new byte[16384];
            while (!aborted) {
                int n;
                try {
                    n = data.read(buffer);
                } catch (IOException e) {
                    if (chunkHandler != null) chunkHandler.onError(e, true);
                    throw e;
                }
                if (n < 0) {
                    if (chunkHandler != null) chunkHandler.onComplete();
                    return;
                }
                if (chunkHandler != null) {
                    chunkHandler.writeChunk(buffer, n);
                }
                try {
                    out.write(buffer, 0, n);
                } catch (IOException e) {
                    // the player has gone away
                    if (chunkHandler != null) chunkHandler.onError(e, false);
                    aborted = true;
                    throw e;
                }
            }
        }
    }
}
