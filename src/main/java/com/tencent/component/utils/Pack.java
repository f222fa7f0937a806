/*
 * Stores values of mixed types under string keys in one HashMap, with typed put methods and get
 * methods that fall back to a default, or to null, when the key is missing or holds another type.
 * Each public method locks the Pack, so one instance can be shared between threads.
 */
package com.tencent.component.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A serializable map of typed values by key, such as an account's extras.
 */
public class Pack implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> map = new HashMap<String, Object>();

    public Pack() {
    }

    public Pack(Pack other) {
        putAll(other);
    }

    protected HashMap getMap() {
        return map;
    }

    public synchronized void clear() {
        map.clear();
    }

    public synchronized void putAll(Pack other) {
        // Existing keys take other's values; a null other or this Pack itself leaves the map
        // unchanged.
        if (other != null && other != this) {
            map.putAll(other.map);
        }
    }

    public synchronized void putBoolean(String key, boolean value) {
        map.put(key, value);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        Object v = map.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public synchronized void putInt(String key, int value) {
        map.put(key, value);
    }

    public synchronized int getInt(String key, int defaultValue) {
        Object v = map.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public synchronized void putLong(String key, long value) {
        map.put(key, value);
    }

    public synchronized long getLong(String key, long defaultValue) {
        Object v = map.get(key);
        // putInt stores an Integer, so getLong on that key returns the default rather than a
        // widened value.
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public synchronized void putString(String key, String value) {
        map.put(key, value);
    }

    public synchronized String getString(String key) {
        Object v = map.get(key);
        return v instanceof String ? (String) v : null;
    }
}
