package com.tencent.wns.diagnosis.service;

/**
 * A diagnosis the service runs one at a time.
 */
public interface Diagnosable {
    boolean start();

    void stop();
}
