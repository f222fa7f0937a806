/*
 * DataDefaults holds shared constants; EMPTY is null, not an empty string.
 */
package com.tencent.wns.data;

/** 常用参数 */
public interface DataDefaults {

    public static final String EMPTY = null;
}
