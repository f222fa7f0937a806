package com.tencent.albummanage.widget.table;

import java.util.concurrent.ConcurrentHashMap;

/**
 * An in-memory table of rows keyed by a string.
 */
public class DataTable {
    private final ConcurrentHashMap rows = new ConcurrentHashMap();

    public void set(String key, Object value) {
        if (key != null && value != null) {
            rows.put(key, value);
        }
    }

    public Object get(String key) {
        return key == null ? null : rows.get(key);
    }
}
