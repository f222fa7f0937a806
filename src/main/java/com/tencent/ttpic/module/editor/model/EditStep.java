package com.tencent.ttpic.module.editor.model;

/**
 * A step of the editing history as the panels see it; EditAction is the class.
 */
public interface EditStep {
    /** Takes the step, which applied nothing, off the top of the history. */
    void discard();
}
