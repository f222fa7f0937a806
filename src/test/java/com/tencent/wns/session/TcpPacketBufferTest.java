/*
 * Feeds a TcpPacketBuffer byte arrays the way socket reads would deliver them, and collects what
 * it passes to onPacketDecoded. Packets are built by packet() and concatenated by join(), then cut
 * at chosen offsets. The tests check that nothing comes out until a packet is complete and that
 * each emitted packet equals the bytes sent. An HTTP status and headers ahead of a packet must be
 * dropped, whether they arrive in the same read or alone. Bytes with neither start must throw
 * WnsSocketExecption.
 */
package com.tencent.wns.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How the receive buffer cuts the stream into packets: split and joined reads, and the HTTP
 * answers of the HTTP connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TcpPacketBufferTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list.
     */
    private final List<byte[]> packets = new ArrayList<byte[]>();

    /**
     * Every callback returns true, and only onPacketDecoded records anything.
     */
    private final TcpPacketBuffer buffer = new TcpPacketBuffer(new PacketListener() {
        @Override
        public boolean onBodyLength(int bodyLength) {
            return true;
        }

        @Override
        public boolean onTlvDecoded(boolean compressed, boolean last, int length, byte[] data) {
            return true;
        }

        @Override
        public boolean onPacketDecoded(byte[] packet) {
            packets.add(packet);
            return true;
        }
    }, 64);

    /** A packet as the access server frames one: header version 3, no ticket, the given body. */
    private static byte[] packet(int seq, int bodyLength) {
        // Total size is 36 fixed bytes plus the body, e.g. 136 for packet(1, 100). The same total
        // goes into the length field, so that field counts the whole packet.
        int length = 28 + 8 + bodyLength;
        ByteBuffer b = ByteBuffer.allocate(length);
        // Four leading bytes, then the total length as a big-endian int (ByteBuffer's default
        // order), then fixed fields, 26 bytes in all.
        b.put(new byte[] { 'w', 'n', 's', 0 }).putInt(length).put((byte) 3).put((byte) 2).putInt(0).putInt(0x10002).putLong(5L);
        // Ten more bytes end with the sequence number.
        b.putShort((short) 0).putInt(0).putInt(seq);
        for (int i = 0; i < bodyLength; i++) {
            // Each body byte depends on seq and position, so a shifted or mixed-up packet would
            // not compare equal.
            b.put((byte) (seq + i));
        }
        return b.array();
    }

    private static byte[] join(byte[]... parts) {
        ByteBuffer b = ByteBuffer.allocate(Arrays.stream(parts).mapToInt(p -> p.length).sum());
        for (byte[] p : parts) {
            b.put(p);
        }
        return b.array();
    }

    @Test
    public void packetsSplitAndJoinedAcrossReadsComeOutWhole() throws Exception {
        byte[] first = packet(1, 100);
        byte[] second = packet(2, 10);
        byte[] stream = join(first, second);
        // The stream is 136 + 46 = 182 bytes. The cuts at 5 and 120 both fall inside the first
        // packet, the first one inside its length field, so neither read completes a packet.
        buffer.append(Arrays.copyOfRange(stream, 0, 5));
        buffer.append(Arrays.copyOfRange(stream, 5, 120));
        assertEquals(0, packets.size());
        // The last 62 bytes finish the first packet and hold all of the second, so one read must
        // yield two packets in order.
        buffer.append(Arrays.copyOfRange(stream, 120, stream.length));
        assertEquals(2, packets.size());
        assertArrayEquals(first, packets.get(0));
        assertArrayEquals(second, packets.get(1));
    }

    @Test
    public void httpHeaderBeforeAPacketIsSkipped() throws Exception {
        byte[] p = packet(3, 20);
        // Content-Length equals the packet's size, 56 for packet(3, 20).
        byte[] header = ("HTTP/1.1 200 OK\r\nContent-Length: " + p.length + "\r\n\r\n").getBytes("US-ASCII");
        buffer.append(join(header, p));
        assertEquals(1, packets.size());
        assertArrayEquals(p, packets.get(0));
    }

    @Test
    public void httpHeaderReadAloneWaitsForThePacket() throws Exception {
        byte[] p = packet(4, 20);
        // The header alone must neither throw nor yield a packet, and the next read must yield
        // exactly one.
        buffer.append(("HTTP/1.1 200 OK\r\nContent-Length: " + p.length + "\r\n\r\n").getBytes("US-ASCII"));
        buffer.append(p);
        assertEquals(1, packets.size());
        assertArrayEquals(p, packets.get(0));
    }

    /**
     * Sixteen bytes that start neither with the HTTP status line nor with the four bytes packet()
     * writes first.
     */
    @Test(expected = WnsSocketExecption.class)
    public void streamWithoutWnsHeadIsRejected() throws Exception {
        buffer.append("garbage!garbage!".getBytes("US-ASCII"));
    }
}
