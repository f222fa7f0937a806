/*
 * Delivers finished requests to their callbacks. Both methods are synchronized on the manager, so
 * two calls on the same instance never run at once. requestComplete records the request's
 * downstream as its result once. On WnsCode 0 it inflates BusiBuff when the busiCompCtl entry in
 * Extra has compFlag 1, then calls onRequestSuccess; any other code, or an exception, ends in
 * onRequestFailed.
 */
package com.tencent.wns.data.protocol;

import com.tencent.wns.jce.QMF_PROTOCAL.QmfBusiControl;

import com.qq.jce.wup.UniAttribute;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.util.compress.CompressionFactory;
import com.tencent.wns.util.compress.Compressor;

public class ResponseManager {
    /**
     * The downstream is set as the result only on success; the flag and raw bytes then go to
     * deliver.
     */
    public synchronized void notifyResult( BaseRequest request, boolean success, byte[] result ) {

        if ( true == success )
            request.setResult( request.getDownstream() );
        if ( request != null ) {
            request.deliver( success, result );
        }
    }

    public synchronized void requestComplete( BaseRequest request ) {

        if ( request != null ) {
            QmfDownstream rsp = request.getDownstream();
            if ( rsp != null ) {
                try {
                    // hasResult guards against overwriting a result already stored, for example by
                    // notifyResult.
                    if ( !request.hasResult() ) {
                        request.setResult( rsp );
                    }
                    if ( rsp.WnsCode == 0 ) {
                        UniAttribute attr = new UniAttribute();
                        attr.decode( rsp.Extra );

                        //解压缩
                        QmfBusiControl busiCompCtl = (QmfBusiControl)(attr.get("busiCompCtl"));
                        if (busiCompCtl != null && busiCompCtl.compFlag == 1) {
                            Compressor compress = CompressionFactory.create(CompressionFactory.METHOD.ZIP);
                            if (compress == null) {
                                WnsLog.error("ResponseManager", "decompress fail");
                                return;
                            }

                            // The inflated buffer replaces BusiBuff in place, so onRequestSuccess
                            // sees the decompressed data.
                            byte[] decompressBuf = compress.decompress(rsp.BusiBuff);
                            rsp.BusiBuff = decompressBuf;
                        }

                        request.onRequestSuccess( rsp );
                    } else {
                        request.onRequestFailed( rsp.WnsCode, rsp.WnsErrorMsg );
                    }
                } catch ( Exception e ) {
                    WnsLog.info( "ResponseManager", String.format( "[S:%d] ", request.getSeq() ) + "requestComplete fail", e);
                    request.onRequestFailed( 517, "requestComplete fail" );
                }
            }

        }
    }
}
