/*
 * Tracks in-flight requests by sequence number from encoding until a response, timeout or failure,
 * and routes incoming packets. encodeRequest stores tracked requests in requestMap. onRecv decodes
 * a packet and passes it to handleResponse, which matches it to a stored request and queues it on
 * SessionManager; with no match, it treats the packet as a push and picks a handler from
 * pushHandlers. onTlvRecv handles body chunks for the sequence packetDecoder last decoded, so it
 * relies on decoder state left by onRecv. The timeout, cleanup and status methods sweep the same
 * requestMap, and sessionId is shared between encoding and the session-hash error path.
 */
package com.tencent.wns.data.protocol;

import android.text.TextUtils;

import com.qq.jce.wup.UniAttribute;
import com.tencent.base.AppContext;
import com.tencent.base.data.Base64Codec;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.push.GroupPushHandler;
import com.tencent.wns.data.push.LogUploadHandler;
import com.tencent.wns.data.push.PushHandler;
import com.tencent.wns.data.push.PushMessageHandler;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.service.ServantSession;
import com.tencent.wns.service.WakeLockManager;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.session.SessionPacket;
import com.tencent.wns.ticket.TicketManager2;
import com.tencent.wns.util.DeviceInfo;
import com.tencent.wns.util.PacketDecoder;
import com.tencent.wns.util.crypto.Cryptor;
import com.tencent.wns.util.compress.CompressionFactory;
import com.tencent.wns.util.compress.Compressor;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RequestManager
{
    /**
     * Maps sequence number to BaseRequest for tracked requests still awaiting an answer. It is
     * raw-typed, so every read casts. The concurrent map lets the sweeps below remove entries
     * while iterating its key set.
     */
    private ConcurrentHashMap requestMap = new ConcurrentHashMap();
    /**
     * Handlers are keyed either by a command prefix (the text before the first dot) or, for the
     * wns prefix, by the full command; handleResponse applies the same rule when looking them up.
     */
    private ConcurrentHashMap pushHandlers = new ConcurrentHashMap();
    private RequestCallback2 callback = null;
    private PacketDecoder packetDecoder = new PacketDecoder();
    /**
     * While sessionIdEnabled is false, setSessionIdEnabled keeps sessionId at 0 and encodeRequest
     * always sends refSync true.
     */
    private boolean sessionIdEnabled = false;
    private long sessionId = 0L;

    private final String appDlUrlKey = "app_dl_url";
    private final String pushAttachKey = "PUSH_ATTACH";

    public RequestManager( RequestCallback2 callback )
    {
        this.pushHandlers.put("GroupPush", GroupPushHandler.getInstance());
        this.pushHandlers.put("wns.PushAudioChatSignal", GroupPushHandler.getInstance());
        this.pushHandlers.put("wns.logupload", LogUploadHandler.getInstance());
        this.pushHandlers.put("wns.push", PushMessageHandler.getInstance());
        this.callback = callback;
    }

    /**
     * Combines the base64 of the uin's A2 ticket bytes (or a fixed two-byte array when there is
     * none) with device info and the request salt. String.hashCode yields an int widened to long,
     * so the result stays within int range.
     */
    private long buildSessionHash( long uin )
    {
        A2Ticket a2Ticket = TicketManager2.getA2Ticket( uin );
        byte A2[] = ( a2Ticket != null && a2Ticket.getTicketBytes() != null ) ? a2Ticket.getTicketBytes() : new byte[] {0x01, 0x01};
        String salt = BaseRequest.getSalt();
        return (Base64Codec.encode( A2 ) + DeviceInfo.getInstance().getInfo( false ) + salt ).hashCode();
    }

    /**
     * Returns null for a null request or when encoding fails.
     */
    public byte[] encodeRequest( BaseRequest request )
    {
        byte[] sendBuf = null;
        if ( request != null ) {

            // refSync is true unless session ids are enabled and the hash equals the one last
            // sent. For example, two requests in a row for the same uin send true and then false,
            // because the first one stores the new hash.
            boolean refSync = true;

            if ( this.sessionIdEnabled ) {
                long refHash = buildSessionHash( request.getUin() );
                if ( this.sessionId == refHash ) {
                    refSync = false;
                } else {
                    sessionId = refHash;
                }
            }

            // Encoding happens before registration, so a request whose encode returns null is
            // never stored in requestMap.
            sendBuf = request.encode( sessionId, refSync );
            if ( sendBuf != null ) {
                if ( request.isTracked() )
                    requestMap.put( request.getSeq(), request );
            } else {
                WnsLog.error( "RequestManager", "sendBuf is NULL handle Request fail" );
            }
        }
        return sendBuf;
    }

    /**
     * Matches a decoded downstream to its request by sequence. The match must also agree on the
     * service command, unless the response carries none. On a match it stamps timing and queues
     * the request on SessionManager; an unmatched response is routed as a push.
     */
    public void handleResponse( long uin, boolean sessionHasDispatch, boolean notifyClient, QmfDownstream downstream, long elapseTime )
    {
        if ( downstream != null ) {
            WnsLog.info( "RequestManager", String.format( "[S:%d] ", downstream.getSeq() ) + String.format( "[C:%s] ", downstream.ServiceCmd ) + "handleResponse WnsCode = " + downstream.WnsCode );
            BaseRequest request = ( BaseRequest )requestMap.get( downstream.Seq );
            // sessionHasDispatch means more parts follow. Keeping the entry lets later parts with
            // the same sequence still find the request; only the final part removes it and marks
            // it received.
            if ( sessionHasDispatch == false ) {
                requestMap.remove( downstream.Seq );
            }
            if ( request != null && ( request.getServiceCmd().equalsIgnoreCase( downstream.ServiceCmd ) || TextUtils.isEmpty(downstream.ServiceCmd))) {
                request.setHasMore( sessionHasDispatch );
                request.setCostTime( elapseTime );
                request.setEndTime( System.currentTimeMillis() );
                if ( sessionHasDispatch == false ) {
                    request.markReceived( System.currentTimeMillis() );
                }
                // Code 1915 is reported to SessionManager with the server message, or a built-in
                // fallback text when that is absent. Any download URL found under the app_dl_url
                // key in Extra goes with it.
                if ( downstream.WnsCode == 1915 ) {
                    UniAttribute attr = new UniAttribute();
                    attr.decode( downstream.Extra );
                    String dlUrl = null;
                    if ( !attr.isEmpty() && attr.containsKey( appDlUrlKey ) ) {
                        dlUrl = ( String )attr.get( appDlUrlKey );
                    }
                    String errorMsg = null;
                    if ( downstream.WnsErrorMsg != null ) {
                        errorMsg = downstream.WnsErrorMsg;
                    } else {
                        errorMsg = "对不起，您的QQ号码没有获得内测资格，请下载外网正式版使用。";
                    }
                    SessionManager.getInstance().reportError( downstream.WnsCode, errorMsg, dlUrl );
                }

                // Code 1053 (logged as an invalid session hash) clears sessionId, so the next
                // encodeRequest compares against 0 and sends refSync true. The request goes to the
                // callback instead of being delivered.
                if ( downstream.WnsCode == 1053 ) {
                    WnsLog.error( "RequestManager", "handleResponse WnsCode == Error.WNS_CODE_ACC_INVALID_SESSIONHASH" );
                    setSessionId( 0 );
                    if ( this.callback != null )
                        this.callback.handleInvalidSession( request );
                } else if ( request.isTracked() ) {
                    request.setSessionId( uin );
                    request.setResponse( downstream );
                    SessionManager.getInstance().enqueue( request, 0 );
                }
            } else {
                // With no matching request, a response without a command cannot be routed and is
                // dropped.
                String rspCmd = downstream.ServiceCmd;
                if ( rspCmd == null || rspCmd.length() <= 0 ) {
                     WnsLog.error( "RequestManager", " got a unknown message: cmd="
                        + downstream.ServiceCmd + ", seqNo=" + downstream.Seq );
                     return;
                }
                // For a command like GroupPush.x, the prefix GroupPush is looked up. A wns.*
                // command uses the whole string, e.g. wns.logupload, because the wns handlers are
                // registered under full commands.
                int dotIndex = rspCmd.indexOf('.');
                String prefix = dotIndex < 0 ? rspCmd : rspCmd.substring( 0, dotIndex );
                PushHandler pushHandler = null;
                if (!"wns".equals(prefix)) {
                    pushHandler = (PushHandler)pushHandlers.get(prefix);
                } else {
                    pushHandler = (PushHandler)pushHandlers.get(rspCmd);
                }
                if (pushHandler != null) {
                    // A push is handled only when a ServantSession exists for this uin; otherwise
                    // it is logged as another account's push and dropped.
                    ServantSession session = ServantSession.sessionTable.findSession(uin);
                    if (session == null) {
                        WnsLog.error("RequestManager","receive others push ");
                        return;
                    }

                    WnsLog.debug("RequestManager", "is push message coming");

                    // Only the GroupPush prefix takes this asynchronous path.
                    // wns.PushAudioChatSignal shares the same handler object but has the wns
                    // prefix, so it is handled synchronously below. The wake lock lifetime comes
                    // from WakeLockHandlePushLife (default 1000); in test mode no lock is taken
                    // and the id stays -1. PushResponseTask releases the lock and forwards the
                    // attach once dispatch completes.
                    if ("GroupPush".equals(prefix)) {
                        int wakeLockId = -1;
                        if (!WnsGlobal.isTestMode()) {
                            wakeLockId = WakeLockManager.getInstance().acquire(AppContext.getContext(),
                                    ConfigManager.getInstance().getServiceConfig().getLong(
                                            "WakeLockHandlePushLife",
                                            1000L));
                        }
                        pushHandler.dispatchPush(downstream, new PushResponseTask(this,notifyClient,
                                                    downstream,wakeLockId));
                        return;
                    } else {
                        // A synchronous handler reports whether it accepted the push; the attach
                        // is forwarded only when it did and the notify flag was set.
                        if (pushHandler.handlePush(downstream)) {
                            if (notifyClient) {
                                handlePushAttach(downstream);
                            }
                        }
                    }
                } else {
                   WnsLog.error("RequestManager", " got a unknown message: cmd="
                                + downstream.ServiceCmd + ", seqNo=" + downstream.Seq);
                }
            }
        } else {
            WnsLog.debug("RequestManager", "handleResponse : null QmfDownstream.");
        }
    }

    /**
     * Reads the optional PUSH_ATTACH string from the downstream's Extra attributes (null when
     * absent). It forwards that string to SessionManager with uin, command, sequence and the
     * current time in seconds. The method is package-private so PushResponseTask can call it after
     * asynchronous dispatch.
     */
    void handlePushAttach(QmfDownstream rsp)
    {
        UniAttribute attr = new UniAttribute();
        attr.decode(rsp.Extra);
        String attachData = null;
        if (!attr.isEmpty() && attr.containsKey(pushAttachKey)) {
            attachData = (String)attr.get(pushAttachKey);
        }

        SessionManager.getInstance().dispatchPushAttach(rsp.Uin, rsp.ServiceCmd,
                rsp.Seq, System.currentTimeMillis()/1000, attachData);
    }

    /**
     * The entry is removed before the failure is reported, so a late response for this sequence no
     * longer finds the request.
     */
    public void onReadTimeout( int seq )
    {
        BaseRequest request = ( BaseRequest )requestMap.remove( seq );
        if ( request != null ) {
            request.onRequestFailed( 515, "read time out" );
        }
    }

    /**
     * Extends a request's timeout at most once, when the time left is below half the configured
     * RequestTimeout; it adds the difference. Example: RequestTimeout 60000, timeout 30000, sent
     * 20000 ago gives timeLeft 10000, which is below 30000, so 20000 is added and 30000 remain.
     */
    public void extendTimeout( int seq )
    {
        BaseRequest request = ( BaseRequest )requestMap.get( seq );
        if ( request != null && !request.isTimeoutExtended() ) {
            int timeLeft = ( request.getTimeout() - ( int )( System.currentTimeMillis() - request.getSendTime() ) );
            long maxPendingTimeout = ConfigManager.getInstance().getServiceConfig().getLong( "RequestTimeout" ) / 2;
            if ( timeLeft < maxPendingTimeout ) {
                request.addTimeout( maxPendingTimeout - timeLeft );
                request.setTimeoutExtended( true );
            }
        }
    }

    /**
     * Session ids are used only when the service config EnableSessionId equals 1 and the caller
     * asks for them. Turning them off resets sessionId to 0, so a later enable starts from a fresh
     * comparison.
     */
    public void setSessionIdEnabled( boolean enable )
    {
        if ( ConfigManager.getInstance().getServiceConfig().getLong( "EnableSessionId", 0L ) == 1 ) {
            this.sessionIdEnabled = enable;
        } else {
            this.sessionIdEnabled = false;
        }
        if ( !this.sessionIdEnabled )
            this.setSessionId( 0 );
    }

    public void setSessionId( long sessionId )
    {
        this.sessionId = sessionId;
    }

    /**
     * Returns true only when a downstream was decoded and handled. Each decoded packet first
     * refreshes the session-id setting from hasFlag32 and may flush SessionManager on hasFlag64.
     * hasFlag16 and hasFlag128 then become the more-parts and notify arguments of handleResponse.
     */
    public boolean onRecv( byte[] packetBuf )
    {
        if ( packetBuf == null )
            return false;

        packetDecoder.setData( packetBuf );
        try {
            QmfDownstream downstream = null;
            long start = System.currentTimeMillis();
            if ( ( downstream = packetDecoder.decode() ) != null ) {
                setSessionIdEnabled( packetDecoder.hasFlag32() );
                if ( packetDecoder.hasFlag64() ) {
                    SessionManager.getInstance().flush();
                }
                handleResponse( packetDecoder.getUin(), packetDecoder.hasFlag16(), packetDecoder.hasFlag128(), downstream, start );
            } else {
                if ( packetDecoder.isPingRequest() ) {
                    // drop the first pending ping request
                    Set keys = requestMap.keySet();
                    for ( Iterator it = keys.iterator(); it.hasNext(); ) {
                        Integer seqNo = ( Integer )it.next();
                        BaseRequest request = ( BaseRequest )requestMap.get( seqNo );
                        if ( request != null && request.getServiceCmd() == "wns.ping" ) {
                            requestMap.remove( seqNo );
                            break;
                        }
                    }
                }
                // Any packet that does not decode to a downstream, ping or not, yields false.
                return false;
            }
        } catch ( IOException e ) {
            WnsLog.warn( "RequestManager", "OnRecv IOException" );
            return false;
        }

        return true;
    }

    //处理TLV数据
    public boolean onTlvRecv( boolean isZip, boolean isLast, int unzipLen, byte[] body )
    {
        boolean retValue = true;
        // The request is looked up by the sequence packetDecoder currently holds, so this must
        // follow the decode of the same packet's header.
        BaseRequest request = ( BaseRequest )requestMap.get( packetDecoder.getSeq() );
        if ( request == null ) {
            WnsLog.error( "RequestManager", "onTlvRecv request == null" );
            return false;
        }
        // Only the last chunk retires the entry; earlier chunks leave it in place so the next
        // chunk can find it.
        if ( isLast ) {
            requestMap.remove( packetDecoder.getSeq() );
            request.markReceived( System.currentTimeMillis() );
        }
        if ( request.isTracked() ) {
            // The received size is set from each chunk's own length plus 9, not accumulated across
            // chunks.
            request.setRecvSize( body.length + 9 );
            byte[] answerBuf = null;
            if ( packetDecoder != null ) {
                Cryptor cryptoCipher = packetDecoder.getCryptor();
                if ( cryptoCipher == null ) {
                    WnsLog.error( "RequestManager", "onTlvRecv createCryptor fail" );
                    return false;
                }
                // Each chunk is decrypted with the decoder's cryptor. A decrypt failure removes
                // the entry and fails the request with 554.
                answerBuf = cryptoCipher.decrypt( body );
                if ( answerBuf == null ) {
                    requestMap.remove( packetDecoder.getSeq() );
                    request.setResult( 554 );
                    request.markFailed( 554, "onTlvRecv decrypt fail!" );
                    return false;
                }
            }
            byte[] uncompressBuf = null;

            int uncompressLen = unzipLen;

            SessionPacket packet = null;
            // Chunks that are not zipped are passed on as decrypted. A zipped chunk must inflate
            // to exactly unzipLen bytes: unzipLen 4096 with 4000 inflated bytes fails with 556,
            // and a null inflate result fails with 555.
            if ( answerBuf == null || !isZip ) {
                packet = new SessionPacket( request, isLast, answerBuf != null ? answerBuf : body );
            } else {
                Compressor compress = CompressionFactory.create( CompressionFactory.METHOD.ZIP );
                if ( compress == null ) {
                    WnsLog.error( "RequestManager", "onTlvRecv createCompression fail" );
                    return false;
                }

                uncompressBuf = compress.decompress( answerBuf );
                if ( uncompressBuf == null ) {
                    requestMap.remove( packetDecoder.getSeq() );
                    request.setResult( 555 );
                    request.markFailed( 555, "onTlvRecv decompress fail uncompressBuf = null!" );
                    return false;
                }
                if ( uncompressLen != uncompressBuf.length ) {
                    requestMap.remove( packetDecoder.getSeq() );
                    request.setResult( 556 );
                    request.markFailed( 556, "onTlvRecv decompress fail uncompressLen[" +
                                        uncompressLen + "]  != uncompressBuf.length[" + uncompressBuf.length + "]" );
                    return false;
                }

                packet = new SessionPacket( request, isLast, uncompressBuf );
            }

            // Each accepted chunk becomes its own SessionPacket carrying isLast, so the consumer
            // receives the body piece by piece and can tell which piece is final.
            request.prepareDelivery();
            SessionManager.getInstance().dispatchPacket( packet, 1 );
        }

        return retValue;
    }

    public int getRequestCount()
    {
        return requestMap.size();
    }

    /**
     * Expired requests are collected first and failed after the sweep, so the markFailed callbacks
     * run outside the map iteration. Returns how many requests were failed with 515.
     */
    public int checkTimeouts()
    {
        int retValue = 0;
        ConcurrentLinkedQueue timedOut = new ConcurrentLinkedQueue();
        for ( Iterator it = requestMap.keySet().iterator(); it.hasNext(); ) {
            Integer seqNo = ( Integer )it.next();
            BaseRequest request = ( BaseRequest )requestMap.get( seqNo );
            if ( request == null ) {
                continue;
            }

            if ( request.isTimedOut() ) {
                requestMap.remove( seqNo );
                timedOut.add( request );
            }
        }
        for ( Iterator i = timedOut.iterator(); i.hasNext(); ) {
            BaseRequest request = ( BaseRequest )i.next();
            WnsLog.error( "RequestManager", "Request read time out command = " + request.getServiceCmd() + " seqNo = " + request.getSeq() );
            if ( request != null ) {
                request.setResult( 515 );
                request.markFailed( 515, "read time out" );
                retValue++;
            }
        }
        timedOut.clear();
        return retValue;
    }

    /**
     * Empties requestMap, then fails each removed request with the given code and message. Because
     * removal comes first, a failing request is no longer in the map when its callback runs.
     */
    public void forceAllTimeout( int errorCode, String errMsg )
    {
        ConcurrentLinkedQueue removed = new ConcurrentLinkedQueue();
        for ( Iterator it = requestMap.keySet().iterator(); it.hasNext(); ) {
            Integer seqNo = ( Integer )it.next();
            if ( seqNo == null )
                continue;
            BaseRequest request = ( BaseRequest )requestMap.get( seqNo );
            requestMap.remove( seqNo );
            if ( request != null )
                removed.add( request );
        }
        for ( Iterator i = removed.iterator(); i.hasNext(); ) {
            BaseRequest request = ( BaseRequest )i.next();
            if ( request != null ) {
                WnsLog.error( "RequestManager", "forceAllTimeout requestMap request = " + request.getServiceCmd() + " error code = " + errorCode );
                request.onRequestFailed( errorCode, errMsg );
            }
        }
        removed.clear();
    }

    public boolean isEmpty()
    {
        if ( requestMap.isEmpty() ) {
            return true;
        }
        return false;
    }

    /**
     * Drains requestMap. A request whose sequence the callback reports as not alive is requeued on
     * SessionManager; otherwise, or when there is no callback, it fails with 532. Every entry is
     * removed either way.
     */
    public void handleRemainRequests()
    {
        for ( Iterator it = requestMap.keySet().iterator(); it.hasNext(); ) {
            Integer seqNo = ( Integer )it.next();
            BaseRequest request = ( BaseRequest )requestMap.get( seqNo );
            if ( request != null ) {
                if ( this.callback != null && !this.callback.isSeqAlive( seqNo ) ) {
                    WnsLog.error( "RequestManager", "remainRequest remain " + " request = " + request.getServiceCmd() + ",seqNo = " + request.getSeq() );
                    SessionManager.getInstance().requeue( request );
                } else {
                    WnsLog.error( "RequestManager", "remainRequest timeout " + " request = " + request.getServiceCmd() + ",seqNo = " + request.getSeq() );
                    request.onRequestFailed(532, "send done but network broken" );
                }
            }
            requestMap.remove( seqNo );
        }
    }

    /**
     * True when the map is empty or every stored request reports done; null values are skipped.
     */
    public boolean allRequestsDone()
    {
        boolean ret = true;

        for ( Iterator it = requestMap.keySet().iterator(); it.hasNext(); ) {
            Integer seqNo = ( Integer )it.next();
            BaseRequest request = ( BaseRequest )requestMap.get( seqNo );
            if ( request != null && request.isDone() == false ) {
                ret = false;
                break;
            }
        }

        return ret;
    }

    /**
     * Returns true whenever the sequence is registered, even if the entry disappears between the
     * two lookups and no timestamp is set.
     */
    public boolean touchRequest( int seq )
    {
        if ( requestMap.containsKey( seq ) ) {
            BaseRequest request = ( BaseRequest )requestMap.get( seq );
            if ( request != null )
                request.setLastTouch(System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Resets sendTime to now. extendTimeout measures time left from sendTime, so this restarts
     * that calculation.
     */
    public boolean markRequestActive( int seq )
    {
        if ( requestMap.containsKey( seq ) ) {
            BaseRequest request = ( BaseRequest )requestMap.get( seq );
            if ( request != null ) {
                request.setSendTime(System.currentTimeMillis());
                request.setActive(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Removes only the first stored request whose command compares equal to wns.handshake, then
     * stops.
     */
    public void removeHandshake() {
        for (Iterator it = requestMap.keySet().iterator(); it.hasNext(); ) {
            Integer seqNo = (Integer)it.next();
            BaseRequest request = (BaseRequest)requestMap.get(seqNo);
            if (request != null && request.getServiceCmd() == "wns.handshake") {
                requestMap.remove(seqNo);
                break;
            }
        }
    }
}
