package com.tencent.ttpic.module.editor.model;

import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.util.effect.PhotoFilter2;
import com.tencent.view.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * A history step made of filters. A panel pushes one when it opens, and the filter its running
 * action renders with replaces the step's filters. The step itself is never started.
 */
public abstract class FilterAction extends EditAction {
    protected List actions = new ArrayList();

    /** Runs the filters; without any the result is a copy of the source. */
    @Override
    public void apply(Photo source, Photo result) {
        if (!hasActions()) {
            result.copy(source);
            return;
        }
        for (int i = 0; i < this.actions.size(); i++) {
            if (i != 0) {
                source.swap(result);
            }
            ((PhotoFilter2) this.actions.get(i)).process2(source, result);
        }
    }

    @Override
    public void setFilter(PhotoFilter2 filter) {
        super.setFilter(filter);
        replaceWith(filter);
    }

    public void replaceWith(PhotoFilter2 filter) {
        this.actions.clear();
        this.actions.add(filter);
    }

    public boolean hasActions() {
        return this.actions.size() > 0;
    }

    public void onRelease() {
    }

    @Override
    public void release() {
        super.release();
        onRelease();
        this.actions.clear();
    }

    @Override
    protected void start() {
    }

    @Override
    protected void stop() {
    }
}
