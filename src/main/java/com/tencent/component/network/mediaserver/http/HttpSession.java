/*
 * Serves HTTP on one client connection. Each execute call reads a request line and headers, splits
 * off and decodes the query, asks NanoHTTPD.serve for a response and writes it. The cleaner then
 * runs. close sets finished and runs the cleaner too. Request bodies are not read here.
 */
package com.tencent.component.network.mediaserver.http;

import org.apache.http.client.methods.HttpGet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One client connection. Each execute() reads a request, has the server serve it and sends the
 * response; the session finishes when the client closes, asks to close, or a response has no
 * known length.
 */
public class HttpSession {
    private static final AtomicInteger sessionIds = new AtomicInteger();

    /**
     * Session ids are unique within the process and start at 1.
     */
    public final int sessionId = sessionIds.incrementAndGet();
    /** The upstream request the served response streams from, if any. */
    public volatile HttpGet request;
    public volatile boolean finished;

    private final NanoHTTPD server;
    private final TempFileCleaner cleaner;
    private final BufferedReader reader;
    private final OutputStream output;

    public HttpSession(NanoHTTPD server, TempFileCleaner cleaner, InputStream input, OutputStream output) {
        this.server = server;
        this.cleaner = cleaner;
        BufferedReader r;
        try {
            // ISO-8859-1 maps each byte to one char, so header bytes pass through unchanged.
            r = new BufferedReader(new InputStreamReader(input, "ISO-8859-1"));
        } catch (UnsupportedEncodingException e) {
            r = new BufferedReader(new InputStreamReader(input));
        }
        this.reader = r;
        this.output = output;
    }

    public void execute() throws IOException {
        String line = reader.readLine();
        if (line == null) {
            finished = true;
            return;
        }
        String[] parts = line.trim().split(" ");
        // A request line with fewer than two words, or with an unknown method, gets a 400.
        Method method = parts.length >= 2 ? Method.lookup(parts[0]) : null;
        Map<String, String> headers = new HashMap<String, String>();
        // Headers end at the blank line or at end of stream. Names are lower-cased, and a repeated
        // name keeps its last value.
        while ((line = reader.readLine()) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
        }
        NanoHTTPD.Response response;
        if (method == null) {
            response = new NanoHTTPD.Response(NanoHTTPD.Response.Status.BAD_REQUEST, "text/plain");
        } else {
            String uri = parts[1];
            Map<String, String> parms = new HashMap<String, String>();
            int query = uri.indexOf('?');
            if (query >= 0) {
                String queryString = uri.substring(query + 1);
                // The raw query is kept under this key as well as the decoded pairs.
                parms.put("NanoHttpd.QUERY_STRING", queryString);
                decodeParms(queryString, parms);
                uri = uri.substring(0, query);
            }
            // Only the path is URL-decoded here. For example, /a%20b?x=1 serves /a b with x=1.
            response = server.serve(decode(uri), method, headers, parms, new HashMap<String, String>(), this);
            if (response == null) {
                // A null from serve becomes a 404.
                response = new NanoHTTPD.Response(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain");
            }
            response.setRequestMethod(method);
        }
        // The connection is kept alive unless the client sent Connection: close.
        boolean keepAlive = !"close".equalsIgnoreCase(headers.get("connection"));
        try {
            // If send returns false, the session ends.
            if (!response.send(output, keepAlive)) {
                finished = true;
            }
        } finally {
            // Cleanup runs even when sending throws.
            cleaner.cleanup();
        }
    }

    public void close() {
        finished = true;
        cleaner.cleanup();
    }

    private static void decodeParms(String query, Map<String, String> parms) {
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without an = sign, or with an empty name, are dropped, so a=1&b&=2 gives only
            // a=1.
            if (eq > 0) {
                parms.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String text) {
        try {
            // A bad escape such as %zz leaves the text as it came.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
