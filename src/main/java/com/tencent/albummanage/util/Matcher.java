/*
 * Predicate used by CollectionUtil.filter; returning true keeps the element.
 */
package com.tencent.albummanage.util;

public interface Matcher<T> {
    public boolean match(T obj);
}
