/*
 * Maps each Http.HttpProxyMode constant's ordinal to a fixed number from 1 to 3, so code can
 * branch on the mode by number; unlisted modes stay 0.
 */
package com.syteria.protocol.agent;

import com.tencent.base.os.Http;

/* synthetic */ class HttpProxyModeSwitchMap {
    static final /* synthetic */ int[] modeOrdinals = new int[Http.HttpProxyMode.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at runtime leaves its slot
        // 0 while the others still get filled.
        try {
            modeOrdinals[Http.HttpProxyMode.NeverTry.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[Http.HttpProxyMode.Direct.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[Http.HttpProxyMode.ViaProxy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
