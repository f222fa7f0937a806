/*
 * Header row of the album list. It shows either a logged-out panel or a logged-in panel with a
 * backup cover, a backed-up count, a not-backed-up count and a tip line. Most setters do not touch
 * views directly. Instead they post a small Runnable to the main looper, and that runnable reads
 * this view's package-private fields. Updates can therefore be requested from any thread and are
 * applied in the order they were posted. showLoginError and hideNewTips change views immediately,
 * so they must run on the UI thread. initViews looks up the child views and must run before
 * initState.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;
import com.tencent.component.widget.AsyncImageView;

public class AlbumListHeaderView extends FrameLayout {

    /**
     * Holds the last requested mode. It is updated at once, before the posted runnable applies it,
     * so duplicate requests are filtered even while the view change is still pending.
     */
    LoginMode loginMode;
    /**
     * These fields are package-private so the runnables in this package can update them on the
     * main looper.
     */
    View unloginView;
    View loginedView;
    TextView backupCountText;
    TextView unBackupCountText;
    TextView tipsText;
    AsyncImageView backupCover;
    View loginedRightArrow;
    View unloginRightArrow;

    private View newTipsIcon;

    public AlbumListHeaderView(Context context, Bundle bundle) {
        super(context);
        initViews(bundle);
        initState();
    }

    private void initViews(Bundle bundle) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.module_album_listitem_header, this);

        unloginView = findViewById(R.id.unloginView);
        loginedView = findViewById(R.id.loginedView);
        backupCover = (AsyncImageView) findViewById(R.id.backupCover);
        loginedRightArrow = findViewById(R.id.loginedViewRightArrow);
        unloginRightArrow = findViewById(R.id.unloginViewRightArrow);

        backupCountText = (TextView) findViewById(R.id.backupCountText);
        unBackupCountText = (TextView) findViewById(R.id.unBackupCountText);
        tipsText = (TextView) findViewById(R.id.tipsText);

        newTipsIcon = findViewById(R.id.iconNewTips);
    }

    private void initState() {
        // loginMode is still null at this point, so this call always passes the equality check and
        // posts the runnable that shows the logged-out state.
        setLoginMode(LoginMode.UNLOGIN);
        hideNewTips();
        // Starts with an empty tip line; the count and error runnables later overwrite or clear
        // it.
        tipsText.setText("");
    }

    public void setLoginMode(LoginMode loginMode) {
        if (this.loginMode == loginMode) {
            return;
        }

        this.loginMode = loginMode;

        // Each call creates a Handler on the main looper, so a login-state change can be requested
        // from background callbacks.
        new Handler(Looper.getMainLooper()).post(new HeaderLoginModeRunnable(this));
    }

    public void setEditMode(EditMode editMode) {

        // Unlike setLoginMode, this has no duplicate check, so every call posts a runnable.
        new Handler(Looper.getMainLooper()).post(new HeaderEditModeRunnable(this,editMode));
    }

    public enum LoginMode {UNLOGIN, LOGINED}

    public void setUnloginClickListener(View.OnClickListener onClickListener) {
        unloginView.setOnClickListener(onClickListener);
    }

    public void setLoginedClickListener(View.OnClickListener onClickListener) {
        loginedView.setOnClickListener(onClickListener);
    }

    public void showLoading() {
        new Handler(Looper.getMainLooper()).post(new HeaderBackupLoadingRunnable(this));
    }

    public void setCoverUrl(String url) {
        new Handler(Looper.getMainLooper()).post(new HeaderCoverPathRunnable(this, url));
    }

    public void setCoverResource(int resourceId) {
        new Handler(Looper.getMainLooper()).post(new HeaderCoverResRunnable(this, resourceId));
    }

    public void setBackupCount(int count) {
        new Handler(Looper.getMainLooper()).post(new BackupCountRunnable(this, count));
    }

    public void setUnbackupCount(int count) {
        new Handler(Looper.getMainLooper()).post(new UnbackupCountRunnable(this, count));
    }

    public void showBackupLoadError() {
        new Handler(Looper.getMainLooper()).post(new BackupLoadErrorRunnable(this));
    }

    public void showUnbackupLoadError() {
        new Handler(Looper.getMainLooper()).post(new UnbackupLoadErrorRunnable(this));
    }

    public void showNetworkError() {
        new Handler(Looper.getMainLooper()).post(new HeaderNetworkErrorRunnable(this));
    }

    /**
     * Runs on the calling thread instead of posting, so it must be called on the UI thread. It
     * also clears both counts so stale numbers are not shown beside the error.
     */
    public void showLoginError() {
        tipsText.setText("登录失败");
        backupCountText.setText("");
        unBackupCountText.setText("");
    }

    public void hideNewTips(){
        newTipsIcon.setVisibility(View.GONE);
    }
}
