/*
 * Holds the fields of one packet header, together with client-wide version data and a fixed
 * four-byte magic that every instance shares. Each instance carries its own sequence, header
 * version, flags, uin, ticket, body, command and encryption type. Instances are plain containers
 * filled through setters, and nothing here turns them into bytes. The static setters change the
 * version values for every header at once, not for a single packet.
 */
package com.tencent.wns.data.protocol;

public class PacketHeader
{
    public static int clientVersionCode = 0x10002;// 65538;
    public static final byte magic[] = { 'w', 'n', 's', 0x00 };
    protected static String clientVersion = "V1_AND_QZ_3.5.3_610_YYB_D";
    private static String streamType = "Stream";

    /**
     * Defaults to 2 until setEncryptType overrides it; the byte is stored as given, with no range
     * check.
     */
    protected byte encryptType = 2;

    protected int sequence = 0;
    protected char headerVersion = 0;
    protected int flags = 0;
    protected long uin = 0;
    protected byte[] ticket = null;
    protected byte[] body = null;
    protected String command = "";

    public int getSequence()
    {
        return sequence;
    }

    public void setSequence( int sequence )
    {
        this.sequence = sequence;
    }

    public void setHeaderVersion( char headerVersion )
    {
        this.headerVersion = headerVersion;
    }

    public void setFlags( int flags )
    {
        this.flags = flags;
    }

    public long getUin()
    {
        return uin;
    }

    public void setUin( long uin )
    {
        this.uin = uin;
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

    public String getCommand()
    {
        return command;
    }

    public void setCommand( String command )
    {
        this.command = command;
    }

    public void setBody( byte[] body )
    {
        this.body = body;
    }

    public void setTicket( byte[] ticket )
    {
        this.ticket = ticket;
    }

    public void setEncryptType(byte encryptType) {
        this.encryptType = encryptType;
    }
}
