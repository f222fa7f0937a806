/*
 * Callback contract made of a start notice and an end notice.
 */
package com.tencent.albummanage.module.preview;

public interface ViewerCallback {
        void onStart();

        void onEnd();
    }
