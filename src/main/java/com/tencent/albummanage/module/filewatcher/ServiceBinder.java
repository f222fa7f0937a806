/*
 * Binder returned from FileWatchService.onBind that carries a reference to the service instance.
 */
package com.tencent.albummanage.module.filewatcher;

import android.os.Binder;

class ServiceBinder extends Binder {
    final FileWatchService service;

    ServiceBinder(FileWatchService service) {
        this.service = service;
    }
}
