/*
 * Supplies the pages of a picture-flow pager for browsing photos. Each page is inflated from a
 * layout, tagged with its position and filled by loadImageData, which caps the decode size
 * relative to the screen and picks a bitmap config. A first load also schedules a single delayed
 * retry that runs only if that load's PictureLoadListener reports failure. Page selection updates
 * the shared ImageViewerControl, prepares textures for the selected page and frees them on its
 * neighbours, while removed pages have their bitmaps recycled. Gesture and tap callbacks from
 * every page's image view are forwarded to optional listeners.
 */
package com.tencent.albummanage.widget.imageviewer;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.global.base.BusinessBaseApplication;
import com.tencent.albummanage.model.entity.CloudPhoto;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.util.EnvUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.cache.image.ImageOptions;
import com.tencent.component.utils.ImageSize;
import com.tencent.component.widget.ImprovedAsyncMultiTransformImageView;
import com.tencent.component.widget.pictureflow.DoubleTapListener;
import com.tencent.component.widget.pictureflow.GestureListener;
import com.tencent.component.widget.pictureflow.ImageGestureListener;
import com.tencent.component.widget.pictureflow.ImageTapListener;
import com.tencent.component.widget.pictureflow.PageChangeListener;
import com.tencent.component.widget.pictureflow.PictureFlowAdapter;

import java.util.ArrayList;

