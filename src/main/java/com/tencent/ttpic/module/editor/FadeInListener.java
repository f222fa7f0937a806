package com.tencent.ttpic.module.editor;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * Callback a passes 0 and callback b passes 1 to a_2.a for compareButton; c and d do nothing.
 */
class FadeInListener implements b {
    final PhotoViewWrapper wrapper;

    FadeInListener(PhotoViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void a(a animation) {
        com.nineoldandroids.b.a_2.a(this.wrapper.compareButton, 0.0f);
    }

    @Override
    public void b(a animation) {
        com.nineoldandroids.b.a_2.a(this.wrapper.compareButton, 1.0f);
    }

    @Override
    public void c(a animation) {
    }

    @Override
    public void d(a animation) {
    }
}
