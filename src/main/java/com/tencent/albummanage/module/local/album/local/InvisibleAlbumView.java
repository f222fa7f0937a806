/*
 * A list row for invisible albums that inflates its layout into itself and exposes package-visible
 * child views to small runnables. Each public setter creates a Handler on the main looper and
 * posts a runnable that makes the actual view change. Callers can therefore invoke the setters
 * from any thread, and the changes apply on the UI thread in the order they were posted. The
 * update icon and the update text take turns: showing the icon hides the text, and count updates
 * are ignored while the icon is visible.
 */
package com.tencent.albummanage.module.local.album.local;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.local.album.local.LocalAlbumFragmentView.EditMode;

public class InvisibleAlbumView extends FrameLayout {
    private static final String TAG = InvisibleAlbumView.class.getSimpleName();

    // 控制显隐的框
    private View statusView;
    // 相册数量
    TextView countText;
    // 有多少个相册有更新
    TextView updateText;

    ImageView updateIcon;

    View wrapperView;

    private LinearLayout detailLayout;

    View arrowView;

    public InvisibleAlbumView(Context context, Bundle savedInstanceState) {
        super(context);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState) {
        // Inflating with this as the root attaches the layout's views as children of this
        // FrameLayout, so the findViewById lookups below search them.
        LayoutInflater.from(this.getContext()).inflate(
                R.layout.include_album_invisible_album_listitem, this);

        statusView = findViewById(R.id.invisible_album_status);
        wrapperView = findViewById(R.id.invisible_album_wrapper);
        countText = (TextView) this.findViewById(R.id.invisible_album_count);
        updateText = (TextView) this.findViewById(R.id.album_count_update_text);
        updateIcon = (ImageView) this.findViewById(R.id.invisible_album_update_icon);
        detailLayout = (LinearLayout) this.findViewById(R.id.invisible_detail);
        // InvisibleEditModeRunnable toggles this arrow and the row's clickability.
        arrowView = this.findViewById(R.id.unloginViewRightArrow);
    }

    // 有更新提示
    public void setUpdateCount(int count) {
        // Posting instead of setting the view directly means the text changes only when the main
        // thread reaches this message.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new UpdateCountTextRunnable(this, count));
    }

    public void showUpdateIcon() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ShowUpdateIconRunnable(this));
    }

    public void hideUpdateIcon() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new HideUpdateIconRunnable(this));
    }

    /**
     * A count of zero or less hides the whole wrapper instead of showing 0.
     */
    public void setAlbumCount(int count) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new AlbumCountRunnable(this, count));
    }

    public void setInvisibleEditMode(EditMode editMode) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new InvisibleEditModeRunnable(this, editMode));
    }

}
