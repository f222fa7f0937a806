/*
 * Follows a multi-part TLV transfer: the current part index (starting at 1), a start timestamp for
 * elapsed-time checks, a running total length and the per-part length. getTlvKey joins tag and
 * index into a key such as tag_tlvIndex2.
 */
package com.tencent.wns.data.protocol;

public class TlvTracker
{
    String tag = null;

    public int tlvIndex = 1;

    public long timestamp = System.currentTimeMillis();

    protected int totalLength = 0;//tlv 总长度

    protected int perTlvLength = 0;//每片tlv长度

    public long elapsedMillis()
    {
        return System.currentTimeMillis() - timestamp;
    }

    public void incrementTlvIndex()
    {
        tlvIndex++;
    }

    public void resetTimestamp()
    {
        timestamp = System.currentTimeMillis();
    }

    /**
     * Without setTag, the key begins with null, e.g. null_tlvIndex1.
     */
    public String getTlvKey()
    {
        return String.format( "%s_tlvIndex%d", tag, tlvIndex );
    }

    //TLV 可能多包
    public void addLength( int length )
    {
        // No overflow check is made, so totals beyond int range wrap around.
        totalLength = totalLength + length;
    }

    public int getTotalLength()
    {
        return totalLength;
    }

    public int getPerTlvLength()
    {
        return perTlvLength;
    }

    public void setPerTlvLength( int length )
    {
        perTlvLength = length;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append( getTlvKey() ).append( " " ).append( "TLV PER LENGTH = " ).append( perTlvLength );

        return sb.toString();
    }

    public void setTag( String tag )
    {
        this.tag = tag;
    }
}
