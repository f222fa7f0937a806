/*
 * Decoder callbacks for an announced body length, a chunk with flags, and a whole packet.
 */
package com.tencent.wns.session;

public interface PacketListener {
    boolean onBodyLength(int bodyLength);

    boolean onTlvDecoded(boolean isCompressed, boolean isLast, int unCompressLen, byte[] data);

    boolean onPacketDecoded(byte[] packet);
}
