/*
 * Request that sends a caller-supplied body under any service command, with encryption chosen per
 * request. The constructor sets tracking from notifyClient, stores the retry data and, when
 * checkSession is set, adds two request flags. createCryptor maps cryptoType to a cipher, using
 * the uin's ticket key when one is available. Success and failure go straight to the callback,
 * with one error code rewritten for short commands.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.data.ServiceCmdMap;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.crypto.FallbackCryptor;
import com.tencent.wns.util.crypto.PlainCipher;
import com.tencent.wns.util.crypto.TicketCryptor;

public class TransferRequest extends BaseRequest
{
    byte[] body = null;
    int cryptoType = 0;

    public TransferRequest( long uin, byte[] body, String serviceCmd, boolean checkSession, boolean notifyClient,
                            int cryptoType, int retryCount, RetryInfo retryInfo, RequestCallback callback )
    {
        super( uin );

        this.setTracked( notifyClient );
        this.setServiceCmd( serviceCmd );
        this.setCallback( callback );

        this.cryptoType = cryptoType;
        this.retryCount = retryCount;
        this.body = body;
        this.retryInfo = retryInfo;

        // Both bits 0x10 and 0x80000 are ORed in, keeping any flags already set.
        if ( checkSession )
            this.requestFlags |= ( 0x10 | 0x80000 );
    }

    @Override
    void onRequestSuccess( QmfDownstream rsp )
    {
        // Callback exceptions are caught and logged, so they do not propagate out of
        // onRequestSuccess.
        try {
            WnsLog.info( "TransferRequest", String.format( "[S:%d] ", this.getSeq() ) + String.format( "[C:%s] ", this.getServiceCmd() ) + "requestSuccess" );
            if ( callback != null )
                callback.onResult( getRequestId(), 0, rsp, this.notifyClient );
        } catch ( Exception e ) {
            WnsLog.info( "TransferRequest", "Transfer request exception", e );
        }
    }

    @Override
    void onRequestFailed( int errCode, String errMsg )
    {
        WnsLog.error( "TransferRequest", String.format( "[S:%d] ", this.getSeq() ) + String.format( "[C:%s] ", this.getServiceCmd() ) + "requestFailed errCode = " + errCode + ErrorCodes.getErrorDesc( errCode ) );
        if ( callback != null ) {
            // Error 2103 on a command starting with $ while ServiceCmdMap is disabled is reported
            // as 563, matching the log about short commands. Other codes pass through unchanged.
            if(errCode == 2103 && this.getServiceCmd().startsWith("$") && !ServiceCmdMap.getInstance().isEnabled())
            {
                errCode = 563;
                WnsLog.error("TransferRequest", "The server not support short command, pls uses long command!");
            }
            callback.onError( getRequestId(), errCode, errMsg );
        }
    }

    @Override
    byte[] buildBody()
    {
        if ( null == body ) {
            return null;
        }
        return body;
    }

    @Override
    protected Cryptor createCryptor()
    {
        Cryptor cryptor = null;
        // Type 3 uses the A2 ticket key and type 1 the B2 ticket key; each falls back to
        // PlainCipher when the ticket or its key is missing. Type 2 always uses PlainCipher, and 0
        // or any unknown value gets FallbackCryptor. The fetched ticket is also stored on the
        // request.
        switch ( cryptoType ) {
        case 3:
            a2Ticket = TicketManager2.getA2Ticket( getUin() );
            if ( a2Ticket != null ) {
                if ( a2Ticket.getKey() != null ) {
                    cryptor = new TicketCryptor( ( byte )3, a2Ticket.getKey() );
                } else {
                    cryptor = new PlainCipher();
                }
            } else {
                cryptor = new PlainCipher();
            }
            break;
        case 1:
            b2Ticket = TicketManager2.getB2Ticket( sessionInfo.getUin() );
            if ( b2Ticket != null ) {
                if ( b2Ticket.getKey() != null ) {
                    cryptor = new TicketCryptor( ( byte )1, b2Ticket.getKey() );
                } else {
                    cryptor = new PlainCipher();
                }
            } else {
                cryptor = new PlainCipher();
            }
            break;
        case 0:
            cryptor = new FallbackCryptor();
            break;
        case 2:
            cryptor = new PlainCipher();
            break;
        default:
            cryptor = new FallbackCryptor();
            break;
        }

        return cryptor;
    }
}
