package com.syteria.protocol.agent;

import com.tencent.base.os.Http;

/* synthetic */ class HttpProxyModeSwitchMap {
    /**
     * Entry for each proxy mode ordinal; modes never set here stay 0 and so match none of cases 1
     * to 3.
     */
    static final /* synthetic */ int[] modeOrdinals = new int[Http.HttpProxyMode.values().length];

    static {
        // Catching NoSuchFieldError per constant keeps the table loading if that mode is absent at
        // runtime.
        try {
            int[] iArr = modeOrdinals;
            int ordinal = Http.HttpProxyMode.NeverTry.ordinal();
            iArr[ordinal] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            int[] iArr2 = modeOrdinals;
            int ordinal2 = Http.HttpProxyMode.Direct.ordinal();
            iArr2[ordinal2] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            int[] iArr3 = modeOrdinals;
            int ordinal3 = Http.HttpProxyMode.ViaProxy.ordinal();
            iArr3[ordinal3] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
