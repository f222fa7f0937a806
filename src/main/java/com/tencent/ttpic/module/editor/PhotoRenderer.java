/*
 * GL renderer for the photo view. Each frame it runs at most one queued task, clears to the
 * background colour, draws the overlay photo or else the main photo, copies pixels into a snapshot
 * bitmap when one is set, and steps the zoom and fade animations. Rotation, flip and queued zoom
 * rects live here, and applyTransform reapplies them when the photo or surface size changes.
 * Gesture code and PhotoView read and write fields such as zoomLevel and startTime, and the
 * animation reads are guarded by the view's frameLock and animLock. More frames are requested
 * while tasks remain or an animation is running.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.micro.filter.GLSLRender;
import com.tencent.view.Photo;
import com.tencent.view.RendererUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// 照片渲染器 - 处理图片变换和特效呈现
class PhotoRenderer implements GLSurfaceView.Renderer {

    // 待办任务队列 - 存储待执行的渲染或处理任务
    final Vector pendingRunnables;

    // 视图矩形区域 - 表示照片显示区域
    final RectF photoRect;

    // 照片内容矩形区域 - 表示照片实际内容区域
    final RectF contentRect;

    // 缩放动画持续时间
    long animDuration;

    // 渐变效果起始时间 - 记录透明度渐变动画开始时间
    long fadeStartTime;

    // 渐变效果持续时间 - 控制透明度变化动画的时长
    long fadeDuration;

    RectF zoomRect;

    // 待执行的动作任务 - 保存渐变动画结束后需要执行的回调
    Runnable pendingAction;

    // 照片视图引用
    final PhotoView view;

    // 渲染上下文 - 管理渲染状态和资源
    RendererUtils.RenderContext renderContext;

    // 主照片 - 界面上显示的照片
    Photo photo;

    // 覆盖照片 - 存在时优先于主照片渲染
    Photo overlayPhoto;

    // 视图宽度 - 照片显示区域的宽度
    int viewWidth;

    // 视图高度 - 照片显示区域的高度
    int viewHeight;

    RectF animFromRect;

    RectF animToRect;

    RectF animCurrentRect;

    // 边框列表 - 存储待应用的缩放区域列表
    List frameList;

    // X 方向翻转值
    float flipX;

    // Y 方向翻转值
    float flipY;

    float fadeToAlpha;

    // 旋转角度值 - 当前照片的旋转角度
    float rotateAngle;

    float fadeFromAlpha;

    // 缩放动画开始时间
    long startTime;

    // 缩放级别
    float zoomLevel;

    // 水平位置
    int offsetX;

    // 垂直位置
    int offsetY;

    // 变换矩阵
    Matrix transformMatrix;

    // 截屏位图 - 存储截屏操作捕获的照片副本
    private Bitmap snapshotBitmap;

    // 截屏X坐标 - 记录截屏操作在X轴方向的位置
    private float snapshotX;

    // 截屏Y坐标 - 记录截屏操作在Y轴方向的位置
    private float snapshotY;

    // 构造器 - 初始化照片渲染器
    PhotoRenderer(PhotoView photoView) {
        // 初始化成员变量
        this.pendingRunnables = new Vector();
        // photoRect holds the current photo's size and is handed, as the same object, to the
        // view's state listener.
        this.photoRect = new RectF();
        this.contentRect = new RectF();
        this.frameList = new ArrayList();
        this.animFromRect = new RectF();
        this.animToRect = new RectF();
        this.animCurrentRect = new RectF();
        // -1 means no zoom animation; onDrawFrame animates only while startTime is above zero and
        // copies a snapshot only when it is zero or below.
        this.startTime = -1L;
        // fadeStartTime of -1 likewise means no fade is running.
        this.fadeStartTime = -1L;
        this.fadeDuration = -1L;
        this.zoomRect = new RectF();
        // Starts at zoom 1 with zero offsets; the pinch listener keeps zoomLevel between
        // PhotoView.midScale and PhotoView.overScale.
        this.zoomLevel = 1.0F;
        this.offsetX = 0;
        this.offsetY = 0;
        this.transformMatrix = new Matrix();
        this.snapshotBitmap = null;
        this.snapshotX = 0.0F;
        this.snapshotY = 0.0F;
        this.view = photoView;
    }

    // 设置覆盖照片 - 更新当前显示的照片并应用变换
    void setOverlayPhoto(Photo overlay) {
        // 如果没有照片，清除覆盖照片
        if (overlay == null) {
            // Clearing the overlay leaves contentRect and the fit set for it as they are.
            this.overlayPhoto = null;
            return;
        }
        // contentRect and the fit come from the overlay's size, replacing whatever transform the
        // main photo had in renderContext.
        this.overlayPhoto = overlay;

        // 设置宽度和高度信息
        this.contentRect.set(0.0F, 0.0F, overlay.width(), overlay.height());

        // 设置渲染方式（等比缩放-最大全部可见）
        RendererUtils.setRenderToFit(this.renderContext, overlay.width(), overlay.height(), this.viewWidth,
                this.viewHeight);
    }

    /**
     * 设置照片并可选择重置变换
     * @param photo 要显示的照片
     * @param animated 是否重置变换
     */
    void setPhotoAnimated(Photo photo, boolean animated) {
        // 更新视图大小
        boolean resized = updatePhotoSize(photo != null ? photo.width() : 0, photo != null ? photo.height() : 0);
        // 保存照片引用
        this.photo = photo;

        // 如果需要重置或调整了大小，则初始化缩放比例
        if (animated || resized) {
            // A new size also resets the view's scale, even when animated is false.
            this.view.initScale();
        }
        // 应用变换
        applyTransform(animated, resized);
    }

    // 更新视图尺寸 - 根据新照片尺寸更新视图尺寸
    boolean updatePhotoSize(int width, int height) {
        // photoRect holds the photo size; the surface size is in viewWidth and viewHeight.
        boolean sizeChanged;
        // Compare and set happen under the photoRect lock; a null photo counts as 0×0. E.g. a 0×0
        // rect and a 1024×768 photo return true, and a second call with the same size returns
        // false.
        synchronized (this.photoRect) {
            // 检查尺寸是否已更改
            sizeChanged = (this.photoRect.width() != width) || (this.photoRect.height() != height);

            // 如果尺寸已更改，更新视图矩形
            if (sizeChanged) {
                this.photoRect.set(0.0F, 0.0F, width, height);
            }
        }
        // 通知照片视图状态变化
        if (this.view.stateListener != null) {
            // Notified on every call, changed or not, with the live photoRect object.
            this.view.stateListener.onPhotoViewChange(this.photoRect);
        }

        return sizeChanged;
    }

    // 应用变换 - 根据当前状态应用适当的变换
    void applyTransform(boolean applyAnimation, boolean forceReset) {
        // 检查翻转、旋转和边框是否存在
        boolean hasFlip = (this.flipX != 0.0F) || (this.flipY != 0.0F);
        // Any rotation, flip or queued zoom rect counts as an active transform.
        boolean hasRotateOrFrame = (this.rotateAngle != 0.0F) || (hasFlip) || (this.frameList.size() > 0);

        // 如果需要动画且有变换存在或需要强制重置且无变换存在，则重置到适应模式
        if ((applyAnimation && hasRotateOrFrame) || (forceReset && !hasRotateOrFrame)) {
            // Reached when animating with a transform or forced with none; e.g. onSurfaceChanged
            // forces a reset, so an untransformed photo is refit while a rotated one goes to the
            // rotation branch below. With no photo, the transform state is kept.
            if (this.photo != null) {
                RendererUtils.setRenderToFit(this.renderContext, this.photo.width(), this.photo.height(), this.viewWidth,
                        this.viewHeight);
                this.rotateAngle = 0.0F;
                this.flipX = 0.0F;
                this.flipY = 0.0F;
                this.frameList.clear();
            }
        } else if (this.rotateAngle != 0.0F) {
            // Otherwise only the first of rotation, flip and zoom rect is reapplied, checked in
            // that order.
            setRotation(this.rotateAngle);
        } else if (hasFlip) {
            setFlip(this.flipX, this.flipY);
        } else if (this.frameList.size() > 0) {
            // Each call uses up the head of frameList; any further rects wait for later calls.
            setScaleRect((RectF) this.frameList.get(0));
            synchronized (this.frameList) {
                this.frameList.remove(0);
            }
        }
    }

    // 设置旋转 - 将照片旋转到指定角度
    void setRotation(float angle) {
        // Without a photo nothing changes, not even rotateAngle.
        if (this.photo != null) {
            RendererUtils.setRenderToRotate(this.renderContext, this.photo.width(), this.photo.height(), this.viewWidth,
                    this.viewHeight, angle);
            this.rotateAngle = angle;
        }
    }

    // 设置翻转 - 应用水平和垂直翻转
    void setFlip(float horizontal, float vertical) {
        // Follows the same null rule as setRotation; the stored values feed hasFlip in
        // applyTransform.
        if (this.photo != null) {
            RendererUtils.setRenderToFlip(this.renderContext, this.photo.width(), this.photo.height(), this.viewWidth, this.viewHeight, horizontal, vertical);
            this.flipX = horizontal;
            this.flipY = vertical;
        }
    }

    // 设置缩放区域 - 应用缩放到指定矩形区域
    void setScaleRect(RectF rect) {
        // Both branches apply the same scale; with neither photo nothing is scaled, but a render
        // is still requested.
        if (this.overlayPhoto != null) {
            RendererUtils.setRenderToScale(this.renderContext, rect);
        } else if (this.photo != null) {
            RendererUtils.setRenderToScale(this.renderContext, rect);
        }
        this.view.requestRender();
    }

    // 设置透明度 - 调整渲染透明度
    void setAlphaValue(int alpha) {
        // The int alpha goes to RendererUtils as given; unlike setScaleRect, no render is
        // requested.
        if (this.overlayPhoto != null) {
            RendererUtils.setRenderToAlpha(this.renderContext, alpha);
        } else if (this.photo != null) {
            RendererUtils.setRenderToAlpha(this.renderContext, alpha);
        }
    }

    // Renderer接口实现方法 - 渲染每一帧图像
    @Override
    public void onDrawFrame(GL10 gl) {
        // 执行待处理任务
        Runnable task = null;
        // Only one queued task runs per frame; e.g. three queued tasks take three frames, each
        // asking for the next.
        synchronized (this.pendingRunnables) {
            if (!this.pendingRunnables.isEmpty()) {
                task = (Runnable)this.pendingRunnables.remove(0);
            }
        }
        if (task != null) {
            task.run();
        }
        // Asks for another frame while tasks remain.
        if (!this.pendingRunnables.isEmpty()) {
            this.view.requestRender();
        }
        // 渲染背景颜色
        RendererUtils.renderBackground(this.view.backgroundColor);
        // 渲染照片纹理
        if ((this.overlayPhoto != null) && (this.view.inputEnabled)) {
            // Nothing is drawn over the background while view.inputEnabled is false;
            // EditSetPhotoCallback sets it to true once the photo is set.
            RendererUtils.renderTexture(this.renderContext, this.overlayPhoto.texture(), this.viewWidth, this.viewHeight);
        } else if ((this.photo != null) && (this.view.inputEnabled)) {
            RendererUtils.renderTexture(this.renderContext, this.photo.texture(), this.viewWidth, this.viewHeight);
        }
        // 处理截屏请求
        boolean needSnapshot = false;
        synchronized (this.view.frameLock) {
            // Pixels are read only into a live bitmap and only while no zoom animation runs.
            needSnapshot = (this.snapshotBitmap != null) && (!this.snapshotBitmap.isRecycled()) && (this.startTime <= 0L);
        }
        if (needSnapshot) {
            synchronized (this.snapshotBitmap) {
                GLSLRender.nativeRenderPixelToBitmap(this.snapshotBitmap, (int) this.snapshotX, (int) this.snapshotY);
            }
        }
        // 渲染循环控制
        boolean continueRender = false;
        synchronized (this.pendingRunnables) {
            continueRender = !this.pendingRunnables.isEmpty();
        }
        // 处理缩放动画
        synchronized (this.view.frameLock) {
            // startTime above zero means a zoom animation is running.
            if (this.view.renderer.startTime > 0L) {
                // t is elapsed time over animDuration; past 1 it is clamped and startTime reset,
                // so this frame draws the end state and later frames skip the block.
                float t = (float)(SystemClock.uptimeMillis() - this.view.renderer.startTime) / (float)this.view.renderer.animDuration;
                if (t > 1.0F) {
                    this.view.renderer.startTime = -1L;
                    t = 1.0F;
                }
                // Ease-out curve t' = 1 - (1 - t)², e.g. t = 0.5 gives 0.75.
                t = 1.0F - (1.0F - t) * (1.0F - t);
                PhotoView.stepRectAnimation(this.view, t);
                // Keeps frames coming through the last animation step.
                continueRender = true;
            }
        }
        // 处理透明度渐变动画
        synchronized (this.view.animLock) {
            if (this.view.renderer.fadeStartTime > 0L) {
                // The fade uses the same timing as the zoom, with fadeStartTime and fadeDuration.
                float t = (float)(SystemClock.uptimeMillis() - this.view.renderer.fadeStartTime) / (float)this.view.renderer.fadeDuration;
                if (t > 1.0F) {
                    this.view.renderer.fadeStartTime = -1L;
                    // pendingAction is posted with view.post on the frame that ends the fade; it
                    // is not cleared here.
                    if (this.pendingAction != null) {
                        this.view.post(this.pendingAction);
                    }
                    t = 1.0F;
                }
                t = 1.0F - (1.0F - t) * (1.0F - t);
                // The same ease-out value drives the alpha update.
                this.view.updateAlphaAnimation(t);
                continueRender = true;
            }
        }
        if (continueRender) {
            this.view.requestRender();
        }
    }

    // 当几何图形更改时调用
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        // A surface resize refits an untransformed photo and reapplies any rotation, flip or zoom
        // rect for the new size.
        applyTransform(false, true);
    }

    // 当surface创建时调用
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // renderContext stays null until the surface is created here; each new surface gets a new
        // frame and program.
        RendererUtils.createFrame();
        this.renderContext = RendererUtils.createProgram();
    }
}
