package com.tencent.ttpic.common;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Views by id, keeping the order they were put in: keyAt(0) is the first view registered.
 */
public class ViewRegistry {
    private final List<Integer> keys = new ArrayList<Integer>();
    private final HashMap<Integer, View> views = new HashMap<Integer, View>();

    public void put(int id, View view) {
        if (!views.containsKey(id)) {
            keys.add(id);
        }
        views.put(id, view);
    }

    public View get(int id) {
        return views.get(id);
    }

    public int keyAt(int index) {
        return keys.get(index);
    }

    public int size() {
        return keys.size();
    }

    public void clear() {
        keys.clear();
        views.clear();
    }
}
