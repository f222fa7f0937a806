package com.tencent.albummanage.widget.dialog;

/**
 * 此接口主要用于对InputDialog的初始化
 */
public interface InputDialogInitializer {

    /**
     * dialogCreated
     *
     * @param dialog 已经创建成功的dialog
     */
    void onDialogCreated(InputDialog dialog);
}
