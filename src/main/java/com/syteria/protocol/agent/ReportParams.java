/*
 * Holds up to 21 report fields by numeric index and renders one or several instances as
 * URL-encoded query strings. Each index maps to a query key name. Instances come from obtain(),
 * which reuses a linked free list guarded by poolLock, and go back through recycle(), which clears
 * them first. A single instance becomes plain key=value pairs. A list becomes a key header naming
 * the used columns, then entry/column values, then a count.
 */
package com.syteria.protocol.agent;

import android.util.SparseArray;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class ReportParams {
    /**
     * Sizes the values array; indices 0 to 20 each have a key name below.
     */
    public static final int MAX = 21;
    /**
     * Lookups go by key, so the out-of-order puts for 19 and 20 do not matter; getKeyName returns
     * null for an index with no entry.
     */
    private static final SparseArray keyNames = new SparseArray();
    private static final Object poolLock = new Object();
    private static int poolSize = 0;
    /**
     * Head of a singly linked free list chained through next; poolSize counts its nodes.
     */
    private static ReportParams pool;
    private ReportParams next;
    private Object[] values = new Object[MAX];

    static {
        keyNames.put(0, "apn");
        keyNames.put(1, "stime");
        keyNames.put(2, "appid");
        keyNames.put(3, "releaseversion");
        keyNames.put(4, "build");
        keyNames.put(5, "qua");
        keyNames.put(19, "runmode");
        keyNames.put(20, "clientip");
        keyNames.put(6, "dtype");
        keyNames.put(7, "odetails");
        keyNames.put(8, "test");
        keyNames.put(9, "touin");
        keyNames.put(10, "commandid");
        keyNames.put(11, "resultcode");
        keyNames.put(12, "tmcost");
        keyNames.put(13, "reqsize");
        keyNames.put(14, "rspsize");
        keyNames.put(15, "serverip");
        keyNames.put(16, "port");
        keyNames.put(17, "detail");
        keyNames.put(18, "seq");
    }

    public static String getKeyName(int pos) {
        return (String) keyNames.get(pos);
    }

    /**
     * Pops the head under the lock and clears its next link; when the pool is empty it creates a
     * new instance outside the lock.
     */
    public static ReportParams obtain() {
        synchronized (poolLock) {
            if (pool != null) {
                ReportParams params = pool;
                pool = params.next;
                params.next = null;
                poolSize--;
                return params;
            }
        }
        return new ReportParams();
    }

    private ReportParams() {
    }

    /**
     * Ids outside 0 to 20 are silently ignored.
     */
    public void setValue(int paramId, Object value) {
        if (paramId >= 0 && paramId < this.values.length) {
            this.values[paramId] = value;
        }
    }

    /**
     * Returns the backing array itself, so writes through it change this instance.
     */
    public Object[] getValues() {
        return this.values;
    }

    /**
     * An out-of-range id yields the empty string, the same as an unset value.
     */
    public String getEncodedValue(int paramId) {
        if (paramId < 0 || paramId >= this.values.length) {
            return "";
        }
        return encodeValue(this.values[paramId]);
    }

    /**
     * Null gives an empty string; otherwise the UTF-8 URL-encoded text, for example "a b" becomes
     * "a+b", with the raw text as a fallback.
     */
    public static String encodeValue(Object value) {
        String encodedString;
        try {
            encodedString = value == null ? "" : URLEncoder.encode(value.toString(), "utf-8");
        } catch (UnsupportedEncodingException ex) {
            encodedString = value.toString();
        }
        return encodedString;
    }

    private void clearValues() {
        synchronized (this) {
            for (int i = 0; i < this.values.length; i++) {
                this.values[i] = null;
            }
        }
    }

    /**
     * Once the pool holds 100 instances, further ones are not kept; the caller must stop using
     * this instance, since obtain may hand it out again.
     */
    public void recycle() {
        clearValues();
        synchronized (poolLock) {
            if (poolSize < 100) {
                this.next = pool;
                pool = this;
                poolSize++;
            }
        }
    }

    /**
     * Null slots are skipped, and '&' is added only after existing content; appid=1 and seq=7 give
     * "appid=1&seq=7".
     */
    public static String toMultiQueryString(StringBuilder builder, ReportParams params) {
        if (builder == null) {
            builder = new StringBuilder();
        }
        Object[] values = params.getValues();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(getKeyName(i)).append('=');
                builder.append(encodeValue(values[i]));
            }
        }
        return builder.toString();
    }

    /**
     * An empty list gives null; a single entry uses the plain single-instance form.
     */
    public static String toMultiQueryString(StringBuilder builder, List paramsList) {
        int total = paramsList.size();
        if (total < 1) {
            return null;
        }
        if (total == 1) {
            return toMultiQueryString(builder, (ReportParams) paramsList.get(0));
        }
        if (builder == null) {
            builder = new StringBuilder();
        }
        // collect every key that is set in at least one entry
        LinkedList<Integer> keyList = new LinkedList<>();
        // An index is added once, at the first entry that sets it, so keys stay in index order.
        for (int i = 0; i < MAX; i++) {
            int j = 0;
            while (true) {
                if (j >= total) {
                    break;
                } else if (((ReportParams) paramsList.get(j)).getValues()[i] != null) {
                    keyList.add(Integer.valueOf(i));
                    break;
                } else {
                    j++;
                }
            }
        }
        int keyCount = keyList.size();
        // Returns null before appending anything when every entry is empty.
        if (keyCount < 1) {
            return null;
        }
        Integer[] keys = new Integer[keyCount];
        keyList.toArray(keys);
        if (builder.length() > 0) {
            builder.append('&');
        }
        builder.append("key=");
        for (int i = 0; i < keyCount - 1; i++) {
            builder.append(getKeyName(keys[i].intValue()));
            builder.append(',');
        }
        builder.append(getKeyName(keys[keyCount - 1].intValue()));
        // values are written as <entry>_<key>=value, both 1-based
        for (int i = 0; i < keyCount; i++) {
            int keyPos = keys[i].intValue();
            int idx = i + 1;
            for (int j = 0; j < total; j++) {
                // With entries A and B and keys appid and seq, this gives
                // 1_1=A.appid&2_1=B.appid&1_2=A.seq&2_2=B.seq; unset values are written as empty
                // strings.
                builder.append('&').append(j + 1).append('_').append(idx).append('=');
                builder.append(((ReportParams) paramsList.get(j)).getEncodedValue(keyPos));
            }
        }
        // count tells the reader how many entry prefixes to expect.
        builder.append("&count=").append(total);
        return builder.toString();
    }
}
