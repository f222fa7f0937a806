package com.tencent.ttpic.module.editor;

import com.nineoldandroids.a.a;
import com.nineoldandroids.a.b;

/**
 * On callback b, compareButton is removed before showButton is called with the index given at
 * construction. Other callbacks do nothing.
 */
class RemoveAndShowListener implements b {
    final int index;
    final PhotoViewWrapper wrapper;

    RemoveAndShowListener(PhotoViewWrapper wrapper, int i) {
        this.wrapper = wrapper;
        this.index = i;
    }

    @Override
    public void a(a animation) {
    }

    @Override
    public void b(a animation) {
        this.wrapper.removeView(this.wrapper.compareButton);
        this.wrapper.showButton(this.index);
    }

    @Override
    public void c(a animation) {
    }

    @Override
    public void d(a animation) {
    }
}