public class ImageViewerAdapter extends PictureFlowAdapter implements PageChangeListener,
        ImageTapListener, ImageGestureListener {

    private static boolean recheckEnabled = false;

    /**
     * The view state is read from the controller once and cached, so the controller must already
     * hold its ImageViewerControl when the adapter is built; getCount, loadImageData and
     * onPageSelected all go through this cached reference.
     */
    public ImageViewerAdapter(ImageViewerController controller){
        Logger.v("ImageViewerAdapter", "ImageViewerAdapter construct");

        this.controller = controller;
        this.viewState = controller.getViewState();
    }

    /**
     * Notified at the very end of onPageSelected, after the view state and page textures already
     * reflect the new position.
     */
    private PageSelectListener PageListener;
    ArrayList items = new ArrayList();
    int pageCacheSize = 5;
    ImageViewerControl viewState;
    // 1 表示正在拖动
    private int scrollState = 0;

    /**
     * Multiplier applied to the screen's short and long edges to get the largest decode size. For
     * example, on a 1080x1920 screen the cap is 2160x3840.
     */
    double screenScale = 2;

    /**
     * 滑动时图片手势监听
     */
    private GestureListener gestureListener;
    /**
     * Receives the confirmed single taps and the double taps forwarded from every page's image
     * view.
     */
    private DoubleTapListener tapListener;
    ImageViewerController controller;

    @Override
    public int getCount() {
        // This is the count held by the view state, which is the list size taken at construction
        // or at the last updateIndexes call.
        return viewState.getTotalCount();
    }

    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(final View container, final int position) {
        Logger.v("ImageViewerAdapter", "instantiateItem position " + position);

            // 填充内容
        View view = controller.getInflater().inflate(R.layout.widget_image_viewer_adapter, null);
        // The position tag is how onPageScrolled and onPageSelected find pages among the pager's
        // children. They cast it to Integer, so every child must be created here.
        view.setTag(position);

        ImprovedAsyncMultiTransformImageView imageview = (ImprovedAsyncMultiTransformImageView) view.findViewById(R.id.ImgViewPhoto);
        if(imageview.getVisibility() !=  View.VISIBLE) {
            imageview.setVisibility(View.VISIBLE);
        }
        imageview.setViewPager(controller.viewPager);

            // 把内容View添加进去
        ((ViewGroup)container).addView(view);

        // The adapter itself receives each page's gestures and taps and relays them to
        // gestureListener or tapListener.
        imageview.setOnImageGestureListener((ImageGestureListener) this);
        imageview.setOnImageTapListener((ImageTapListener)this);

        imageview.setTransformEnabled(true);
        loadImageData(view, position, 0);

        return view;
    }

    /**
     * After 500 ms the page is reloaded with flag 1 only if the given listener reports failure.
     * Because flag 1 never posts another retry, a page gets at most one automatic retry per first
     * load.
     */
    private void postRecheck(final View view, final int position, final PictureLoadListener listener) {
        // 如果加载不成功post一个任务等待延迟时再次加载

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // activity 不在前台时不再重新加载
                if( controller != null && controller.getActivity()!=null && controller.getActivity() instanceof BusinessBaseActivity ) {
                    // The reload is skipped while a BusinessBaseActivity host is not resumed. A
                    // null controller, a null activity or another activity type skips this check,
                    // and the retry then proceeds.
                    if (!((BusinessBaseActivity)controller.getActivity()).isActivityResumed()) {
                        return;
                    }
                }



                // State 3 is set only by onLoadFailed. A load still at -1, 0 or 1, or one that
                // succeeded with 2, is left alone.
                if (listener.getLoadState() ==  3) {
                    Logger.v("ImageViewerAdapter", "reCheckImageLoaded do at " + position);
                    loadImageData(view, position, 1);
                }
            }
        }, 500);
    }

    /**
     * 设置图片拖动手势监听
     *
     * @param tapListener
     */
    public void setTapListener(DoubleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The page is detached from the pager first, and then its bitmap is released.
        Logger.v("ImageViewerAdapter", "destroyItem position " + position);
        ((ViewGroup)container).removeView((View) object);

        // 移除后释放图片资源
        releaseImage((View)object);
    }

        /**
         * Only StaticDrawable and AnimatedDrawable bitmaps are recycled, and each only if not
         * already recycled. Any other drawable is just cleared by clearImage.
         */
        private void releaseImage(View view){

                ImprovedAsyncMultiTransformImageView imagview = (ImprovedAsyncMultiTransformImageView) view.findViewById(R.id.ImgViewPhoto);

            if ( imagview.getDrawable() != null ) {
                if  (imagview.getDrawable() instanceof com.tencent.component.cache.image.drawable.StaticDrawable  ) {
                    com.tencent.component.cache.image.drawable.StaticDrawable drawable=  (com.tencent.component.cache.image.drawable.StaticDrawable) imagview.getDrawable();

                    if( drawable != null && drawable.getBitmap() != null ) {
                        if( !drawable.getBitmap().isRecycled() ) {
                            drawable.getBitmap().recycle();
                        }
                    }

                    // The drawable is detached right after recycling so the view no longer refers
                    // to a recycled bitmap when it next draws.
                    imagview.setImageDrawable(null);
                }
                else if ( imagview.getDrawable() instanceof com.tencent.component.cache.image.drawable.AnimatedDrawable ) {
                    com.tencent.component.cache.image.drawable.AnimatedDrawable drawable=  (com.tencent.component.cache.image.drawable.AnimatedDrawable)imagview.getDrawable();

                    if( drawable != null && drawable.getBitmap() != null ){
                        if(  !drawable.getBitmap().isRecycled() ){
                            drawable.getBitmap().recycle();
                        }
                    }


                    imagview.setImageDrawable(null);
                }
            }

            imagview.clearImage();
        }




    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void setPrimaryItem(View container, int position, Object object) {
        // The controller's contentView always points at the page the pager currently treats as
        // primary.
        controller.contentView = ((View)object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Works only while scrollState is 1 (dragging). The page about to be revealed is reloaded
        // with flag 1, which forces RGB_565 and posts no retry. For example, with current index 4,
        // dragging toward 5 reports position 4 with a positive offset, so the page tagged 5
        // reloads. Dragging toward 3 reports position 3, so the page tagged 3 reloads.
        if (scrollState == 1) {
                if( position == controller.getViewState().getCurrentIndex() && positionOffsetPixels > 0) {
                    // 左翻页时才加载
                    int i = 0;
                    int count = controller.viewPager.getChildCount();
                    for ( i = 0; i < count; i ++) {
                        View child = controller.viewPager.getChildAt(i);
                        // The unboxing cast assumes each pager child was tagged with an Integer in
                        // instantiateItem.
                        int tag = (Integer)child.getTag();
                        if( tag == position + 1) {
                            Logger.v("ImageViewerAdapter", "");

                            ImprovedAsyncMultiTransformImageView imagview = (ImprovedAsyncMultiTransformImageView) child.findViewById(R.id.ImgViewPhoto);
                            if( imagview.getVisibility() !=  View.VISIBLE) {
                                imagview.setVisibility(View.VISIBLE);
                            }

                            Logger.v("ImageViewerAdapter", "onPageScrolled loadImageData " + (position +1));
                            loadImageData(child, position + 1, 1);
                        }
                    }
                }
                else if ( position == viewState.getCurrentIndex() - 1) {
                        // 右翻页时才加载
                    int i = 0;
                    int count = controller.viewPager.getChildCount();
                    for ( i = 0; i < count; i ++) {
                        View child = controller.viewPager.getChildAt(i);
                        int tag = (Integer)child.getTag();
                        if( tag == position) {
                            Logger.v("ImageViewerAdapter", "");


                            ImprovedAsyncMultiTransformImageView imagview = (ImprovedAsyncMultiTransformImageView) child.findViewById(R.id.ImgViewPhoto);
                            if( imagview.getVisibility() !=  View.VISIBLE) {
                                imagview.setVisibility(View.VISIBLE);
                            }

                            Logger.v("ImageViewerAdapter", "onPageScrolled loadImageData " + position );
                            loadImageData(child, position , 1);
                        }
                    }
                }

        }

    }

    @Override
    public void onPageSelected(int position) {
        // The title index moves by one in the direction of travel, compared against the old
        // current index, so it must be adjusted before setCurrentIndex. For example, with current
        // 4 and title 2, selecting 5 gives title 3. refreshTitle then wraps it into the
        // neighbouring group if it falls outside the current group.
        Logger.i("ImageViewerAdapter", "onPageSelected " + position);


        if (position > viewState.getCurrentIndex()) {
            Logger.v("ImageViewerAdapter", "next ");
            viewState.setTitleIndex(viewState.getTitleIndex() + 1);
        }
        else if (position < viewState.getCurrentIndex()) {
            Logger.v("ImageViewerAdapter", " prev ");

            viewState.setTitleIndex(viewState.getTitleIndex() - 1);
        }
        viewState.setCurrentIndex(position);
        viewState.setCurrentIndexOnly(position);
        viewState.refreshTitle();

        // 翻页完成后 激活当前page cache的资源 释放左右页资源
        {
            // Only the selected page and its two direct neighbours are touched. Pages further away
            // keep their textures.
            int i = 0;
            int count = controller.viewPager.getChildCount();
            for ( i = 0; i < count; i ++) {
                View child = controller.viewPager.getChildAt(i);
                int tag = (Integer)child.getTag();
                if( tag == position) {

                    ImprovedAsyncMultiTransformImageView imagview = (ImprovedAsyncMultiTransformImageView) child.findViewById(R.id.ImgViewPhoto);
                    if(imagview != null ) {
                        Logger.v("TileImageView", "prepareTextures " + position);
                        imagview.prepareTextures();
                    }
                }
                else if(tag == position + 1 || tag == position - 1) {

                    ImprovedAsyncMultiTransformImageView imagview = (ImprovedAsyncMultiTransformImageView) child.findViewById(R.id.ImgViewPhoto);
                    if(imagview != null ) {
                        Logger.v("TileImageView", "freeTextures " + tag);
                        imagview.freeTextures();
                    }
                }
            }


        }

        // This runs after the view state and the header title already reflect the new position.
        if (PageListener != null)
            PageListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 手指抬起
     */
    @Override
    public boolean onUp(MotionEvent ev) {

            // The lift of a finger reaches the gesture listener as onRelease. Like the other
            // gesture callbacks here, this one returns false.
            Logger.d("ImageViewerAdapter", "::: onUp ->" + ev);

        if (gestureListener != null) {
            gestureListener.onRelease(ev);
        }

        return false;
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        if (gestureListener != null) {
            gestureListener.onDown(ev);
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {

        Logger.d("ImageViewerAdapter", "::: onSingleTapUp ->" + ev);

        if (gestureListener != null) {
            gestureListener.onSingleTap(ev);
        }


        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent ev) {
        if (gestureListener != null) {
            gestureListener.onLongPress(ev);
        }

        return false;
    }

    /**
     * 单击确认，转给点击监听
     *
     * @param ev
     * @return 始终为 false
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent ev) {



            // Only tapListener hears confirmed single taps, while gestureListener receives the raw
            // single tap in onSingleTapUp.
            Logger.d("ImageViewerAdapter", "::: onSingleTapConfirmed ->" + ev);



        if (tapListener != null) {
            tapListener.onSingleTapConfirmed(ev);
        }

        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        // Every double-tap event reported here is passed to tapListener.onDoubleTap.
        Logger.d("ImageViewerAdapter", "::: onDoubleTapEvent ->" + ev);

        if (tapListener != null) {
            tapListener.onDoubleTap(ev);
        }

        return false;
    }

    /**
     * 加载图片,压缩缩放图片
     *
     * @param container
     * @param index
     * @param flag 0 为首次加载，1 为重新加载或预加载
     */
    private void loadImageData(final View container, int index, int flag) {

        // A null photo is only logged, and the page then stays without an image and without a
        // retry.
        Photo photo = this.viewState.getPhoto(index);


        if (photo == null) {

            Logger.w("ImageViewerAdapter", "position in  " + index);

        }
        else {

            Logger.v("ImageViewerAdapter", "loadImageData position in  " + index);


            final ImprovedAsyncMultiTransformImageView imageiew = (ImprovedAsyncMultiTransformImageView) container.findViewById(R.id.ImgViewPhoto);

            // A new listener is made for each load, and the delayed retry polls exactly this
            // instance, so an older load's state does not affect it.
            final PictureLoadListener listener = new PictureLoadListener(this, container, index, false);
            imageiew.getAsyncOptions().setHighQuality(false);
            imageiew.getAsyncOptions().setClipEnabled(true);
            imageiew.setImageLoadListener(listener);
            imageiew.setAsyncLoadEnabled( true );



            BusinessBaseApplication.getAppContext();

            // The decode size is whatever size holds after scaleToFit against maxSize, and it
            // becomes both the clip size and the base for the zoom range.
            ImageSize size = new ImageSize(photo.getWidth(), photo.getHeight());

            ImageSize maxSize = new ImageSize((int) (EnvUtil.getShortEdge() * screenScale), (int) (EnvUtil.getLongEdge() * screenScale));

            DensityUtil.scaleToFit(size, maxSize);



            ImageOptions imageOptions = new ImageOptions();
            imageOptions.width = size.width;
            imageOptions.height = size.height;
            imageiew.getAsyncOptions().setClipSize(imageOptions.width, imageOptions.height);

            // Cloud photos, GIFs and photos with a null uri always decode as RGB_565. Other local
            // photos use ARGB_8888 unless the decode area exceeds 3*1024*1024 = 3,145,728 pixels
            // or this is a reload. For example, 2160x1620 = 3,499,200 gives RGB_565, while
            // 1920x1440 = 2,764,800 gives ARGB_8888.
            if (photo instanceof CloudPhoto) {
                imageiew.getAsyncOptions().setImageConfig(Bitmap.Config.RGB_565);

                imageiew.setAsyncImage(((CloudPhoto) photo).getBigRemoteUrl());
            } else {
                String filePath = photo.getUri();
                if (filePath == null || filePath.endsWith(".gif")) {
                    imageiew.getAsyncOptions().setImageConfig(Bitmap.Config.RGB_565);
                } else {

                    // 如果尺寸很大直接就使用 节省内存的
                    if( imageOptions.width * imageOptions.height > 3*1024*1024 || flag >= 1) {
                        imageiew.getAsyncOptions().setImageConfig(Bitmap.Config.RGB_565);

                    }
                    else {
                        imageiew.getAsyncOptions().setImageConfig(Bitmap.Config.ARGB_8888);
                    }

                }
                imageiew.setAsyncImage(photo.getUri());
            }
            // A zero dimension is reported to the view as -1.
            imageiew.setImageWidth(photo.getWidth() == 0 ? -1 : photo.getWidth());
            imageiew.setImageHeight(photo.getHeight() == 0 ? -1 : photo.getHeight());

            if (photo.getWidth() != 0 && photo.getHeight() != 0 ) {
                // The maximum zoom is the square of original over decoded size on the photo's
                // longer axis. For example, a 4000-wide photo decoded at 2000 wide gives
                // (4000/2000)^2 = 4, and a photo decoded at full size gives 1.
                imageiew.setScaleRange(1, (photo.getWidth() > photo.getHeight() ? (float) photo.getWidth() / imageOptions.width * ((float) photo.getWidth() / imageOptions.width) : (float) photo.getHeight() / imageOptions.height * ((float) photo.getHeight() / imageOptions.height) ));
            }


            // Only first loads schedule the retry, so reloads do not chain further retries.
            if ( flag < 1) {
                postRecheck(container, index, listener);
            }
        }
    }


    public void setPageListener(PageSelectListener pageListener) {
        PageListener = pageListener;
    }

}
