/*
 * Base for brush actions. Subclasses set the PaintTouchView in start, and every helper forwards to
 * that view or does nothing while it is null.
 */
package com.tencent.ttpic.module.editor.actions;

public abstract class PaintTouchAction extends EditAction {
    protected PaintTouchView view;

    @Override
    public void stop() {
        if (view != null) {
            view.setTouchListener(null);
        }
    }

    public boolean isEmpty() {
        return view == null || view.getPaths() == null || view.getPaths().size() == 0;
    }

    /**
     * Checks the view's history list rather than its current paths.
     */
    public boolean isEmptyHistory() {
        return view == null || view.getHistoryPaths() == null || view.getHistoryPaths().size() == 0;
    }

    public void setBrushSize(float size) {
        if (view != null) {
            view.setBrushSize(size);
        }
    }

    public void undo() {
        if (view != null) {
            view.undo();
        }
    }

    public void redo() {
        if (view != null) {
            view.redo();
        }
    }

    public void setEraseMode() {
        if (view != null) {
            view.setEraseMode();
        }
    }

    /**
     * After release the view is null, so every helper does nothing and isEmpty returns true until
     * start sets a view again.
     */
    public void release() {
        if (view != null) {
            view.release();
            view = null;
        }
    }
}
