package com.tencent.ttpic.module.editor.model;

/**
 * The cut-out panel's history step: the background blurred around the selected subject.
 */
public class PaintData extends FilterAction {
}
