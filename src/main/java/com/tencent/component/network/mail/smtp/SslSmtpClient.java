/*
 * SMTP client that can wrap its freshly connected plain socket in SSL/TLS before any protocol
 * traffic. SocketClient.connect calls initStreams right after the socket connects, so the override
 * here swaps in an SSLSocket layered on that socket. It verifies the host name and rebuilds the
 * streams, reader and writer over the encrypted socket.
 */
package com.tencent.component.network.mail.smtp;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SslSmtpClient extends SmtpClientBase {

    private final String protocol;
    private SSLContext sslContext = null;
    private String[] enabledCipherSuites = null;
    private String[] enabledProtocols = null;
    private TrustManager trustManager = null;
    private KeyManager keyManager = null;
    /**
     * Decides whether initStreams upgrades the connection; the no-argument constructor leaves it
     * plain.
     */
    private final boolean useSsl;

    public SslSmtpClient(String protocol, boolean useSsl) {
        this.protocol = protocol;
        this.useSsl = useSsl;
    }

    public SslSmtpClient() {
        this("SSL", false);
    }

    @Override
    protected void initStreams() throws IOException {
        // connectSsl must run first so that the base class's stream setup works on the secured
        // socket.
        if (useSsl){
            connectSsl();
        }
        super.initStreams();
    }

    /**
     * Null key and trust managers and a null random source select the JSSE defaults. Setup
     * failures are rethrown as an IOException even though the method declares none.
     */
    public static SSLContext createSslContext(String protocol,
	                                          KeyManager[] keyManagers,
	                                          TrustManager[] trustManagers) {
	    SSLContext ctx = null;

	    try {
		    ctx = SSLContext.getInstance(protocol);
		    ctx.init(keyManagers,
	                 trustManagers,
			         null);
        } catch (GeneralSecurityException e) {
	        IOException ioe = new IOException("Could not initialize SSL context");
	        ioe.initCause(e);
	        throw sneakyThrow(ioe);
	    }
            return ctx;
        }

    // Throws a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void initSslContext() {
	    // The context is created once and reused for later connections by this client.
	    if (sslContext == null) {
            sslContext = createSslContext(protocol, null, null);
        }
    }
    
    private void connectSsl() throws IOException {
        initSslContext();
        SSLSocketFactory sslFac = sslContext.getSocketFactory();
        // getHostString gives the name or literal used at connect time without a reverse lookup,
        // and that name is what the certificate is checked against.
        String host = ((InetSocketAddress) this.socket.getRemoteSocketAddress()).getHostString();
        int port = getRemotePort();
        // autoClose true makes closing the SSLSocket also close the plain socket beneath it.
        SSLSocket socket = (SSLSocket) sslFac.createSocket(this.socket, host, port, true);
        socket.setEnableSessionCreation(true);
        socket.setUseClientMode(true);
        if (enabledProtocols != null) {
            socket.setEnabledProtocols(enabledProtocols);
        }
        if (enabledCipherSuites != null) {
            socket.setEnabledCipherSuites(enabledCipherSuites);
        }
        // Override socket attribute so all the socket interaction is secure
        socket.startHandshake();
        // After the handshake the default HTTPS host name verifier checks the session's
        // certificate against host; on a mismatch the socket is closed before the exception is
        // thrown.
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
            socket.close();
            throw new SSLPeerUnverifiedException("Host name does not match the server certificate: " + host);
        }
        this.socket = socket;
        this.input = socket.getInputStream();
        this.output = socket.getOutputStream();
        // The reply reader and command writer are rebuilt on the encrypted streams using the
        // client's charset.
        this.reader = new ReplyReader(new InputStreamReader(this.input, charset));
        this.writer = new BufferedWriter(new OutputStreamWriter(this.output, charset));
    }
}
