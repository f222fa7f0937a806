/*
 * BusinessType is an enum of business kinds, each carrying a display string that toString returns.
 * Across process boundaries it travels as its ordinal: writeToParcel stores it, and fromParcel
 * reads it back through fromOrdinal.
 */
package com.tencent.wns.data;

import android.os.Parcel;

public enum BusinessType {
    // 普通业务
    SIMPLE("SIMPLE"),
    /** 通信业务 */
    IM("IM");
    private String type;

    BusinessType(String type) {
        this.type = type;
    }

    /**
     * 获取业务对应的类型
     */
    public String getType() {
        return type;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return getType();
    }

    /**
     * 将序号保存在parcel中
     */
    public void writeToParcel(Parcel parcel) {
        // Ordinals follow declaration order, so reordering or inserting constants changes what
        // previously stored ordinals decode to.
        parcel.writeInt(ordinal());
    }

    /**
     * 从parcel中读取序号并获取对应的BusinessType
     */
    public static BusinessType fromParcel(Parcel parcel) {
        return fromOrdinal(parcel.readInt());
    }

    /**
     * 通过索引值获取对应的BusinessType，越界时返回null
     */
    public static BusinessType fromOrdinal(int ordinal) {
        BusinessType[] arrays = BusinessType.values();
        // A -1 written for an unset type lands here and yields null rather than throwing.
        if (ordinal < 0 || ordinal >= arrays.length) {
            return null;
        } else {
            return arrays[ordinal];
        }
    }
}
