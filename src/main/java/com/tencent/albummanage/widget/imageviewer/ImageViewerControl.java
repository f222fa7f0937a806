/*
 * Holds the viewer's position over a PhotoList: the absolute index of the current photo, a
 * zero-based title index within that photo's group, the group id and the group's photo count from
 * DataProvider. The adapter shifts both indexes on each page change and then calls refreshTitle.
 * refreshTitle wraps the title index into the neighbouring group when it leaves
 * 0..groupTotalCount-1 and shows it 1-based in the ImageViewerActivity header. It also sends one
 * album event if updateIndexes marked one as pending. A non-null activity must be an
 * ImageViewerActivity, because refreshTitle casts it.
 */
package com.tencent.albummanage.widget.imageviewer;

import android.app.Activity;

import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.module.preview.ImageViewerActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventBus;
import com.tencent.component.utils.eventoriginal.NamedEvent;

import java.util.List;

public class ImageViewerControl {

    private int currentIndex;

    private int titleIndex;

    List photoList;

    private Activity activity;

    public ImageViewerControl(Activity activity, PhotoList list,
                       int curIndex, int titleIndex, int curGroup, PhotosEntity.Type type, String sourceTag) {

        this.photoSource = list;
        this.activity = activity;
        this.currentGroup = curGroup;
        this.currentIndex = curIndex;
        this.titleIndex = titleIndex;
        this.photosType = type;
        this.sourceTag = sourceTag;
        initPhotoListData();
    }

    /**
     * An empty list returns early, leaving photoList unset and the group total at 0. A group of -1
     * means the whole list is counted as one group.
     */
    private void initPhotoListData() {

        Logger.v("ImageViewerControl", "initPhotoListData");

        totalPhotoCount = photoSource.size();
        startIndex = currentIndex;
        if (totalPhotoCount == 0)
            return;

        photoList = photoSource.getPhotos();

        if (currentGroup != -1)
            groupTotalCount = (int) DataProvider.getInstance()
                    .countPhotosInGroup(currentGroup);
        else
            groupTotalCount = totalPhotoCount;

        Logger.v("ImageViewerControl", "after initPhotoListData mCurPhotoIndex " + this.currentIndex +
                " titleIndex " + this.titleIndex + " mCurGroup " + this.currentGroup + " mTotalCount " + this.groupTotalCount);

    }


    /**
     * Subtracts one from the group total, re-reads the list size for getCount, and marks an album
     * notification that the next refreshTitle sends once.
     */
    public void updateIndexes(int index, int titleIndex, int group) {
        this.titleIndex = titleIndex;
        this.currentIndex = index;
        currentGroup = group ;
        groupTotalCount -= 1;
        pendingAlbumNotify = true;
        totalPhotoCount = photoSource.size();
    }


    /**
     * Out-of-range positions are clamped to the list ends. For example, -1 reads element 0, and 12
     * in a list of 10 reads element 9.
     */
    public Photo getPhoto(int postion) {

        if (postion < 0)
            postion = 0;
        else if (postion >= photoSource.getPhotos().size())
            postion = photoSource.getPhotos().size() - 1;

        Photo photo = (Photo) photoSource.getPhotos().get(postion);

        return photo;
    }

    public int getCurrentIndex() {
        // A negative current index is reported as 0.
        return currentIndex < 0 ? 0 : currentIndex;
    }

    public int getCurrentGroup() {
        return currentGroup;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public void setTitleIndex(int idx) {
        titleIndex = idx;
    }

    public void setCurrentIndexOnly(int index) {
        currentIndex = index;
    }

    /**
     * 获取数据总数
     *
     * @return
     */
    public int getTotalCount() {
        return totalPhotoCount;
    }

    public void refreshTitle() {
        Logger.v("ImageViewerControl", " updateHeaderTitle mCurPhotoIndex " + this.currentIndex +
                " titleIndex " + this.titleIndex + " mCurGroup " + this.currentGroup + " mTotalCount " + this.groupTotalCount);

        // For example, with a group of 5 photos, paging past the last one gives title index 5. The
        // current photo's group is then looked up, its size is re-counted and the title restarts
        // at 0, so the header shows 1 of the new count. Going below 0 instead lands on the last
        // photo of the new group.
        if (titleIndex < 0) {
            currentGroup = getPhoto(
                    getCurrentIndex() > 0 ? getCurrentIndex() : 0).getGroup();
            groupTotalCount = (int) DataProvider.getInstance()
                    .countPhotosInGroup(currentGroup);
            titleIndex = groupTotalCount - 1;
        } else if (titleIndex > (groupTotalCount - 1)) {
            currentGroup = getPhoto(
                    getCurrentIndex() < getPhotoCount() ? getCurrentIndex()
                            : getPhotoCount() - 1).getGroup();
            groupTotalCount = (int) DataProvider.getInstance()
                    .countPhotosInGroup(currentGroup);
            titleIndex = 0;
        }

        if (activity != null) {
            ((ImageViewerActivity)activity).updateHeaderTitle(titleIndex + 1, groupTotalCount);
        }

        // The flag is cleared before notifying, so each updateIndexes yields at most one album
        // event.
        if ( pendingAlbumNotify ) {
            pendingAlbumNotify = false;
            notifyAlbumChanged();
        }
    }

    /**
     * 返回最新的size
     *
     * @return
     */
    private int getPhotoCount() {
        return photoSource.size();
    }

    /**
     * 起始索引
     */
    private int startIndex;
    /**
     * 总图片个数
     */
    private int totalPhotoCount;
    /**
     * 当前选中图片列表的类型
     */
    private PhotosEntity.Type photosType;


    private int pageIndex = 0;
    private int groupTotalCount = 0;
    private int currentGroup = -1;

    private String sourceTag;

    /**
     * 当前的图片列表
     */
    private PhotoList photoSource;

    /**
     * 是否需要通知相册
     */
    private boolean pendingAlbumNotify = false;

    /**
     * Only the ALBUM list type posts the named event, with a fixed code and normal rank. All other
     * types send nothing.
     */
    private void notifyAlbumChanged() {
        switch (photosType) {
            case ALBUM:
                EventBus.instance.notify(new NamedEvent(
                                "albumphotolist"),
                        8193,
                        Event.EventRank.NORMAL);
                break;
            default:
                break;
        }
    }

    public int getTitleIndex() {
        return titleIndex;
    }


}
