/*
 * Builds the panel of actions for the photos held by the selection manager and dispatches each
 * button click to sharing, cloud backup, moving, wallpaper or encryption. The hosting dialog calls
 * find, which inflates and binds the layout once; clicks then arrive in onClick, which runs the
 * action and reports the clicked id through notifyAction. Sharing starts another app plus a
 * watcher thread that closes the panel once a different activity is on top, while backup and
 * encryption hand their work to callbacks that run later. The needsRefresh flag, set by those
 * callbacks, goes to the listener each time the panel closes.
 */
package com.tencent.albummanage.widget.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.account.login.AlbumLoginManager;
import com.tencent.albummanage.business.backup.BackupFilterResult;
import com.tencent.albummanage.business.encrypt.EncryptManager;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.cloud.task.CloudTaskDialog;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.FileUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.StringUtils2;
import com.tencent.albummanage.util.ToastUtil;
import com.tencent.albummanage.util.WallpaperUtil;
import com.tencent.albummanage.widget.dialog.album.CancelOkDialog;
import com.tencent.albummanage.widget.dialog.album.MovePanel;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.albummanage.widget.imageitem.SelectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分享面板，处理对选中照片的分享、备份、移动等操作。
 */
public class SharePanel implements View.OnClickListener, ViewFinder {
    /**
     * Hosting activity, used for toasts, launching other apps, system services and UI-thread
     * posting by the helper classes.
     */
    final Activity activity;
    /**
     * Package-visible so the helper callbacks can call it directly; it stays null until
     * setListener runs, which is why the close and action paths check it.
     */
    SharePanelListener listener;
    /**
     * Set to true by the app-switch watcher and the backup callback, and passed to the listener
     * through onClosed on every dismiss.
     */
    boolean needsRefresh = false;
    // 2: 高清, 3: 原图
    int qualityMode = 2;

    /**
     * Hosting dialog, assigned in inflatePanel and used by both dismiss paths.
     */
    private SimpleDialog dialog;
    private View panelView;

    private Button cancelButton;
    private Button backupCloudButton;
    private Button fastTransferButton;
    private Button moveButton;
    private Button wallpaperButton;
    private Button qqButton;
    private Button qzoneButton;
    private Button wechatButton;
    private Button circleButton;
    private Button microblogButton;
    private Button photoDetailInfoButton;
    private Button encryptPhotoButton;

    /**
     * Checked means quality mode 3; updateQualityTip reads it to set qualityMode, and the wrapper
     * click listener toggles it.
     */
    ToggleButton qualitySwitch;
    private TextView backupQualityTips;
    private TextView wallpaperText;

    private RelativeLayout loadingLayout;

    /**
     * When true, the detail-info row stays visible and the encryption success path may update the
     * gallery viewer.
     */
    boolean showDetailInfo = false;
    /**
     * Fixed at construction; it hides the backup row, disables wallpaper and is passed to the move
     * picker.
     */
    private boolean encryptAlbum = false;

    public SharePanel(Activity a) {
        activity = a;
        encryptAlbum = isEncryptMode();
    }

    public SharePanel(Activity a, boolean showDetailInfo) {
        activity = a;
        this.showDetailInfo = showDetailInfo;
        encryptAlbum = isEncryptMode();
    }

    /**
     * True only when the host is an AlbumPhotoListActivity that reports an encrypted album; any
     * other activity, or null, gives false.
     */
    private boolean isEncryptMode(){
        return activity != null
                && activity instanceof AlbumPhotoListActivity
                && ((AlbumPhotoListActivity)activity).isEncryptAlbum();
    }

    /**
     * Called by the hosting dialog with itself as the holder; the cast requires that holder to be
     * a SimpleDialog.
     */
    @Override
    public View find(final Object holder) {
        return inflatePanel((SimpleDialog)holder);
    }

