package com.tencent.ttpic.common;

import com.tencent.ttpic.module.editor.actions.EditAction;

/**
 * One button of a HorizontalButtonView: its view id (-1 for its list position), text, icon and the
 * action kept as the button's tag.
 */
public class ButtonItem {
    public int id = -1;
    public String title;
    public int iconResId;
    public boolean showShuffle;
    public boolean multiState;
    public int position;
    public EditAction action;
}
