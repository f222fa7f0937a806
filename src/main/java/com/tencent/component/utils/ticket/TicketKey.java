package com.tencent.component.utils.ticket;

import com.tencent.component.utils.crypto.Cryptor;

/**
 * The Cryptor keyed by an account's A2 ticket, so cloud urls stored on the device can only be read
 * back while that account's ticket is known.
 */
public class TicketKey extends Cryptor {
    public TicketKey(byte[] ticket) { super(ticket); }
}
