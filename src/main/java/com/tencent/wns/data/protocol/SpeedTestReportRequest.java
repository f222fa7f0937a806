/*
 * Request for the wns.speed4test command that reports a list of test IP infos. The constructor
 * copies the non-null entries of the given list, and buildBody serializes them into a
 * WnsCmdSpeed4TestReq. Success and failure both clear the list and notify the callback with no
 * payload.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdSpeed4TestReq;
import com.tencent.wns.jce.QMF_SERVICE.WnsReportTestIpInfo;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.Iterator;

public class SpeedTestReportRequest extends BaseRequest {
    ArrayList testIpInfos;

    /**
     * A null bestTestInfos throws when iterated; null elements are skipped.
     */
    public SpeedTestReportRequest( long uin, ArrayList bestTestInfos )
    {
        super( uin );
        testIpInfos = new ArrayList();
        setServiceCmd( "wns.speed4test" );
        for ( Iterator it = bestTestInfos.iterator(); it.hasNext(); ) {
            WnsReportTestIpInfo info = ( WnsReportTestIpInfo )it.next();
            if ( info != null ) {
                testIpInfos.add( info );
            }
        }
    }

    /**
     * The list is released on either outcome, so buildBody has to run before completion to send
     * any entries.
     */
    @Override
    void onRequestSuccess( QmfDownstream downstream ) {
        WnsLog.info( "SpeedTestReportRequest", String.format( "[S:%d] ", getSeq() ) + "Speed Test Report success" );

        if ( testIpInfos != null ) {
            testIpInfos.clear();
            testIpInfos = null;
        }

        if ( callback != null )
            callback.onResult( getRequestId(), 0, null, false );
    }

    @Override
    void onRequestFailed( int errCode, String errMsg ) {
        WnsLog.info( "SpeedTestReportRequest", String.format( "[S:%d] ", getSeq() ) + "Speed Test Report Failed errCode = " + errCode );

        if ( testIpInfos != null ) {
            testIpInfos.clear();
            testIpInfos = null;
        }

        if ( callback != null )
            callback.onError( getRequestId(), errCode, errMsg );
    }

    @Override
    byte[] buildBody() {
        WnsCmdSpeed4TestReq speedTestReq = new WnsCmdSpeed4TestReq();
        speedTestReq.test_ip_info = testIpInfos;

        return JceCodec.serialize( speedTestReq );
    }
}
