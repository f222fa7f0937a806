/*
 * Runs the tilt effect step. start binds the session's TiltTouchView, hands it the strength, the
 * params and a TiltActionCallback, and stores the low-end device check in isPad. Each render, from
 * render or from the callback, takes the view's current params, writes size, ratio and isPad into
 * them, and renders them locked as a user step through TiltRenderer. stop removes the callback and
 * disables the params.
 */
package com.tencent.ttpic.module.editor.actions;

import com.tencent.ttpic.util.DeviceUtils;
import com.tencent.ttpic.util.effect.ImageLoadListener;
import com.tencent.ttpic.util.effect.TiltRenderer;

public class TiltAction extends EditAction {
    /**
     * Defaults to 3. The presets set 1, 2 or 3 in their constructors, and start passes the value
     * to the view.
     */
    public int strength = 3;
    private TiltTouchView tiltView;
    private int lastX = 0;
    private int lastY = 0;
    private int size = 0;
    private float ratio = 0.5F;
    private TiltCallback listener = new TiltActionCallback(this);
    private boolean enabled = true;
    TiltRenderer renderer = new TiltRenderer();
    private boolean isPad;
    ImageLoadListener renderParams;

    public TiltAction() {
    }

    @Override
    public void start() {
        this.busy = false;
        this.tiltView = this.session.getTiltView();
        // On the first start, renderParams is still null, because only prepareParams assigns it.
        this.tiltView.setParams(this.renderParams);
        this.tiltView.setStrength(this.strength);
        this.tiltView.setCallback(this.listener);
        this.tiltView.invalidate();
        this.renderer.setParams(this.renderParams);
        this.rendered = true;
        this.isPad = DeviceUtils.isLowEndDevice(this.tiltView.getContext());
    }

    @Override
    public void stop() {
        if (this.tiltView != null) {
            this.tiltView.setCallback((TiltCallback) null);
            if (this.renderParams != null) {
                this.renderParams.enabled = false;
            }
        }

    }

    final void prepareParams() {
        // Needs tiltView, so it must follow start. size stays 0 and ratio stays 0.5 unless the
        // setters change them.
        this.renderParams = this.tiltView.getParams();
        this.renderParams.size = this.size;
        this.renderParams.ratio = this.ratio;
        this.renderParams.isPad = this.isPad;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public void setRatio(float value) {
        this.ratio = value;
    }

    public void render() {
        this.prepareParams();
        this.renderer.setParams(this.renderParams);
        this.applyRender(this.renderer, true, true);
    }

}
