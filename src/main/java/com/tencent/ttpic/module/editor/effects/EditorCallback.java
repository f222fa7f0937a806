/*
 * Calls from editor panels to their host. They cover effect completion and animation end, progress
 * dialog control, confirm and cancel, the compare button, more-content requests and the rotation
 * result.
 */
package com.tencent.ttpic.module.editor.effects;

public interface EditorCallback {
    public void onEffectDone(int effectId, boolean show);

    public void onEffectAnimationDone(int effectId);

    public void createProgressDialog(int topOffset, String text);

    public void dismissProgressDialog();

    public void onEffectActionClick();

    public void onChangeToEffect(int effectId, int titleRes);

    public void onConfirm();

    public void onCancel();

    public void showCompareBtn(boolean show);

    public void onClickMoreButton(String packagePath, boolean addTime);

    public void onRotateConfirm(int degree);
}
