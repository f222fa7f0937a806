/*
 * Adds SMTP AUTH to the client. auth sends the exchange for the chosen method through sendCommand
 * and checks each reply code with ReplyCodes. It returns true only when the final reply is 2xx,
 * and false as soon as an expected 3xx prompt does not come.
 */
package com.tencent.component.network.mail.smtp;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * An SMTP client that signs in with AUTH.
 */
public class AuthenticatingSMTPClient extends SslSmtpClient {

    public enum AUTH_METHOD {
        PLAIN,
        LOGIN,
        CRAM_MD5
    }

    public AuthenticatingSMTPClient() {
        super();
    }

    public AuthenticatingSMTPClient(String protocol, boolean useSsl) {
        super(protocol, useSsl);
    }

    /**
     * Signs in; true when the server accepted.
     */
    public boolean auth(AUTH_METHOD method, String user, String password)
            throws IOException, NoSuchAlgorithmException, InvalidKeyException {
        switch (method) {
            case PLAIN:
                // PLAIN sends a single line holding base64 of NUL, user, NUL and password, so no
                // server prompt is awaited.
                return ReplyCodes.isPositiveCompletion(sendCommand("AUTH PLAIN " + base64(("\0" + user + "\0" + password).getBytes(StandardCharsets.UTF_8))));
            case LOGIN:
                // LOGIN needs a 3xx prompt after the command and again after the user name before
                // the password is sent.
                if (!ReplyCodes.isPositiveIntermediate(sendCommand("AUTH LOGIN"))
                        || !ReplyCodes.isPositiveIntermediate(sendCommand(base64(user.getBytes(StandardCharsets.UTF_8))))) {
                    return false;
                }
                return ReplyCodes.isPositiveCompletion(sendCommand(base64(password.getBytes(StandardCharsets.UTF_8))));
            // The default case handles CRAM_MD5, the only remaining value.
            default:
                if (!ReplyCodes.isPositiveIntermediate(sendCommand("AUTH CRAM-MD5"))) {
                    return false;
                }
                // The reply is held as the code, a space, the challenge and CRLF. substring(4)
                // drops the code and space, and trim drops the line end.
                byte[] challenge = Base64.decode(getReplyString().substring(4).trim(), Base64.DEFAULT);
                Mac mac = Mac.getInstance("HmacMD5");
                mac.init(new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
                StringBuilder answer = new StringBuilder(user).append(' ');
                for (byte b : mac.doFinal(challenge)) {
                    // Masking with 0xff keeps each byte to two hex digits, so byte -1 prints as ff
                    // rather than a sign-extended value.
                    answer.append(String.format("%02x", b & 0xff));
                }
                // The answer, which is the user name, a space and the hex digest, is sent base64
                // encoded.
                return ReplyCodes.isPositiveCompletion(sendCommand(base64(answer.toString().getBytes(StandardCharsets.UTF_8))));
        }
    }

    /**
     * NO_WRAP keeps the encoding on one line, as a command line needs.
     */
    private static String base64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
