package com.tencent.component.widget.pictureflow;

import com.tencent.component.thread.CancelListener;

/**
 * Cancel listener tied to a render task. onCancel does nothing, so the loop sees cancellation only
 * by polling isCancelled.
 */
class SurfaceRenderCallback implements CancelListener
{
    final SurfaceRenderTask renderTask;

    SurfaceRenderCallback(SurfaceRenderTask renderTask) {
	super();
	this.renderTask = renderTask;
    }

    @Override
    public void onCancel()
    {
    }

}
