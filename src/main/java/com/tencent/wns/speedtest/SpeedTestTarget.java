/*
 * Holds one IP and port to test, bound to the SpeedTest it belongs to.
 */
package com.tencent.wns.speedtest;

public class SpeedTestTarget 
{
    public String ip;
    public int port;
    
    final SpeedTest speedTest;
    
    public SpeedTestTarget(SpeedTest test,String ip, int port) 
    {
        this.speedTest = test;
        this.ip = ip;
        this.port = port;
    }
}
