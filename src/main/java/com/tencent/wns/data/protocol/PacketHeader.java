package com.tencent.wns.data.protocol;

public class PacketHeader
{
    public static int clientVersionCode = 0x10002;// 65538;
    public static final byte magic[] = { 'w', 'n', 's', 0x00 };
    protected static String clientVersion = "V1_AND_QZ_3.5.3_610_YYB_D";
    private static String streamType = "Stream";

    protected byte version = 2;

    protected int sequence = 0;
    protected char flags = 0;
    protected int retryCount = 0;
    protected long timeoutMillis = 0;
    protected byte[] body = null;
    protected byte[] extra = null;
    protected String userInfo = "";

    public int getSequence()
    {
        return sequence;
    }

    public void setSequence( int sequence )
    {
        this.sequence = sequence;
    }

    public void setFlags( char flags )
    {
        this.flags = flags;
    }

    public void setRetryCount( int retryCount )
    {
        this.retryCount = retryCount;
    }

    public long getTimeoutMillis()
    {
        return timeoutMillis;
    }

    public void setTimeoutMillis( long timeoutMillis )
    {
        this.timeoutMillis = timeoutMillis;
    }


    public static int getClientVersionCode()
    {
        return clientVersionCode;
    }

    public static void setClientVersionCode( int clientVersionCode )
        {
        PacketHeader.clientVersionCode = clientVersionCode;
    }

    public static String getClientVersion()
    {
        return clientVersion;
    }

    public static void setClientVersion( String clientVersion )
    {
        PacketHeader.clientVersion = clientVersion;
    }

    public String getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo( String userInfo )
    {
        this.userInfo = userInfo;
    }

    public void setExtra( byte[] extra )
    {
        this.extra = extra;
    }

    public void setBody( byte[] body )
    {
        this.body = body;
    }

    public void setVersion(byte version) {
        this.version = version;
    }
}
