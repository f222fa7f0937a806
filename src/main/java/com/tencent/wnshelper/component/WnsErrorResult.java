/*
 * Holds only a nested enum of four error kinds.
 */
package com.tencent.wnshelper.component;

public class WnsErrorResult {

    public static enum WnsErrorResultType {
        Start,
        Login,
        Auth,
        Other
    }
}
