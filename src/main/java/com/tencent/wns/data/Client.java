package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.data.Base64Codec;

/**
 * 客户端信息
 */
public final class Client implements Parcelable {
    /**
     * Instances are created from a parcel through ClientCreator; the field order there must match
     * writeToParcel.
     */
    public static final Creator CREATOR = new ClientCreator();
    private int serviceId = 0;
    private int port = 0;
    private String host = "N/A";
    private String path = "N/A";
    private String token = "N/A";
    private int flags = 0;
    private BusinessType businessType;

    public Client() {
    }

    public Client(int serviceId, int port, String host, String path, String token, int flags,
            BusinessType businessType) {
        this.serviceId = serviceId;
        this.port = port;
        this.host = host;
        this.path = path;
        this.token = token;
        this.flags = flags;
        this.businessType = businessType;
    }

    public Client(String data) {
        parse(data);
    }

    public Client(int serviceId, int port, String host, String path, String token, int flags) {
        this(serviceId, port, host, path, token, flags, BusinessType.SIMPLE);
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int id) {
        serviceId = id;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * The fields carry the application's identity: serviceId is its WNS app id, port its version
     * code and host its QUA.
     */
    public String getQua() {
        return host;
    }

    public int getVersionCode() {
        return port;
    }

    /** The app id the QQ sign-in SDK is asked tickets for. */
    public long getAppInfo() {
        return serviceId;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Produces the form parse reads back: seven fields, each followed by ';', with the
        // business type as its ordinal, e.g. "3;8080;h;p;t;0;1;".
        return serviceId + ";" + port + ";" + host + ";" + path + ";" + token + ";" + flags
                + ";" + (businessType == null ? -1 : businessType.ordinal()) + ";";
    }

    /**
     * 数据分析
     */
    public void parse(String data) {
        // split drops trailing empty strings, so the final ';' from toString yields seven parts.
        // At least six parts are required; a value containing ';' shifts every later field.
        String[] split = data.split(";");
        setServiceId(Base64Codec.strToInt(split[0], 0));
        setPort(Base64Codec.strToInt(split[1], 0));
        setHost(split[2]);
        setPath(split[3]);
        setToken(split[4]);
        setFlags(Base64Codec.strToInt(split[5], 0));

        // Strings with only six fields get SIMPLE. An ordinal outside the enum range makes
        // fromOrdinal return null, leaving businessType null.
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
        // Identity is serviceId alone; port, host, path, token and type are ignored here and in
        // hashCode.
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
        // Reads in the same order writeToParcel writes. flags is not part of the parcel layout, so
        // it keeps its current value.
        setServiceId(parcel.readInt());
        setPort(parcel.readInt());
        setHost(parcel.readString());
        setPath(parcel.readString());
        setToken(parcel.readString());

        setBusinessType(BusinessType.fromParcel(parcel));
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(getServiceId());
        parcel.writeInt(getPort());
        parcel.writeString(getHost());
        parcel.writeString(getPath());
        parcel.writeString(getToken());
        // The business type goes last as its ordinal (-1 when unset), read back by
        // BusinessType.fromParcel.
        parcel.writeInt(businessType == null ? -1 : businessType.ordinal());
    }

    public int describeContents() {
        return 0;
    }
}
