/*
 * An interceptor that appends ".qq" to the string under key 10 when WnsGlobal.isQqUin accepts it,
 * then returns the same data object.
 */
package com.tencent.wns.service;

import com.tencent.wns.interceptor.WnsData;
import com.tencent.wns.interceptor.WnsInterceptor;

final class QqSuffixInterceptor implements WnsInterceptor
{
    @Override
    public WnsData intercept(WnsData wnsData) {

        String uin = wnsData.getString(10);

        if (WnsGlobal.isQqUin(uin)) {

            uin = uin + ".qq";
            wnsData.putString(10, uin);
        }

        return wnsData;
    }

}
