// Stand-in for the Tencent map SDK's administrative lookup result (plain holder).
package com.tencent.tencentmap.mapsdk.map;

public class AddressInfo {
    public String country;
}
