/*
 * Accumulates bytes received over a socket and cuts complete units out of them for a
 * PacketListener. append copies incoming data behind position, growing the array when needed, then
 * parse loops with the parser chosen by parseMode until one needs more bytes. A normal frame,
 * possibly preceded by an HTTP header that gets stripped, carries its length at offset 4, and a
 * flag in it can switch the buffer to mode 2, where length-prefixed chunks follow until one marks
 * itself last. Bad lengths or rejected chunks raise WnsSocketExecption with code 517; reset
 * empties the buffer and returns to mode 0.
 */
package com.tencent.wns.session;

import com.tencent.base.data.Base64Codec;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.WnsLog;

public class TcpPacketBuffer {
    private static String TAG = "WupBuffer";
    /**
     * Holds position valid bytes from index 0; null only when the constructor's allocation failed,
     * which makes append do nothing.
     */
    byte[] buffer = null;
    int position = 0;
    private PacketListener listener = null;
    // 0: normal packets, 1: tlv packets, 2: new tlv packets
    private int parseMode = 0;

    /**
     * capacity is only the starting size; append grows the array when data does not fit.
     */
    public TcpPacketBuffer(PacketListener listener, int capacity) {
        this.parseMode = 0;

        try {
            this.listener = listener;
            this.buffer = new byte[capacity];
        } catch (OutOfMemoryError e) {
            WnsLog.info(TAG, "WupBuffer init failed", e);
        }

    }

    // drops the first count bytes and moves the rest to the front
    private void discard(int count) {
        // Copies byte by byte from count onward; when count is at least position nothing is copied
        // and position ends at 0.
        if(this.buffer != null) {
            int remaining = this.position - count;
            this.position = 0;

            for(int i = 0; i < remaining; ++i) {
                this.buffer[this.position++] = this.buffer[count + i];
            }
        }

    }

    /**
     * A null data array throws NullPointerException. When free space is short, a new array of
     * exactly position plus data.length bytes replaces the old one, so each later overflow grows
     * it again. If that allocation fails the data is dropped, yet parse still runs on what was
     * already buffered.
     */
    public void append(byte[] data) throws WnsSocketExecption {
        if(this.buffer != null) {
            int length = data.length;
            if(this.buffer.length - this.position < length) {
                try {
                    byte[] grown = new byte[length + this.position];
                    System.arraycopy(this.buffer, 0, grown, 0, this.position);
                    System.arraycopy(data, 0, grown, this.position, length);
                    this.buffer = grown;
                    this.position += length;
                } catch (OutOfMemoryError e) {
                    WnsLog.info(TAG, "append new byte fail", e);
                }
            } else {
                System.arraycopy(data, 0, this.buffer, this.position, length);
                this.position += length;
            }

            this.parse();
        }

    }

    /**
     * Drains every complete unit now buffered; parseMode is reread each round because parsers
     * change it, e.g. a normal frame with the flag bit set makes the next round parse a mode 2
     * chunk, and a chunk with its last bit returns the following round to mode 0.
     */
    private void parse() throws WnsSocketExecption {
        do {
            if(this.parseMode == 1) {
                if (this.parseTlvPacket()) {
                    continue;
                }

                return;
            }

            if(this.parseMode == 2) {
                if (this.parseNewTlvPacket()) {
                    continue;
                }

                return;
            }

            if(this.parseNormalPacket()) {
                continue;
            }

            return;
        } while (true);

    }

    /**
     * Returns -1 until 8 bytes are buffered. If the data starts as HTTP and the header end is not
     * found yet, the result is -1, or an error once more than 2048 bytes pile up. After the magic
     * header check the length is the value readUnsignedInt reads at offset 4.
     */
    private long getPacketLength() throws WnsSocketExecption {
        long packetLength = -1L;
        if(this.position < 8) {
            if(this.position != 0) {
                WnsLog.info(TAG, "getPacketLen [position = " + this.position + "] < TCP_PACKAGE_HEADER_LENGTH(8)");
            }

            return -1L;
        } else {
            if(BufferUtil.isHttp(this.buffer)) {
                int headerEnd = BufferUtil.findHeaderEnd(this.buffer);
                if(headerEnd <= 0) {
                    if(this.position > 2048) {
                        WnsLog.info(TAG, "HTTP CONTENT : " + Base64Codec.toText(this.buffer, 2048));
                        throw new WnsSocketExecption("wrong packet，cannot find http header end", 517);
                    }

                    return packetLength;
                }

                // Removing the HTTP header puts the frame at index 0, where this and every later
                // call reads it.
                this.discard(headerEnd);
                if(this.position < 8) {
                    return -1L;
                }
            }

            if(!BufferUtil.hasMagicHeader(this.buffer)) {
                WnsLog.info(TAG, "no wns head: " + Base64Codec.dump(this.buffer, 2048));
                throw new WnsSocketExecption("wrong packet，no wns head", 517);
            } else {
                packetLength = Base64Codec.readUnsignedInt(this.buffer, 4);
                return packetLength;
            }
        }
    }

