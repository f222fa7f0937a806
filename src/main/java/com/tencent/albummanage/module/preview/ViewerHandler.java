/*
 * Turns GalleryViewer messages into UI work on the handler's thread. what -1 shows a failure
 * toast, but only if the shared instance and its activity exist. 0 opens the single-photo state
 * with the message's bundle, and 1 removes the local photo item.
 */
package com.tencent.albummanage.module.preview;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ViewerHandler extends Handler {
        final GalleryViewer viewer;

        ViewerHandler(GalleryViewer viewer) {
            this.viewer = viewer;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://删除失败
                    if (GalleryViewer.instance != null && GalleryViewer.instance.getActivity() != null)
                        Toast.makeText(GalleryViewer.instance.getActivity(), "删除照片失败！", Toast.LENGTH_SHORT).show();
                    break;

                case 0:
                    GalleryViewer.instance.startSinglePhotoState(viewer.activity, msg.getData());
                    break;

                case 1://删除照片成功
                    viewer.deleteLocalPhotoItem();
                    break;
            }
        }
    }
