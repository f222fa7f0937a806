package com.tencent.component.network.mail.smtp;

import java.io.BufferedReader;
import java.io.Reader;

/** Reads the CRLF-ended lines of server replies. */
class ReplyReader extends BufferedReader {
    ReplyReader(Reader reader) {
        super(reader);
    }
}
