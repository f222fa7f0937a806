package com.tencent.wns.data.protocol;

import com.tencent.wns.data.push.PushCallback;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.service.WakeLockManager;

// Runs after a group push was dispatched: forwards the push attach if needed and releases the wake lock
class PushResponseTask implements PushCallback{
    final RequestManager owner;
    final boolean notifyClient;
    final QmfDownstream downstream;
    final int wakeLockId;
    PushResponseTask(RequestManager owner, boolean notifyClient, QmfDownstream downstream,int wakeLockId){
        this.owner = owner;
        this.notifyClient = notifyClient;
        this.downstream = downstream;
        this.wakeLockId = wakeLockId;
    }

    @Override
    public void onComplete(){
        if( notifyClient){
            owner.handlePushAttach(downstream);
        }
        WakeLockManager.getInstance().release(wakeLockId);
    }
    
}
