/*
 * Handles results from the album name dialog. On success it closes the dialog, shows the new name
 * and shows a success toast; on failure it maps error codes to toasts.
 */
package com.tencent.albummanage.module.local.album;

import android.widget.Toast;

import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.widget.dialog.album.AlbumNameDialog;
import com.tencent.albummanage.widget.dialog.album.AlbumNameResultCallback;

class AlbumRenameCallback implements AlbumNameResultCallback {
    final AlbumPhotoListActivity activity;

    AlbumRenameCallback(AlbumPhotoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameConfirmed(AlbumNameDialog dialog, String album) {

        dialog.dismiss();
        // Only the part after the last slash is shown, e.g. /sdcard/DCIM/Trip shows Trip; a name
        // with no slash gives index 0 and is shown whole.
        activity.albumNameView.setText(album.substring(album.lastIndexOf("/") + 1, album.length()));
        Toast.makeText(BusinessBaseApplication.getAppContext(), "重命名相册名称成功", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNameError(AlbumNameDialog dialog, String albumPath, int error) {
        // Codes -5 (over 20 characters), -3 (the name already exists) and -2 (special characters,
        // or spaces only) each get a toast; any other code shows nothing, and the dialog is not
        // dismissed here.
        switch (error) {
            case -5: {
                Toast.makeText(BusinessBaseApplication.getAppContext(), "相册名不能超过20字", Toast.LENGTH_SHORT).show();
                break;
            }
            case -3: {
                Toast.makeText(BusinessBaseApplication.getAppContext(), "相册名已存在", Toast.LENGTH_SHORT).show();
                break;
            }
            case -2: {
                Toast.makeText(BusinessBaseApplication.getAppContext(), "相册名不能包含特殊字符或只用空格", Toast.LENGTH_LONG).show();
                break;
            }
        }
    }
}
