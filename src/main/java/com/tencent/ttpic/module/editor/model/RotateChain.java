package com.tencent.ttpic.module.editor.model;

/**
 * The rotate panel's history step: a quarter turn, a flip or a free turn, as its filter renders it.
 */
public class RotateChain extends FilterAction {
}
