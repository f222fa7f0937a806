package com.tencent.ttpic.module.editor;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Removes compareButton from the wrapper on callback b only; the other three callbacks do nothing.
 */
class RemoveViewListener implements b {
    final PhotoViewWrapper wrapper;

    RemoveViewListener(PhotoViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void a(a animation) {
    }

    @Override
    public void b(a animation) {
        this.wrapper.removeView(this.wrapper.compareButton);
    }

    @Override
    public void c(a animation) {
    }

    @Override
    public void d(a animation) {
    }
}
