/*
 * A checked exception for failed mail sending, with an optional underlying cause.
 */
package com.tencent.component.network.mail.smtp;

public class EmailException extends Exception {
    public EmailException(String message) {
        super(message);
    }

    public EmailException(String message, Throwable cause) {
        super(message, cause);
    }
}
