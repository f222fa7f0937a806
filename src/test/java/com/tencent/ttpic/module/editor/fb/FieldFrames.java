package com.tencent.ttpic.module.editor.fb;

/**
 * The host's part for the cut-out view: the frames its GL thread would draw, which run the work
 * queued on the view.
 */
public class FieldFrames {
    public static void draw(FbSelectFieldView2 view) {
        for (int i = 0; i < 20 && !view.renderer.queue.isEmpty(); i++) {
            view.renderer.onDrawFrame(null);
        }
    }
}
