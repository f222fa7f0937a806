/*
 * Parses a downstream packet given through setData. It checks the magic, then reads the version,
 * encryption type, flag bits, uin and B2 ticket from a fixed header, then decrypts, optionally
 * decompresses and JCE-decodes the rest into a QmfDownstream. Header values are kept in fields, so
 * getSeq, getUin and the flag accessors describe the last decoded packet, and getCryptor rebuilds
 * the cryptor from them. A null return means no usable message: no data, wrong magic, ping,
 * missing key or a body failure.
 */
package com.tencent.wns.util;

import com.tencent.base.data.Base64Codec;
import com.tencent.base.util.BitUtils;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.ServiceCmdMap;
import com.tencent.wns.data.protocol.PacketHeader;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.compress.CompressionFactory;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.FallbackCryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.util.crypto.TicketCryptor;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

public class PacketDecoder {
    private final static String TAG = PacketDecoder.class.getName();

	private byte[] data;
	
	int seq = 0;

	long uin = 0;

	boolean hasFlag16 = false;

	/**
	 * Defaults to 1, the B2-ticket path; before any decode ticketB2 is null, so getCryptor then
	 * returns null.
	 */
	byte encryptType = 1;

	boolean hasFlag32 = false;
	private boolean hasFlag64 = false;

	private boolean hasFlag128;

    private boolean isPingRequest = false;

    public PacketDecoder() {
    }

	public long getUin() {
		return uin;
	}

	public boolean hasFlag16() {
		return hasFlag16;
	}

	public int getSeq() {
		return seq;
	}

	public boolean hasFlag32() {
		return hasFlag32;
	}

	public boolean hasFlag64() {
		return hasFlag64;
	}

    public boolean isPingRequest() {
        return isPingRequest;
    }

	byte[] ticketB2 = null;

	public QmfDownstream decode() throws java.io.IOException {
        // Reset on every call; the other flag fields keep their previous values when a ping
        // returns early.
        isPingRequest = false;
		if (data == null) {
			return null;
		}
		ByteArrayInputStream in = new ByteArrayInputStream(
				data);
		// Fixed header: 4 magic, 4 skipped, 1 version, 1 encryption type, 4 flags, 4 skipped, 8
		// uin and 2 ticket length, 28 bytes in all.
		byte[] magicBytes = Base64Codec.readBytes(in, 4);
		if (Base64Codec.bytesEqual(magicBytes, PacketHeader.magic) == false) {
			return null;
		}
		Base64Codec.readBytes(in, 4);
		int version = in.read();
		encryptType = (byte) in.read();
		byte[] flagBytes = Base64Codec.readBytes(in, 4);
		int flag = Base64Codec.bytesToInt(flagBytes);
		// flag256
		if ((flag & 0x100) == 0x100) {
			WnsLog.info(TAG, "this is ping request");
			this.isPingRequest = true;
			return null;
		}

        // flag16
		if ((flag & 0x10) == 0x10) {
			hasFlag16 = true;
		} else {
			hasFlag16 = false;
		}
        // flag32
		if ((flag & 0x20) == 0x20) {
			hasFlag32 = true;
		} else {
			hasFlag32 = false;
		}
        // flag64
		if ((flag & 0x40) == 0x40) {
			hasFlag64 = true;
		} else {
			hasFlag64 = false;
		}
        // flag512
        if(BitUtils.hasFlag(flag, 512)){
            // Bit 512 switches the process-wide ServiceCmdMap on or off on every non-ping packet.
            ServiceCmdMap.getInstance().setEnabled(true);
        }else {
            ServiceCmdMap.getInstance().setEnabled(false);
        }

		// flag128
		if (BitUtils.hasFlag(flag, 128))
			hasFlag128 = true;
		else
			hasFlag128 = false;

		{
			Base64Codec.readBytes(in, 4);
			byte[] uinBytes = new byte[8];
			Base64Codec.readFully(in, uinBytes, 0, 8);

			uin = Base64Codec.bytesToLong(uinBytes);
		}
		{
			byte[] lengthBytes = new byte[2];
			Base64Codec.readFully(in, lengthBytes, 0, 2);
			int ticketLength = Base64Codec.bytesToUnsignedShort(lengthBytes);
			ticketB2 = new byte[ticketLength];
			Base64Codec.readFully(in, ticketB2, 0, ticketLength);

			// 固定包头 28 字节 + B2 长度
			int offset = ticketLength + 28;
			QmfDownstream downstream = null;
			// ticketB2 must be read before this, because type 1 matches it against the stored
			// tickets.
			Cryptor ciper = createCryptor(encryptType, uin);
			if (ciper == null) {
				WnsLog.error(TAG, "createCryptor fail");
				return null;
			}

			// Example: a 64-byte B2 gives offset 92, and version 3 adds 8, so the body starts at
			// 100.
			int newOffset = readExtraHeader(in, offset, version);

			downstream = decodeBody(data, newOffset, ciper, uin, flag);
			if( downstream == null )
				return null;

			// Only version 3 headers carry a sequence number; it replaces the body's Seq when that
			// Seq is below 1 and differs.
			if (version > 2 && downstream.Seq != seq && downstream.Seq < 1) {
				downstream.Seq = seq;
			}

			return downstream;
		}

	}

