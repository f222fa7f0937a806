/*
 * Posted after the edit dialog is set up. It focuses the field, puts the cursor after the last
 * character, makes the cursor visible and sends message 1 to the owner's handler.
 */
package com.tencent.albummanage.widget.dialog;

class SetupPostRunnable implements Runnable {
    final EditDialogSetup host;

    SetupPostRunnable(EditDialogSetup setup) {
        host = setup;
    }

    @Override
    public void run() {
        host.owner.nameEdit.requestFocus();
        // For the text "abc" the selection goes to index 3, after the last character.
        host.owner.nameEdit.setSelection(host.owner.nameEdit.length());
        host.owner.nameEdit.setCursorVisible(true);
        host.owner.handler.sendEmptyMessage(1);
    }
}
