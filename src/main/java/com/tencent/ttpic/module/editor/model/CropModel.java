package com.tencent.ttpic.module.editor.model;

/**
 * The crop panel's name for its CropEditAction step.
 */
public class CropModel extends CropEditAction {
}
