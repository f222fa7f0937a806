/*
 * UserInfoObj holds a user profile: six text fields, a verified flag, and birthYear, gender and
 * status with defaults. It has three serialized forms. The first is a plain '#'-joined form of
 * seven fields, produced by toString and read by parse. The second is an encoded '#'-joined form
 * of ten segments, produced by serialize and read by parseEncoded, with each value passed through
 * Base64Codec. The third is a positional Parcel form written by writeToParcel and read by
 * readFromParcel. The two text forms are not interchangeable, and only the encoded and Parcel
 * forms carry birthYear, gender and status.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.data.Base64Codec;

/**
 * 用户信息
 * 
 */
public class UserInfoObj implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SelectionListener();
    private String name;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String country;
    private boolean verified;
    /**
     * These defaults are kept whenever parse builds the object, or when parseEncoded receives
     * fewer than ten segments.
     */
    private String birthYear = "1990";
    private String gender = "1";
    private String status = "1";

    @Deprecated
    public String toString() {
        StringBuilder b = new StringBuilder();
        // toString writes the fields in the order parse expects. StringBuilder turns a null field
        // into the text "null", which parse then stores as the string "null", not as null.
        b.append("").append(name).append("#").append(email).append("#").append(phone).append("#")
                .append(address).append("#").append(city).append("#").append(country).append("#")
                .append(verified ? "1" : "0");

        return b.toString();
    }

    /**
     * 解析toString()生成的未编码字符串
     */
    public static UserInfoObj parse(String string) {
        if (string == null || string.length() == 0) {
            return null;
        }

        String[] strings = string.split("#");

        // parse requires exactly seven pieces, so any value containing '#' changes the count and
        // the whole parse returns null. The last piece is always "0" or "1", so split never drops
        // it as trailing empty.
        if (strings.length != 7) {
            return null;
        }

        UserInfoObj info = new UserInfoObj();

        info.setName(strings[0]);
        info.setEmail(strings[1]);
        info.setPhone(strings[2]);
        info.setAddress(strings[3]);
        info.setCity(strings[4]);
        info.setCountry(strings[5]);
        info.setVerified(strings[6].equals("1"));

        return info;
    }

    /** 将各字段编码后以#连接 */
    public String serialize() {
        StringBuilder b = new StringBuilder();

        // A null text field leaves its segment empty but still gets its '#' separator, which keeps
        // the segment positions fixed.
        if (name != null)
            b.append(Base64Codec.encode((name).getBytes()));
        b.append("#");
        if (email != null)
            b.append(Base64Codec.encode((email).getBytes()));
        b.append("#");
        if (phone != null)
            b.append(Base64Codec.encode((phone).getBytes()));
        b.append("#");
        if (address != null)
            b.append(Base64Codec.encode((address).getBytes()));
        b.append("#");
        if (city != null)
            b.append(Base64Codec.encode((city).getBytes()));
        b.append("#");
        if (country != null)
            b.append(Base64Codec.encode((country).getBytes()));
        b.append("#");
        // The flag is encoded as the text "1" or "0", not as a raw boolean. birthYear, gender and
        // status after it are encoded without null checks.
        b.append(Base64Codec.encode((verified ? "1" : "0").getBytes()));
        b.append("#");
        b.append(Base64Codec.encode((birthYear).getBytes()));
        b.append("#");
        b.append(Base64Codec.encode((gender).getBytes()));
        b.append("#");
        b.append(Base64Codec.encode((status).getBytes()));
        
        return b.toString();
    }

    /**
     * 解析serialize()生成的编码字符串
     */
    public static UserInfoObj parseEncoded(String string) {
        if (string == null || string.length() == 0) {
            return null;
        }

        String[] strings = string.split("#");

        // Seven segments cover the base fields. The last three are read only when there are at
        // least ten segments, so eight or nine segments leave the defaults in place.
        if (strings.length < 7) {
            return null;
        }

        UserInfoObj info = new UserInfoObj();

        // new String uses the platform default charset, matching the getBytes call in serialize.
        info.setName(new String(Base64Codec.decode(strings[0])));
        info.setEmail(new String(Base64Codec.decode(strings[1])));
        info.setPhone(new String(Base64Codec.decode(strings[2])));
        info.setAddress(new String(Base64Codec.decode(strings[3])));
        info.setCity(new String(Base64Codec.decode(strings[4])));
        info.setCountry(new String(Base64Codec.decode(strings[5])));

        info.setVerified(new String(Base64Codec.decode(strings[6])).equals("1"));
        if (strings.length > 9) {
            info.setBirthYear(new String(Base64Codec.decode(strings[7])));
            info.setGender(new String(Base64Codec.decode(strings[8])));
            info.setStatus(new String(Base64Codec.decode(strings[9])));
        }
        return info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is city, phone, email, country, name, address, the verified byte,
        // birthYear, gender, status. readFromParcel must match this order exactly, because reads
        // are positional.
        dest.writeString(this.city);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.country);
        dest.writeString(this.name);
        dest.writeString(this.address);
        if (this.verified) {
            dest.writeByte((byte) 1);
        } else {
            dest.writeByte((byte) 0);
        }
        dest.writeString(this.birthYear);
        dest.writeString(this.gender);
        dest.writeString(this.status);
    }

    // 从parcel中读取属性值
    public void readFromParcel(Parcel src) {
        city = src.readString();
        phone = src.readString();
        email = src.readString();
        country = src.readString();
        name = src.readString();
        address = src.readString();
        // readFromParcel turns any byte other than 1 into false.
        verified = src.readByte() == 1;
        this.birthYear = src.readString();
        this.gender = src.readString();
        this.status = src.readString();
    }

}
