/*
 * Small list helpers: order-preserving filtering through a Matcher, and joining elements' toString
 * values with a space.
 */
package com.tencent.albummanage.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtil {

    /**
     * Picked over the List overload when the argument's static type is ArrayList; the source stays
     * unchanged.
     */
    public static ArrayList filter(final ArrayList sourceList, final Matcher matcher) {
        ArrayList result = new ArrayList();
        for (Object object : sourceList) {
            if (matcher.match(object)) {
                result.add(object);
            }
        }
        return result;
    }

    public static List filter(final List sourceList, final Matcher matcher) {
        List result = new ArrayList();
        for (Object object : sourceList) {
            if (matcher.match(object)) {
                result.add(object);
            }
        }
        return result;
    }

    public static String join(final List list) {
        return joinWithSeparator(list, " ");
    }

    private static String joinWithSeparator(List list, String separator) {
        String result = "";
        for (Object o : list) {
            // The separator precedes every element, so [a, b] gives " a b" and an empty list gives
            // an empty string.
            result += (separator + o.toString());
        }
        return result;
    }
}
