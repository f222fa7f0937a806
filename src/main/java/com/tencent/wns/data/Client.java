/*
 * Client holds client identity fields with defaults of 0 or "N/A". It has two serialized forms.
 * The first is a ';'-separated text form written by toString and read back by parse. The second is
 * a positional Parcel form written by writeToParcel and read back by readFromParcel. In both forms
 * the business type is stored as its ordinal, and -1 stands for null. Equality and hashing depend
 * on serviceId alone, so clients that differ only in version or type collide in sets and maps.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.data.Base64Codec;

/**
 * 客户端信息
 */
public final class Client implements Parcelable {
    /**
     * Android looks up this public static CREATOR to rebuild Client instances from a Parcel.
     */
    public static final Creator CREATOR = new ClientCreator();
    private int serviceId = 0;
    private int versionCode = 0;
    private String qua = "N/A";
    private String versionName = "N/A";
    private String buildNumber = "N/A";
    private int flags = 0;
    /**
     * This field may be null: the no-arg constructor leaves it unset, and parse or readFromParcel
     * can set null from a bad ordinal.
     */
    private BusinessType businessType;

    public Client() {
    }

    public Client(int serviceId, int versionCode, String qua, String versionName, String buildNumber, int flags,
            BusinessType businessType) {
        this.serviceId = serviceId;
        this.versionCode = versionCode;
        this.qua = qua;
        this.versionName = versionName;
        this.buildNumber = buildNumber;
        this.flags = flags;
        this.businessType = businessType;
    }

    public Client(String data) {
        parse(data);
    }

    public Client(int serviceId, int versionCode, String qua, String versionName, String buildNumber, int flags) {
        this(serviceId, versionCode, qua, versionName, buildNumber, flags, BusinessType.SIMPLE);
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int id) {
        serviceId = id;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getQua() {
        return qua;
    }

    public void setQua(String qua) {
        this.qua = qua;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /** serviceId is the WNS app id, the one the QQ sign-in SDK is asked tickets for. */
    public long getAppId() {
        return serviceId;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // toString produces the text that parse reads: seven fields, each ending in ';'. For
        // example, SIMPLE gives 1000;1;q;1.0;b1;0;0; here. String.split drops the trailing empty
        // piece, so parse sees exactly seven entries.
        return serviceId + ";" + versionCode + ";" + qua + ";" + versionName + ";" + buildNumber + ";" + flags
                + ";" + (businessType == null ? -1 : businessType.ordinal()) + ";";
    }

    /**
     * 数据分析
     */
    public void parse(String data) {
        // parse needs at least six fields; fewer makes split[5] throw
        // ArrayIndexOutOfBoundsException. A value containing ';' shifts every later field.
        String[] split = data.split(";");
        setServiceId(Base64Codec.strToInt(split[0], 0));
        setVersionCode(Base64Codec.strToInt(split[1], 0));
        setQua(split[2]);
        setVersionName(split[3]);
        setBuildNumber(split[4]);
        setFlags(Base64Codec.strToInt(split[5], 0));

        // Text with only six fields falls back to SIMPLE. A stored -1 or an out-of-range ordinal
        // leaves the type null through fromOrdinal.
        if (split.length > 6) {
            setBusinessType(BusinessType.fromOrdinal(Base64Codec.strToInt(split[6], -1)));
        } else {
            setBusinessType(BusinessType.SIMPLE);
        }
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        Client other = (Client) o;
        // Identity is serviceId alone; versionCode, qua, versionName, buildNumber and type are
        // ignored here and in hashCode.
        if (serviceId != other.serviceId) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return serviceId;
    }

    public BusinessType getBusinessType() {
        return businessType;
    }

    /**
     * 设置业务类型
     */
    public void setBusinessType(BusinessType businessType) {
        this.businessType = businessType;
    }

    /**
     * 从parcel中读取属性值
     */
    public void readFromParcel(Parcel parcel) {
        // readFromParcel must read in exactly the order writeToParcel writes, because Parcel reads
        // are positional. That order is serviceId, versionCode, qua, versionName, buildNumber,
        // then the type ordinal. Changing one side alone misaligns every later read.
        setServiceId(parcel.readInt());
        setVersionCode(parcel.readInt());
        setQua(parcel.readString());
        setVersionName(parcel.readString());
        setBuildNumber(parcel.readString());

        setBusinessType(BusinessType.fromParcel(parcel));
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getServiceId());
        parcel.writeInt(getVersionCode());
        parcel.writeString(getQua());
        parcel.writeString(getVersionName());
        parcel.writeString(getBuildNumber());
        // The business type goes last as its ordinal (-1 when unset), read back by
        // BusinessType.fromParcel.
        parcel.writeInt(businessType == null ? -1 : businessType.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
