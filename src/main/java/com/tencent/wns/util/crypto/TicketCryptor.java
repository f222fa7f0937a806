package com.tencent.wns.util.crypto;

/**
 * Cipher of a ticket state: type 1 is keyed by the B2 session key (GTKEY_B2), type 3 by the key
 * of the login ticket. Both ends build it from the ticket named in the packet header.
 */
public class TicketCryptor extends AesCipher {
	private final byte type;

	public TicketCryptor(byte type, byte[] key) {
		super(key);
		this.type = type;
	}

	public byte getType() {
		return type;
	}
}
