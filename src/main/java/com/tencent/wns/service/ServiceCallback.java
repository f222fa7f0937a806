/*
 * Callback with a single no-argument completion method; it carries no result or error.
 */
package com.tencent.wns.service;

public interface ServiceCallback {
    public void onComplete();
}
