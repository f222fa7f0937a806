package com.tencent.component.network.mediaserver.http;

/** HTTP request methods. */
public enum Method {
    GET,
    HEAD,
    POST,
    PUT,
    DELETE,
    OPTIONS;

    /** The method of a request line's first word, or null. */
    static Method lookup(String name) {
        for (Method method : values()) {
            if (method.name().equalsIgnoreCase(name)) {
                return method;
            }
        }
        return null;
    }
}
