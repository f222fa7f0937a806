/*
 * Runs the viewer's full-screen photo page. onCreate copies every item of the set into mItems,
 * picks the start index, and adds a PhotoView to the root. showCurrent then reports the current
 * item to the GalleryViewer and loads its thumbnail on the activity's ThreadPool. Swipes, moveTo
 * and onDeleteImage change mCurrentIndex and call showCurrent again, which cancels the load before
 * it. The pool thread posts the bitmap to the UI thread, where it is drawn only if its item is
 * still current. onPause cancels an unfinished load and onResume starts it again.
 */
package com.android.gallery3d.app;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.android.gallery3d.data.AlbumManageCloudGroupItem;
import com.android.gallery3d.data.AlbumManageLocalGroupItem;
import com.android.gallery3d.data.MediaItem;
import com.android.gallery3d.data.MediaSet;
import com.android.gallery3d.data.Path;
import com.android.gallery3d.ui.PhotoView;
import com.android.gallery3d.util.ThreadPool;
import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.preview.GalleryViewer;

import java.util.ArrayList;
import java.util.concurrent.Future;

/**
 * The full-screen photo page of the viewer. It lists the items of the set named by
 * "media-set-path", starts at "media-item-path" (or at "index-hint"), shows the current one in a
 * PhotoView inside the activity's gallery_root, and tells the GalleryViewer which photo is shown.
 */
public class PhotoPage extends ActivityState implements PhotoView.Listener {

    private static final String TAG = "PhotoPage";

    private MediaSet mMediaSet;
    /**
     * A copy of the set's items made in onCreate; moves and deletes work on this list, not on
     * mMediaSet.
     */
    private final ArrayList<MediaItem> mItems = new ArrayList<MediaItem>();
    /**
     * Index into mItems. The clamps in onCreate and moveTo keep it within 0..size-1 while mItems
     * has items.
     */
    private int mCurrentIndex;
    private PhotoView mPhotoView;
    /**
     * The load showCurrent last submitted. It is set to null only when onPause cancels an
     * unfinished load, so onResume restarts exactly those.
     */
    private Future<Bitmap> mLoadTask;