    @Override
    public void onClick(View v) {
        // Every click, including ids with no case here such as the fast-transfer and microblog
        // buttons, reaches notifyAction after the switch.
        switch (v.getId()) {
            case R.id.cancelButton: {
                dismissPanel();
            }
            break;
            case R.id.shareBackupCloudButton:
                // 同步到云端
                startBackup();
                break;
            case R.id.shareQQButton:
                // 手机QQ
                shareToApp("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case R.id.shareQzoneButton:
                // 空间批量分享
                shareToApp("com.syteria", "com.syteria.ui.operation.QZonePublishMoodActivity");
                break;
            case R.id.shareWechatButton:
                // 微信
                shareToApp("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case R.id.shareCirclefriendsButton:
                // 朋友圈
                shareToApp("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case R.id.shareMoveButton: {
                // 移动/复制至...
                showAlbumPicker();
                // The move picker dialog is shown first, then this panel closes with the list set
                // to the Selection view state.
                dismissWithState(IImageList.ViewState.Selection);
                break;
            }
            case R.id.shareWallpaperButton:
                // 设置壁纸
                try {
                    // Uses the first selected URI; an empty selection throws
                    // IndexOutOfBoundsException, which is only logged, and the panel still closes
                    // and reports completion.
                    WallpaperUtil.setWallpaperById(activity, (String) SelectionManager.getInstance().getSelectedUris().get(0));
                } catch (IndexOutOfBoundsException e) {
                    Logger.d("SharePanel", "SelectionManager.getInstance().getSelectedPhotosList().get(0) IndexOutOfBoundsException");
                }
                dismissPanel();
                listener.onShareDone();
                break;
            case R.id.photoDetailInfoButton:
                dismissPanel();
                break;
            case R.id.encryptPhotoButton:
                encryptSelected();
                break;
        }
        notifyAction(v.getId());
    }

    /**
     * 加密勾选的图片,图片在 Selection 类中
     */
    private void encryptSelected() {
        //统计其中的视频数量
        List<Photo> photoList = SelectionManager.getInstance().getSelectedPhotos();
        int videoCount = 0;
        for (Photo p : photoList){
            videoCount = p.isVideo()? videoCount+1 : videoCount;
        }
        // Refuses selections made only of videos: with 3 of 3 videos, 3 >= 3 shows the toast, and
        // an empty selection also lands here since 0 >= 0. Mixed selections go to the encrypt
        // manager whole.
        if (videoCount >= photoList.size()){
            //全部是视频，提示暂不支持视频加密
            ToastUtil.show(activity, "暂不支持视频加密");
            Logger.info("SharePanel", "all selected are video");
        }else{
            EncryptManager.getInstance().encryptPhotoAsync(photoList, new EncryptCallback(this));
        }
        // The panel closes and completion is reported whether or not encryption started; the
        // outcome arrives later through EncryptCallback.
        dismissPanel();
        listener.onShareDone();
    }

    /**
     * Stores the given dialog on every call but inflates and binds the layout only once, and only
     * when the dialog supplies an inflater; later calls return the cached view.
     */
    public View inflatePanel(final SimpleDialog dialog) {
        this.dialog = dialog;
        LayoutInflater inflater = dialog.getLayoutInflater();

        if (null == panelView && null != inflater) {
            // Passing the content layout as root without attaching gives the view layout params
            // from that parent, which the encrypted-album branch of bindViews later edits.
            panelView = inflater.inflate(R.layout.widget_share_panel, dialog.contentLayout, false);

            bindViews();
        }

        return panelView;
    }

    private void bindViews() {
        if (null != panelView) {
            cancelButton = (Button)panelView.findViewById(R.id.cancelButton);
            backupCloudButton = (Button)panelView.findViewById(R.id.shareBackupCloudButton);
            fastTransferButton = (Button)panelView.findViewById(R.id.shareFasttransferButton);
            moveButton = (Button)panelView.findViewById(R.id.shareMoveButton);
            wallpaperButton = (Button)panelView.findViewById(R.id.shareWallpaperButton);
            wallpaperText = (TextView)panelView.findViewById(R.id.shareWallpaperText);
            qqButton = (Button)panelView.findViewById(R.id.shareQQButton);
            qzoneButton = (Button)panelView.findViewById(R.id.shareQzoneButton);
            wechatButton = (Button)panelView.findViewById(R.id.shareWechatButton);
            circleButton = (Button)panelView.findViewById(R.id.shareCirclefriendsButton);
            microblogButton = (Button)panelView.findViewById(R.id.shareTencentmicroblogButton);
            backupQualityTips = (TextView)panelView.findViewById(R.id.shareBackupQualityTips);
            qualitySwitch = (ToggleButton)panelView.findViewById(R.id.shareSwitchQualitySwitcher);
            encryptPhotoButton = (Button)panelView.findViewById(R.id.encryptPhotoButton);
            panelView.findViewById(R.id.shareSwitchQualitySwitcherWrapper).setOnClickListener(new QualitySwitchClickListener(this));

            //带详细信息的面板比一般面板多一项功能
            photoDetailInfoButton = (Button)panelView.findViewById(R.id.photoDetailInfoButton);
            // Without detail info the detail-info row is removed from the layout; a missing
            // wrapper is tolerated.
            if (!showDetailInfo){
                View wrapper = panelView.findViewById(R.id.photoDetailInfoWrapper);
                if (null != wrapper){
                    wrapper.setVisibility(View.GONE);
                }
            }

            if (encryptAlbum){
                //加密相册，没有备份选项
                View backWrapper = panelView.findViewById(R.id.backup_wrapper);
                backWrapper.setVisibility(View.GONE);

                //修正面板高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) panelView.getLayoutParams();
                int preHeight = params.height;
                // Scales the existing height by 294/383: a height of 383 becomes 294 and 766
                // becomes 588, with any fraction dropped by the int cast.
                params.height = (int) (preHeight * 294 / 383.0);    //去除一个item的高度
                Logger.info("SharePanel", "set panel height from "+preHeight+" to "+params.height);
                panelView.setLayoutParams(params);
            }else{
                //非加密相册，显示加密选项
                View encryptWrapper = panelView.findViewById(R.id.encryptPhotoWrapper);
                if (null != encryptWrapper){
                    encryptWrapper.setVisibility(View.VISIBLE);
                }
            }

            loadingLayout = (RelativeLayout)panelView.findViewById(R.id.loadingLayout);
            // Every bind resets to quality mode 2 with the switch unchecked, so an earlier choice
            // is not carried over.
            qualityMode = 2;
            qualitySwitch.setChecked(qualityMode == 3);

            cancelButton.setOnClickListener(this);
            backupCloudButton.setOnClickListener(this);
            fastTransferButton.setOnClickListener(this);
            moveButton.setOnClickListener(this);
            wallpaperButton.setOnClickListener(this);
            qqButton.setOnClickListener(this);
            qzoneButton.setOnClickListener(this);
            wechatButton.setOnClickListener(this);
            circleButton.setOnClickListener(this);
            microblogButton.setOnClickListener(this);
            photoDetailInfoButton.setOnClickListener(this);
            encryptPhotoButton.setOnClickListener(this);

            updateWallpaperState();
            // Attached after setChecked so the reset above does not fire a tip update; from here
            // on every toggle rewrites qualityMode and the tip.
            qualitySwitch.setOnCheckedChangeListener(new QualityCheckListener(this));
        }
    }

    /**
     * Only ever disables: with one selected image in a normal album nothing changes, and this
     * method never re-enables the buttons. Before binding, the null check makes it a no-op.
     */
    public void updateWallpaperState() {
        // 多选、有视频或加密相册时壁纸设置按钮灰掉
        if (1 < SelectionManager.getInstance().getTotalSelectedCount()
                || hasVideoSelected()
                || encryptAlbum ) {
            if (null != wallpaperButton && null != wallpaperText) {
                wallpaperButton.setEnabled(false);
                wallpaperText.setEnabled(false);
            }
        }
    }

    /**
     * Derives qualityMode from the switch: checked gives 3 with the full-quality wording,
     * unchecked gives 2 with the HD wording. If a resource lookup throws, the mode keeps its
     * previous value and the tip text becomes null.
     */
    final void updateQualityTip() {
        boolean isHdMode = qualitySwitch.isChecked();

        String quality = null;
        try {
            if (isHdMode) {
                quality = panelView.getResources().getString(R.string.share_backup_tip_wording_full);
                qualityMode = 3;
            } else {
                quality = panelView.getResources().getString(R.string.share_backup_tip_wording_hd);
                qualityMode = 2;
            }
        } catch (Exception ignored) {
        }

        backupQualityTips.setText(quality);
    }

    /**
     * 监控分享目标切换, 做好前后台切换的支持。
     */
    private void watchShareTarget() {
        // This class never hides the loading overlay again; the watcher closes the whole panel
        // instead.
        loadingLayout.setVisibility(View.VISIBLE);

        // 监控前台Activity，离开当前界面后关闭面板
        final String fromClass = activity.getComponentName().getShortClassName();
        new Thread(new AppSwitchWatcher(this, fromClass)).start();
    }

    /**
     * 弹出相册选择框
     */
    private void showAlbumPicker() {

        // The move picker gets its own dialog; its result callback is set only when a listener
        // exists because AlbumPickCallback calls the listener without checking.
        SimpleDialog dialog = SimpleDialog.create(activity, R.style.common_dialog);
        MovePanel panel = new MovePanel(activity, encryptAlbum);
        if (null != listener) {
            panel.setResultCallback(new AlbumPickCallback(this));
        }
        panel.setSelectedPhotos((ArrayList) SelectionManager.getInstance().getSelectedPhotos());
        dialog.addButtons(new ViewFinder[]{panel});
        // Any failure while showing, including OutOfMemoryError, is absorbed after requesting
        // garbage collection, so onClick still goes on to close this panel.
        try {
            if(!dialog.isShowing()) {
                dialog.show();
            }
        } catch(OutOfMemoryError e) {
            System.gc();
            System.gc();
        } catch (Throwable e) {
            System.gc();
            System.gc();
        }
    }

    /**
     * 过滤超过20M的图片和超过1G的视频，并给出提示
     */
    private List filterBackupPhotos() {
        // The counts from BackupFilterResult choose at most one toast: 2 oversized images plus 3
        // oversized videos among 5 items gives 2+3-5 = 0, the all-oversized message, while 2
        // oversized of 3 images gives 2-3 < 0, the filtered message. With nothing oversized no
        // toast appears, and the filtered list is returned in every case.
        List photos = SelectionManager.getInstance().getSelectedPhotos();
        BackupFilterResult result = new BackupFilterResult(photos);
        int imgCount = result.getImageCount();
        int videoCount = result.getVideoCount();
        int imgExceed = result.getImageExceedSize().size();
        int videoExceed = result.getVideoExceedSize().size();

        if (imgExceed > 0 && videoExceed > 0) {
            if ((imgExceed + videoExceed - photos.size()) >= 0) {
                Toast.makeText(activity, "选择备份的图片均超过20M且视频均超过1G", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "已过滤超过20M的图片和超过1G的视频", Toast.LENGTH_SHORT).show();
            }
        } else if (imgExceed > 0) {
            if ((imgExceed - imgCount) >= 0) {
                Toast.makeText(activity, "选择备份的图片均超过20M", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "已过滤超过20M的图片", Toast.LENGTH_SHORT).show();
            }
        } else if (videoExceed > 0) {
            if ((videoExceed - videoCount) >= 0) {
                Toast.makeText(activity, "选择备份的视频均超过1G", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "已过滤超过1G的视频", Toast.LENGTH_SHORT).show();
            }
        }

        return result.getResultPhotos();
    }

    /**
     * 点击备份按钮时调用
     */
    private void startBackup() {
        // 过滤要备份的图片
        List backupable = filterBackupPhotos();

        // An empty result, including an empty selection, only shows a toast and leaves the panel
        // open.
        if (!backupable.isEmpty()) {
            // When not logged in the panel stays open and login starts; nothing here resumes the
            // backup afterwards.
            if (!AlbumLoginManager.getInstance().isLogin()) {
                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
                AlbumLoginManager.getInstance().login();
            } else {
                dismissPanel();
                listener.onShareDone();

                // The limit check gets images and videos separately: 10 items with 3 videos passes
                // 7 and 3.
                long videoCount = FileUtil.countVideos(backupable);

                CloudTaskDialog.checkUserPhotoLimit(activity, new BackupCallback(this, backupable),
                        backupable.size() - videoCount, videoCount);
            }
        } else {
            Toast.makeText(activity, "没有可以备份的照片和视频", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 使用外部App对图片进行操作。
     *
     * @param packageName 包名
     * @param shortClsName 包对应的类名
     */
    private void shareToApp(String packageName, String shortClsName) {
        // Checks installation first, then routes any selection containing a video through a
        // confirmation dialog; exceptions from either path are logged and dropped.
        if (!isAppInstalled(packageName)) {
            Toast.makeText(activity, "应用不存在，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            if ( hasVideoSelected() ) {
                showVideoWarning(packageName, shortClsName);
            } else {
                shareImages(packageName, shortClsName);
            }
        } catch (Exception e) {
            Logger.d("SharePanel", "something is wrong :" + e);
        }
    }

    /**
     * 使用第三方app分享图片
     */
    final void shareImages(String packageName, String shortClsName) {
        // Videos are already left out of the URIs, so a selection of only videos ends at the
        // no-photos toast.
        ArrayList<Uri> uris = collectShareUris();

        if (!uris.isEmpty()) {
            // Sends all image files in one multiple-send intent addressed to an explicit
            // component, with the new-task flag so it launches outside this activity's task.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            ComponentName comp = new ComponentName(packageName, shortClsName);
            intent.setComponent(comp);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Only a launched share starts the watcher that later closes the panel; the empty case
            // leaves the panel open.
            watchShareTarget();
        } else {
            Toast.makeText(activity, "没有可分享的照片", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享提示框
     */
    private void showVideoWarning(String packageName, String shortClsName) {
        CancelOkDialog dialog = new CancelOkDialog(activity);
        dialog.setMessage("提示", "暂不支持视频分享，视频将会被过滤");
        dialog.setCancelText("取消");
        dialog.setOkText("确认");
        dialog.setCallback(new VideoWarningCallback(this, packageName, shortClsName));
        dialog.show();
    }

    /**
     * 查看当前分享列表中是否包含视频类型。
     */
    private boolean hasVideoSelected() {
        // Returns at the first item whose type is 2; an empty selection gives false.
        Iterator itr;
        for (itr = SelectionManager.getInstance().getSelectedPhotos().iterator(); itr.hasNext();) {
            Photo p = (Photo)itr.next();
            // 2 为视频类型
            if (p.getType() == 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断 第三方APP 是否存在
     */
    public boolean isAppInstalled(String packageName) {
        // A package the package manager can resolve counts as installed; NameNotFoundException
        // means it is absent.
        try {
            activity.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private ArrayList<Uri> collectShareUris() {
        // Builds file URIs for the non-video selection; an encrypted photo uses its decrypted copy
        // when DigestUtil returns a non-empty path and its stored path otherwise. An item that
        // throws is skipped, so the list can be shorter than the number of images.
        ArrayList<Uri> uris = new ArrayList<Uri>();

        List<Photo> photos = SelectionManager.getInstance().getSelectedPhotos();
        Iterator<Photo> itr;
        for (itr = photos.iterator(); itr.hasNext();) {
            Photo p = itr.next();
            if (p.isVideo())
                continue;
            try {
                File file;
                if ( p.isEncrypt() ) {
                    //加密文件，要解密出来使用
                    String path = DigestUtil.getDecryptedPath(p.getUri());
                    if (!StringUtils2.isEmpty(path)) {
                        file = new File(path);
                    }else{
                        //找不到解密文件，直接取原文件
                        file = new File(p.getUri());
                    }
                } else {
                    file = new File(p.getUri());
                }
                uris.add(Uri.fromFile(file));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return uris;
    }

    /**
     * 关闭分享面板
     */
    public void dismissPanel() {
        // Dismisses only while the activity is alive and treats IllegalArgumentException from the
        // dialog as already closed; the listener still gets onClosed with needsRefresh even when
        // no dismiss happened.
        if (null != activity && !activity.isFinishing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                Logger.d("SharePanel", "IllegalArgumentException occurs when dismiss dialog");
            }
        }

        if (null != listener)
            listener.onClosed(needsRefresh);
    }

    /**
     * 移动和复制时关闭分享面板，并设置关闭后的列表状态
     */
    public void dismissWithState(IImageList.ViewState afterState) {
        // Same guards as dismissPanel, but the dialog also applies the given list view state while
        // closing.
        if (null != activity && !activity.isFinishing()) {
            try {
                dialog.setViewStateAndDismiss(afterState);
            } catch (IllegalArgumentException e) {
                Logger.d("SharePanel", "IllegalArgumentException occurs when dismiss dialog");
            }
        }

        if (null != listener)
            listener.onClosed(needsRefresh);
    }

    /**
     * Called by onClick after every click, with the clicked view's id.
     */
    public void notifyAction(final int id) {
        if (null != listener)
            listener.onAction(id);
    }

    /**
     * Must be set before the wallpaper, encrypt or backup buttons are used, because those paths
     * call the listener without a null check.
     */
    public void setListener(SharePanelListener l) {
        listener = l;
    }
}
