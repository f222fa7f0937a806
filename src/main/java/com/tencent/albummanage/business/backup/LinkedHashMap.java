/*
 * A ConcurrentHashMap that also keeps its keys in a side list, in the order they were first put.
 * The list is guarded by mLock, so values and the first item can be read in that order. Within
 * this package the name LinkedHashMap refers to this class, not to java.util.LinkedHashMap.
 */
package com.tencent.albummanage.business.backup;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 线程安全
 */
public class LinkedHashMap extends ConcurrentHashMap {

    /**
     * Keys are held in first-put order. Putting a key again keeps its original position.
     */
    private ArrayList list = new ArrayList();

    /**
     * 保护列表操作
     */
    private Object mLock = new Object();

    public final Object lock = new Object();

    @Override
    public Object put(Object key, Object value) {
        synchronized (mLock){
            if (!list.contains(key)){
                list.add(key);
            }
            return super.put(key, value);
        }
    }

    @Override
    public Object remove(Object key) {
        synchronized (mLock){
            list.remove(key);
            return super.remove(key);
        }
    }

    @Override
    public void clear() {
        synchronized (mLock){
            list.clear();
            super.clear();
        }
    }

    /**
     * Returns values in key-list order. For example, putting a, then b, then a again gives [a's
     * latest value, b's value].
     */
    public ArrayList getFixValues() {
        synchronized (mLock){
            ArrayList values = new ArrayList();
            for (Object key : list) {
                Object value = get(key);
                values.add(value);
            }
            return values;
        }
    }

    /**
     * Returns null when the map is empty.
     */
    public Object getFirstItem(){
        synchronized (mLock){
            if(list.size() > 0){
                return get(list.get(0));
            }
            return null;
        }
    }

    public ArrayList getKeyList(){
        return list;
    }
}