    @Override
    protected void onCreate(Bundle data, Bundle storedState) {
        GalleryViewer viewer = GalleryViewer.getInstance();
        if (viewer != null) {
            viewer.setPhotoPage(this);
        }
        String setPath = data.getString("media-set-path");
        String itemPath = data.getString("media-item-path");
        // A missing set path or an unknown set leaves mItems empty, and showCurrent then shows
        // nothing.
        mMediaSet = setPath == null ? null : mActivity.getDataManager().getMediaSet(setPath);
        if (mMediaSet != null) {
            // Integer.MAX_VALUE asks for the whole set in one window. Starting at 0 also makes
            // AlbumManageLocalGroup read its photos again.
            mItems.addAll(mMediaSet.getMediaItem(0, Integer.MAX_VALUE));
        }
        // index-hint is only the fallback; an item whose path matches media-item-path overrides
        // it. For example, with hint 5 and the path found at 2, the page opens at 2.
        mCurrentIndex = data.getInt("index-hint", 0);
        for (int i = 0; itemPath != null && i < mItems.size(); i++) {
            if (itemPath.equals(mItems.get(i).getPath().toString())) {
                mCurrentIndex = i;
                break;
            }
        }
        // Clamps into range: with 3 items a hint of 7 becomes 2. With no items min gives -1 and
        // max lifts it to 0.
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, mItems.size() - 1));

        mPhotoView = new PhotoView(mActivity, mActivity.getGLRoot(), this);
        ViewGroup root = (ViewGroup) mActivity.findViewById(R.id.gallery_root);
        // Without a gallery_root the view is not attached to any parent, but it is still
        // registered for redraws below.
        if (root != null) {
            // Above the root's background cover, below its chrome and the opening cover.
            root.addView(mPhotoView, Math.min(1, root.getChildCount()),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Registered so that requestRender on the activity's GLRoot invalidates this view;
        // onDestroy takes it out again.
        mActivity.addRenderView(mPhotoView);
        showCurrent();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public int getCount() {
        return mItems.size();
    }

    public PhotoView getPhotoView() {
        return mPhotoView;
    }

    /**
     * Shows the item at index (kept within the set).
     */
    public void moveTo(int index) {
        // With no items there is no range to clamp into, so the index is left as it is.
        if (mItems.isEmpty()) {
            return;
        }
        // Out-of-range indexes land on the nearest end: -1 becomes 0, and 10 with 4 items becomes
        // 3.
        mCurrentIndex = Math.max(0, Math.min(index, mItems.size() - 1));
        showCurrent();
    }

    /**
     * The item of the path has been deleted: it leaves the page, which shows the one now at its
     * place (offset moves from there), or tells the viewer the set is empty.
     */
    public void onDeleteImage(Path path, int offset) {
        // Only the first item with an equal path is removed. If none matches, the list is
        // unchanged and only offset moves the index.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getPath().equals(path)) {
                mItems.remove(i);
                // Removing an item before the current one shifts the current item down, and the
                // index follows it. Example: with A B C D at index 2 (C), deleting A gives index
                // 1, still C. Deleting C keeps index 2, which is now D. Deleting the last item D
                // at index 3 leaves 3, which moveTo clamps to 2.
                if (i < mCurrentIndex) {
                    mCurrentIndex--;
                }
                break;
            }
        }
        // offset is added after that adjustment, and moveTo clamps the sum.
        mCurrentIndex += offset;
        // When the last item goes, the canvas is cleared and the viewer gets an empty uri with
        // zeros and no photo; no load is started.
        if (mItems.isEmpty()) {
            clearCanvas();
            GalleryViewer viewer = GalleryViewer.getInstance();
            if (viewer != null) {
                viewer.showPhoto(Uri.EMPTY, path, 0, 0, 0, null);
            }
            return;
        }
        moveTo(mCurrentIndex);
    }

    public void clearCanvas() {
        if (mPhotoView != null) {
            mPhotoView.setBitmap(null);
        }
    }

    @Override
    public void onPause() {
        // Only an unfinished load is cancelled and forgotten. A finished one stays in mLoadTask,
        // so onResume does not load it again.
        if (mLoadTask != null && !mLoadTask.isDone()) {
            mLoadTask.cancel(true);
            mLoadTask = null;
        }
    }

    @Override
    public void onResume() {
        // A load the pause cancelled starts again, unless the viewer has closed since (it has then
        // let go of this activity).
        GalleryViewer viewer = GalleryViewer.getInstance();
        if (mLoadTask == null && viewer != null && viewer.getActivity() == mActivity) {
            showCurrent();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs the pause step first so no load outlives the page; after an earlier pause this does
        // nothing, because the cancelled load is already null.
        onPause();
        if (mPhotoView != null) {
            mActivity.removeRenderView(mPhotoView);
            // The view is removed from whatever ViewGroup holds it, which covers the case where it
            // was never added to gallery_root.
            if (mPhotoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mPhotoView.getParent()).removeView(mPhotoView);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration config) {
        GalleryViewer viewer = GalleryViewer.getInstance();
        if (viewer != null) {
            viewer.onConfigChanged(config);
        }
    }

    @Override
    public void onSingleTapUp() {
        GalleryViewer viewer = GalleryViewer.getInstance();
        if (viewer != null) {
            viewer.toggleHeaderFooter();
        }
    }

    @Override
    public void onSwipe(int direction) {
        // direction is added to the index as given. A step past either end is ignored rather than
        // clamped, so a swipe at the first or last item does nothing.
        int next = mCurrentIndex + direction;
        if (next >= 0 && next < mItems.size()) {
            moveTo(next);
        }
    }

    /**
     * Only the two album-manage item kinds carry a Photo. For any other item, null goes to the
     * viewer and the load url falls back to the content uri.
     */
    private static Photo photoOf(MediaItem item) {
        if (item instanceof AlbumManageLocalGroupItem) {
            return ((AlbumManageLocalGroupItem) item).getPhoto();
        }
        if (item instanceof AlbumManageCloudGroupItem) {
            return ((AlbumManageCloudGroupItem) item).getPhoto();
        }
        return null;
    }

    private void showCurrent() {
        if (mItems.isEmpty()) {
            return;
        }
        final MediaItem item = mItems.get(mCurrentIndex);
        final Photo photo = photoOf(item);
        final GalleryViewer viewer = GalleryViewer.getInstance();
        if (viewer != null) {
            // mCurrentIndex is passed in two places along with the count; an item without a
            // content uri is sent as Uri.EMPTY.
            viewer.showPhoto(item.getContentUri() != null ? item.getContentUri() : Uri.EMPTY, item.getPath(),
                    mCurrentIndex, mCurrentIndex, mItems.size(), photo);
        }
        // The previous load is cancelled and its Future replaced below. If it still posts a
        // bitmap, the current-item check on the UI thread drops it.
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
        }
        // Cloud photos use their big remote url; everything else uses the content uri as text,
        // which String.valueOf makes "null" when the item has none.
        final String url = photo instanceof CloudPhoto ? ((CloudPhoto) photo).getBigRemoteUrl()
                : String.valueOf(item.getContentUri());
        if (viewer != null) {
            viewer.requestLoadImage(url);
        }
        // The item's thumbnail job is created on the calling thread but run on a pool thread
        // inside the wrapper below.
        final ThreadPool.Job<Bitmap> job = item.requestImage(MediaItem.TYPE_THUMBNAIL);
        mLoadTask = mActivity.getThreadPool().submit(new ThreadPool.Job<Bitmap>() {
            @Override
            public Bitmap run(ThreadPool.JobContext jc) {
                // Runs the item's job with the wrapper's context. If the context reports
                // cancellation afterwards, the result is dropped and nothing is posted.
                final Bitmap bitmap = job.run(jc);
                if (jc.isCancelled()) {
                    return null;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Compares by identity on the UI thread: if the list has emptied, or
                        // another item has become current since the load began, the bitmap is not
                        // shown.
                        if (mItems.isEmpty() || mItems.get(mCurrentIndex) != item) {
                            return;
                        }
                        // A null bitmap also reaches the view and clears it. With a viewer
                        // present, requestCleanup runs either way and a null result is reported as
                        // a load error for the url.
                        mPhotoView.setBitmap(bitmap);
                        if (viewer != null) {
                            viewer.requestCleanup();
                            if (bitmap == null) {
                                viewer.showLoadingError(url);
                            }
                        }
                    }
                });
                return bitmap;
            }
        });
    }
}
