/*
 * Cancel action of the delete dialog: closes it without calling the callback, passing false so the
 * plain dismiss runs rather than the exception-logging one.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

import com.tencent.albummanage.widget.imageitem.IImageList;

class DeleteCancelClickListener implements View.OnClickListener {

    final DeletePhotosDialogHelper helper;
    final SimpleDialog dialog;

    DeleteCancelClickListener(DeletePhotosDialogHelper helper, SimpleDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissWithViewState(IImageList.ViewState.Selection, false);
    }

}
