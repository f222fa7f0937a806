/*
 * Receives a filter's result list once filtering finishes.
 */
package com.tencent.albummanage.business.filter;

import java.util.List;

public interface IFilterBack {
    void onBack(List result);

}
