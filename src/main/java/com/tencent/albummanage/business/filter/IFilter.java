/*
 * Filter contract: returns the result and may also report it.
 */
package com.tencent.albummanage.business.filter;

import java.util.List;

public interface IFilter {
    List doFilter(IFilterBack callBack);
}
