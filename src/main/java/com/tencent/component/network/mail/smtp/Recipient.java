package com.tencent.component.network.mail.smtp;

/** A mail recipient: display name (may be null) and address. */
public class Recipient {
    public final String name;
    public final String address;

    public Recipient(String name, String address) {
        this.name = name;
        this.address = address;
    }
}