	/**
	 * 读取需要的额外包头
	 * @param in 数据流
	 * @param newOffset 当前偏移量
	 * @param version 包头版本
	 * @return  新的偏移量
	 */
	private int readExtraHeader(ByteArrayInputStream in, int newOffset, int version) {
		// Version 2 skips 4 bytes; version 3 skips 4 and reads a 4-byte seq; other versions add
		// nothing, and seq keeps its last value.
		if (version == 2) {
			Base64Codec.readBytes(in, 4);
			newOffset += 4;
		} else if (version == 3) {
			Base64Codec.readBytes(in, 4);
			//  接入前置的序列号
			byte[] seqBytes = Base64Codec.readBytes(in, 4);
			seq = Base64Codec.bytesToInt(seqBytes);
			newOffset += 4 + 4;
		}
		return newOffset;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * 解包体
	 * @param data 包体数据
	 * @param offset 偏移值
	 * @param ciper 解密算法
	 * @param uin Uin号
	 * @param flag 请求标记
	 * @return 解析失败时返回null
	 */
	private QmfDownstream decodeBody(byte[] data, int offset, Cryptor ciper, long uin, int flag){
		QmfDownstream downstream = null;
		if (ciper == null) {
			return null;
		}
		// An offset equal to the length is allowed and gives an empty body to the cryptor.
		if (offset < 0 || offset > data.length) {
			WnsLog.error(TAG, "invalid packet offset " + offset + ", data length " + data.length);
			return null;
		}
		byte[] encrypted = new byte[data.length - offset];
		System.arraycopy(data, offset, encrypted, 0, data.length - offset);
		byte[] decrypted = ciper.decrypt(encrypted);
		if (decrypted == null) {
			return null;
		}

		byte[] unzip_rps = null;
		// Bit 2 marks a compressed body; bit 8 selects ZIP and wins over bit 4, which selects
		// SNAPPY; with neither, the NONE method is used.
		if (BitUtils.hasFlag(flag, 2)) {
			byte[] unzip_result = decrypted;
            // flag 8 / flag 4 指定使用的压缩算法
			if (BitUtils.hasFlag(flag, 8)) {
				unzip_result = CompressionFactory.create(CompressionFactory.METHOD.ZIP).decompress(decrypted);
			}else if(BitUtils.hasFlag(flag, 4)){
				unzip_result = CompressionFactory.create(CompressionFactory.METHOD.SNAPPY).decompress(decrypted);
			}else{
				unzip_result = CompressionFactory.create(CompressionFactory.METHOD.NONE).decompress(decrypted);
			}
			unzip_rps = unzip_result;
			// JceCodec.deserialize returns null for empty input, so an empty decompressed body
			// yields null.
			downstream = (QmfDownstream) JceCodec.deserialize(
					QmfDownstream.class, unzip_rps);

		} else {
			unzip_rps = decrypted;
			downstream = (QmfDownstream) JceCodec.deserialize(
					QmfDownstream.class, unzip_rps);
		}
		return downstream;
	}


	/**
	 * 根据加密方式创建对应的解包工具
	 * @param encryptType 加密方式
	 * @param Uin Uin号
	 * @return 创建好的解包工具 cryptor。
	 */
	public Cryptor createCryptor(byte encryptType, long Uin) {
		Cryptor ret = null;
		// Type 1 decrypts with the key of the B2 ticket whose bytes match the header's, trying the
		// current ticket and then the previous one; with no match the current key is still used. A
		// missing ticket or key leaves null.
		if (encryptType == 1) {
			do {
				B2Ticket ticket = null;
				B2Ticket oldTicket = null;

				if (null == ticketB2) {
					WnsLog.error(TAG, "create Cryptor fail B2 is NULL");
					break;
				}

				ticket = TicketManager2.getB2Ticket(Uin);
				oldTicket = TicketManager2.getOldB2Ticket(Uin);
				if (null != ticket && Arrays.equals(ticketB2, ticket.getB2())) {
					if (ticket.getKey() != null) {
						ret = new TicketCryptor(encryptType, ticket.getKey());
					}
				} else if (null != oldTicket
						&& Arrays.equals(ticketB2, oldTicket.getB2())) {
					WnsLog.error(TAG, "B2 change, use old B2 ticket!");
					if (oldTicket.getKey() != null)
						ret = new TicketCryptor(encryptType, oldTicket
								.getKey());
				} else {
					WnsLog.error(TAG, "B2 not match use new B2 ticket!");
					if (ticket != null && ticket.getKey() != null)
						ret = new TicketCryptor(encryptType, ticket.getKey());
				}
			} while (false);
		} else if (encryptType == 2) {
			// Type 2 needs no ticket.
			ret = new PlainCipher();
		} else if (encryptType == 3) {
			// Type 3 uses the A2 key or leaves null; any other type gets FallbackCryptor.
			A2Ticket mA2ticket = TicketManager2.getA2Ticket(Uin);
			if (mA2ticket != null && mA2ticket.getKey() != null)
				ret = new TicketCryptor(encryptType, mA2ticket.getKey());
		} else {
			ret = new FallbackCryptor();
		}
		return ret;
	}

	public Cryptor getCryptor() {
		// Uses the type, uin and B2 bytes from the last decode.
		return createCryptor(encryptType, uin);
	}

	public boolean hasFlag128() {
		return hasFlag128;
	}

}
