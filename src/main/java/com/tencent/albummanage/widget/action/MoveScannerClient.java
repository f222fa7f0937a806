/*
 * Media scanner client for MoveAction.scanNewFiles. Once connected, it asks the action's scanner
 * to scan every path in newPaths, passing a mime string built from the file extension. It
 * disconnects on the first scan that is reported complete.
 */
package com.tencent.albummanage.widget.action;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.tencent.albummanage.util.PathUtil;

import java.util.Iterator;

class MoveScannerClient implements MediaScannerConnection.MediaScannerConnectionClient{
    final MoveAction owner;

    MoveScannerClient(final MoveAction owner) {
        this.owner = owner;
    }

    public void onMediaScannerConnected() {
        Iterator iterator = this.owner.newPaths.iterator();

        while (iterator.hasNext()) {
            String newPath = (String) iterator.next();
            owner.scanner.scanFile(newPath,
                    "jpeg/" + PathUtil.getExtensionWithDot(newPath));
        }

    }

    public void onScanCompleted(String s, Uri uri) {
        owner.scanner.disconnect();
    }
}
