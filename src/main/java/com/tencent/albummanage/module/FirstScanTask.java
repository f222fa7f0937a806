/*
 * Delayed callback that, when fired, logs a message and posts a named "photo" event on the shared
 * EventBus at core rank so that subscribers start the photo scan.
 */
package com.tencent.albummanage.module;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.delay.DelayCallback;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

class FirstScanTask implements DelayCallback {
    final MainActivity activity;

    FirstScanTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any arguments passed to fire are ignored, and each call posts a new event, so firing twice
     * posts the event twice.
     */
    @Override
    public void fire(Object... args) {
        Logger.debug("MainActivity", "do scan firstScanPhoto!");
        // 开始相册扫描任务
        EventBus.instance.post(new NamedEvent("photo"), 16384, Event.EventRank.CORE);
    }
}
