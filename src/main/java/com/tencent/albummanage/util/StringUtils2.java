/*
 * Returns true for null or zero-length strings; a string of only spaces is not empty.
 */
package com.tencent.albummanage.util;

public class StringUtils2 {

    public static boolean isEmpty(String str){
        return str == null || str.length()<=0;
    }
}