    /**
     * Lengths outside 8 to MaxPacketSize raise an error rather than waiting. A complete frame is
     * copied out, passed to onPacketDecoded, whose result is ignored, and discarded, returning
     * true so parse looks for another.
     */
    private boolean parseNormalPacket() throws WnsSocketExecption {
        boolean parsed = false;
        int maxPacketSize = (int)ConfigManager.getInstance().getServiceConfig().getNumber("MaxPacketSize");
        long packetLength = this.getPacketLength();
        if(packetLength == -1L) {
            return false;
        } else if(packetLength >= 8L && packetLength <= (long)maxPacketSize) {
            if(packetLength > (long)this.position) {
                // packet not complete yet
                if(this.position >= 26 && this.buffer[8] >= 3) {
                    int offset = Base64Codec.readUnsignedShort(this.buffer, 26);
                    if(this.position >= offset + 28 + 4 + 4) {
                        WnsLog.info(TAG, "[package size = " + packetLength + " position = " + this.position + "]");
                        offset += 28;
                        int bodyLength = Base64Codec.readInt(this.buffer, offset + 4);
                        if(this.listener != null) {
                            this.listener.onBodyLength(bodyLength);
                        }
                    }
                }

                return false;
            } else {
                // Bit 524288 of the int at offset 10 makes the bytes after this frame parse as
                // mode 2 chunks; without it the mode returns to 0.
                int flags = Base64Codec.readInt(this.buffer, 10);
                if((flags & 524288) == 524288) {
                    this.parseMode = 2;
                } else {
                    this.parseMode = 0;
                }

                WnsLog.info(TAG, "parseNormalPacket [packetLen = " + packetLength + "]");
                byte[] packet = new byte[(int)packetLength];
                System.arraycopy(this.buffer, 0, packet, 0, (int)packetLength);
                if(this.listener != null) {
                    this.listener.onPacketDecoded(packet);
                }

                this.discard((int)packetLength);
                parsed = true;
                return parsed;
            }
        } else {
            throw new WnsSocketExecption("[wrong packetlen = " + packetLength + "]", 517);
        }
    }

    /**
     * Reads the chunk length as an int at offset 1, counting the whole chunk, flags at byte 5, and
     * for compressed chunks an uncompressed length int at 6, making the header 10 bytes instead of
     * 6. The body leaves out the chunk's final byte; e.g. a compressed chunk of length 20 gives a
     * 9-byte body from offset 10. Without a listener, or when it returns false, the chunk raises
     * an error.
     */
    private boolean parseNewTlvPacket() throws WnsSocketExecption {
        boolean decoded = false;
        int maxPacketSize = (int)ConfigManager.getInstance().getServiceConfig().getNumber("MaxPacketSize");
        if(this.position < 6) {
            return false;
        } else {
            int packetLength = Base64Codec.readInt(this.buffer, 1);
            if(packetLength >= 7 && packetLength <= maxPacketSize) {
                if(packetLength > this.position) {
                    return false;
                } else {
                    byte flags = this.buffer[5];
                    boolean isLast = false;
                    // Bit 1 marks the last chunk; the mode returns to 0 before decoding so the
                    // bytes after it parse as a normal frame.
                    if((flags & 1) == 1) {
                        this.parseMode = 0;
                        isLast = true;
                    }

                    boolean isCompressed = false;
                    if((flags & 2) == 2) {
                        isCompressed = true;
                    } else if((flags & 0) == 0) {
                        isCompressed = false;
                    }

                    int headerLength = 6;
                    int unCompressLen = 0;
                    if(isCompressed) {
                        headerLength = 10;
                        unCompressLen = Base64Codec.readInt(this.buffer, 6);
                    }

                    if(unCompressLen > maxPacketSize) {
                        throw new WnsSocketExecption("parseNewTlvPacket() wrong unCompressLen = " + unCompressLen, 517);
                    } else {
                        int compressLen = packetLength - headerLength + -1;
                        WnsLog.info(TAG, "parseNewTlvPacket [packetLen = " + packetLength + ",compressLen = " + compressLen + ", unCompressLen = " + unCompressLen + ",isCompressed = " + isCompressed + ",isLast = " + isLast + "]");
                        byte[] body = new byte[compressLen];
                        System.arraycopy(this.buffer, headerLength, body, 0, compressLen);
                        if(this.listener != null) {
                            decoded = this.listener.onTlvDecoded(isCompressed, isLast, unCompressLen, body);
                        }

                        if(!decoded) {
                            WnsLog.info(TAG, "tlv new packet decode error: " + Base64Codec.dump(this.buffer, packetLength));
                            throw new WnsSocketExecption("tlv new packet decode error", 517);
                        } else {
                            this.discard(packetLength);
                            decoded = true;
                            return decoded;
                        }
                    }
                }
            } else {
                throw new WnsSocketExecption("parseNewTlvPacket() [wrong packetlen = " + packetLength + "]", 517);
            }
        }
    }

    /**
     * Same flow as parseNewTlvPacket with a 5-byte header: length from readLength, flags at byte
     * 4, and for compressed chunks an uncompressed length int at 5, giving 9 header bytes. The
     * body runs to the end of the chunk; e.g. a compressed chunk of length 30 yields 21 bytes from
     * offset 9.
     */
    private boolean parseTlvPacket() throws WnsSocketExecption {
        boolean decoded = false;
        int maxPacketSize = (int)ConfigManager.getInstance().getServiceConfig().getNumber("MaxPacketSize");
        if(this.position < 5) {
            return false;
        } else {
            int packetLength = Base64Codec.readLength(this.buffer);
            if(packetLength >= 5 && packetLength <= maxPacketSize) {
                if(packetLength > this.position) {
                    return false;
                } else {
                    byte flags = this.buffer[4];
                    boolean isLast = false;
                    if((flags & 1) == 1) {
                        this.parseMode = 0;
                        isLast = true;
                    }

                    boolean isCompressed = false;
                    if((flags & 2) == 2) {
                        isCompressed = true;
                    } else if((flags & 0) == 0) {
                        isCompressed = false;
                    }

                    int headerLength = 5;
                    int unCompressLen = 0;
                    if(isCompressed) {
                        headerLength = 9;
                        unCompressLen = Base64Codec.readInt(this.buffer, 5);
                    }

                    if(unCompressLen > maxPacketSize) {
                        throw new WnsSocketExecption("parseTlvPacket() wrong unCompressLen = " + unCompressLen, 517);
                    } else {
                        int compressLen = packetLength - headerLength;
                        WnsLog.info(TAG, "parseTlvPacket [packetLen = " + packetLength + ",compressLen = " + compressLen + ", unCompressLen = " + unCompressLen + ",isCompressed = " + isCompressed + ",isLast = " + isLast + "]");
                        byte[] body = new byte[compressLen];
                        System.arraycopy(this.buffer, headerLength, body, 0, compressLen);
                        if(this.listener != null) {
                            decoded = this.listener.onTlvDecoded(isCompressed, isLast, unCompressLen, body);
                        }

                        if(!decoded) {
                            WnsLog.info(TAG, "tlv packet decode error: " + Base64Codec.dump(this.buffer, packetLength));
                            throw new WnsSocketExecption("tlv packet decode error", 517);
                        } else {
                            this.discard(packetLength);
                            decoded = true;
                            return decoded;
                        }
                    }
                }
            } else {
                throw new WnsSocketExecption("parseTlvPacket() [wrong packetlen = " + packetLength + "]", 517);
            }
        }
    }

    /**
     * Drops the buffered bytes and returns to mode 0; the array keeps whatever size it has grown
     * to.
     */
    public void reset() {
        this.position = 0;
        this.parseMode = 0;
    }
}
