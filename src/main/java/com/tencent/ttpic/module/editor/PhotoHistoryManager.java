/*
 * Holds the undo, redo and pending stacks of edit actions and renders them over a source photo.
 * Rendering alternates between two cache photos: step i reads the slot step i-1 wrote, or the
 * source for step 0, and writes the other slot, so the newest result sits in
 * renderCache[otherIndex(top)]. Work that touches photos or the stacks through tasks is queued
 * with photoView.postRunnable, and results and stack-state notices go back through photoView.post.
 * The aborted flag, set by pauseRendering and cleared by resumeRendering, stops replay loops and
 * makes setSourceBitmap fail at once.
 */
package com.tencent.ttpic.module.editor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.tencent.albummanage.R;
import com.tencent.ttpic.module.editor.model.CropEditAction;
import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.util.effect.PhotoFilter2;
import com.tencent.view.Photo;

import java.util.Stack;

// 照片编辑历史管理器 - 管理编辑操作的撤销/重做功能
public class PhotoHistoryManager {

    // 日志标签
    private static final String TAG = PhotoHistoryManager.class.getSimpleName();

    // 历史栈 - 存储已执行的编辑操作
    final Stack<EditAction> undoStack = new Stack<EditAction>();

    // 还原栈 - 存储被撤销的操作
    final Stack<EditAction> redoStack = new Stack<EditAction>();

    // 临时栈 - 存储未提交的编辑操作
    final Stack<EditAction> pendingStack = new Stack<EditAction>();

    // 原始照片数据
    Photo sourcePhoto;

    // 双缓冲渲染缓存 (索引0/1交替，支持撤销/重做)
    final Photo[] renderCache = new Photo[2];

    // 缓存照片
    Photo cachedPhoto;

    // 是否包含最后一步操作
    boolean includeLast = true;

    // 是否正在渲染
    boolean rendering = false;

    // 是否中断渲染
    volatile boolean aborted;

    // 渲染最后一步后传给视图的标志
    boolean showResult = true;

    // 图片视图引用
    final PhotoView photoView;

    // 编辑器回调接口
    final StackListener editorCallback;

    // 视图过渡控制器
    PhotoTransitionController zoomHelper;

    // 供其他类调用 renderTopStep
    final void applyTopAction(boolean animated) {
        renderTopStep(animated);
    }

    public PhotoHistoryManager(PhotoView photoView, StackListener stackListener) {
        this.photoView = photoView;
        this.editorCallback = stackListener;
        this.zoomHelper = new PhotoTransitionController(photoView);
    }

    // 创建渲染缓存 - 创建与另一个缓存大小相同的照片实例
    private void createCache(int index) {
        // ^ 0x1 取另一个缓存的索引
        int cacheIndex = (index ^ 0x1);
        // 创建同样大小的照片实例
        this.renderCache[index] = Photo.create(this.renderCache[cacheIndex].width(), this.renderCache[cacheIndex].height());
    }

    // 渲染操作历史 - 按顺序执行所有编辑操作并更新显示
    final void renderHistory() {
        // 清除渲染缓存
        for (int i = 0;i < this.renderCache.length;i++) {
            // Both slots are cleared and dropped, so with no source photo no cache is left and
            // later renderStep calls return null.
            if (this.renderCache[i] != null) {
                this.renderCache[i].clear();
                this.renderCache[i] = null;
            }
        }
        // 如果源照片存在，开始渲染
        if (this.sourcePhoto != null) {
            // Slot 0 takes the source size and createCache(1) copies slot 0's size, so these two
            // lines must stay in this order.
            this.renderCache[0] = Photo.create(this.sourcePhoto.width(), this.sourcePhoto.height());
            createCache(1);
            // rendering is true only during this replay; pauseRendering and resumeRendering pause
            // or resume the view only while it is false.
            this.rendering = true;
            Photo sourcePhoto = this.sourcePhoto;
            // Every step is reset first, including a top step that includeLast leaves out of the
            // replay.
            int count = undoStack.size();
            // 渲染前重置所有步骤
            for (int i = 0;i < count;i++) {
                ((EditAction)undoStack.get(i)).reset();
            }
            // 渲染编辑步骤
            count = this.includeLast ? undoStack.size() : undoStack.size() - 1;
            // Replays the steps in order and stops early once aborted is set; with no steps to run
            // tempPhoto stays the source, e.g. an empty stack shows the source photo.
            int i = 0;
            Photo tempPhoto = sourcePhoto;
            while (i < count && !this.aborted) {
                tempPhoto = renderStep(this.undoStack, i);
                i += 1;
            }
            // 结束渲染并更新显示
            this.rendering = false;
            // An aborted replay sends nothing to the view.
            if (!this.aborted) {
                // includeLast doubles as the second argument of setPhotoAnimated.
                this.photoView.setPhotoAnimated(tempPhoto, this.includeLast);
            }
            // Requests a collection after the replay, since both old caches were dropped above.
            System.gc();
        }
    }

    // 渲染最后一步操作 - 应用栈顶步骤并显示结果
    private void renderTopStep(boolean animated) {
        // 如果有操作历史，渲染最后一步
        if (!this.undoStack.empty()) {
            // Renders only the top step from the slot its predecessor wrote, so earlier results
            // must still be in the caches; e.g. with three steps, step 2 reads slot 0 and writes
            // slot 1.
            Photo photo = renderStep(this.undoStack, this.undoStack.size() - 1);
            // 设置照片到视图
            if (animated && (!this.aborted)) {
                // With animated false, or once aborted is set, the result is rendered into the
                // cache but not sent to the view.
                this.photoView.setPhotoAnimated(photo, this.showResult);
            }
            // Marks the top step as included so getCurrentPhoto returns its result.
            this.includeLast = true;
        }
        // 建议系统进行垃圾回收
        System.gc();
    }

    // 渲染单步操作 - 返回渲染后的照片结果
    private Photo renderStep(Stack stack, int step) {
        Photo photo = null;
        Photo from = null;
        // Target slot for this step; e.g. step 0 writes slot 1 from the source, step 1 reads slot
        // 1 and writes slot 0, and step 2 reads slot 0 and writes slot 1.
        int nextIdx = otherIndex(step);

        if (step > 0) {
            int tempIdx = nextIdx ^ 0x1;
            from = this.renderCache[tempIdx];
        } else {
            from = this.sourcePhoto;
        }
        // 如果没有源照片，或者目标缓存为空，则不执行
        if (from != null && this.renderCache[nextIdx] != null) {

            // 如果目标缓存与源照片尺寸不一致，就重新创建缓存
            if (!this.renderCache[nextIdx].matchDimension(from)) {
                // For step > 0 the rebuilt target takes from's size, because createCache reads the
                // other slot; for step 0 it takes slot 0's size, not the source's.
                this.renderCache[nextIdx].clear();
                createCache(nextIdx);
            }

            // markApplied runs only if apply returns; on OutOfMemoryError the target gets a plain
            // copy of from, so that step shows no effect and stays unmarked.
            try {
                // 对 from 照片执行操作并保存到目标缓存中
                ((EditAction)stack.get(step)).apply(from, this.renderCache[nextIdx]);
                ((EditAction)stack.get(step)).markApplied();

            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                // 内存不足时直接复制源照片
                this.renderCache[nextIdx].copy(from);
            }
            // photo is null only when from or the target slot is missing.
            photo = this.renderCache[nextIdx];
        }
        return photo;
    }

    // 获取另一个索引 - 索引0和1交替使用
    final int otherIndex(int index) {
        // Equals index ^ 1 for non-negative values; e.g. 0 gives 1, 1 gives 0, and 3 gives 0.
        return (index + 1) % 2;
    }

    // 发送回调结果 - 在主线程中执行回调方法
    final void postCallback(ResultCallback callback, boolean result) {
        // Results of queued tasks go back through photoView.post rather than the postRunnable
        // queue.
        this.photoView.post(new BooleanCallbackTask(this, callback, result));
    }

    // 通知状态变化 - 通知撤销/重做状态已更改
    final void notifyStateChanged() {
        // Called by commitPending and clearHistory after they change the stacks; StackNotifier
        // gets this manager.
        this.photoView.post(new StackNotifier(this));
    }

    // 检查是否可以撤销 - 判断历史栈是否为空
    public boolean canUndo() {
        return !this.undoStack.isEmpty();
    }

    // 检查是否可以重做 - 判断还原栈是否为空
    public boolean canRedo() {
        return !this.redoStack.isEmpty();
    }

    // 请求截图 - 截取当前画面并回调缓存图像
    public void requestSnapshot(BitmapCallback callback) {
        // The callback fires later from the queued SaveBitmapTask, not during this call.
        this.photoView.postRunnable(new SaveBitmapTask(this, callback));
    }

    // 设置源图片 - 设置要编辑的原始图片
    public void setSourceBitmap(Bitmap bitmap, ResultCallback callback, String source) {
        // 渲染已中断时直接回调失败
        if (this.aborted) {
            // While aborted, the callback gets false at once on the caller's thread and the bitmap
            // is never queued; a null callback is allowed.
            if (callback != null) {
                callback.onResult(false);
            }

        } else  {
            this.photoView.postRunnable(new CreatePhotoTask(this, bitmap, callback));
        }
    }

    // 添加新的操作步骤 - 将操作添加到历史栈
    public void pushStep(EditAction action) {
        // onPushed runs right away on the calling thread; the rest happens later in the queued
        // PushActionTask.
        action.onPushed(this);
        photoView.postRunnable(new PushActionTask(this, action));
    }

    // The panels' names for pushStep; a step already in the history is not pushed again.
    public void setFilter(EditAction step) {
        // Stack.contains compares with equals, so a step equal to one already in undoStack is
        // skipped too.
        if (!this.undoStack.contains(step)) {
            pushStep(step);
        }
    }

    /**
     * Uses the same duplicate check and push as setFilter.
     */
    public void setPaintData(EditAction step) {
        setFilter(step);
    }

    // 预览叠加滤镜 - 视图显示经过滤镜处理的当前照片，null 恢复显示当前照片
    public void setOverlayFilter(PhotoFilter2 filter, boolean animated) {
        this.photoView.postRunnable(new OverlayFilterTask(this, filter, animated));
    }

    // 当前预览照片
    public Photo getPreview() {
        // Returns the same photo as getCurrentPhoto, which is either the source or a cache slot.
        return getCurrentPhoto();
    }

    // 提交所有待处理的操作 - 将临时栈的操作转移到还原栈
    public void commitPending() {
        // Popping reverses the order: pending [a, b] with b on top ends in redoStack with a on
        // top.
        while (!this.pendingStack.empty()) {
            this.redoStack.push(this.pendingStack.pop());
        }
        notifyStateChanged();
    }

    // 丢弃所有待处理的操作 - 清理临时栈并释放资源
    public void discardPending() {
        // Each dropped action is released; unlike commitPending, no state change is notified.
        while (!this.pendingStack.empty()) {
            // 清理资源
            ((EditAction)this.pendingStack.pop()).release();
        }
    }

    // 应用编辑效果 - 创建并执行编辑操作
    public void applyEffect(PhotoFilter2 filter, boolean applyFlag, boolean renderFlag, ResultCallback callback) {
        // The filter, both flags and the callback go to ExecuteActionTask unchanged; nothing is
        // applied until that task runs.
        photoView.postRunnable(new ExecuteActionTask(this, filter, applyFlag, renderFlag, callback));
    }

    // 在渲染线程执行撤销任务并通知回调
    public void undo(ResultCallback callback, boolean keepForRedo) {
        // The stacks change only when UndoTask runs, so canUndo can still return true right after
        // this call.
        this.photoView.postRunnable(new UndoTask(this, keepForRedo, callback));
    }

    // 在渲染线程执行重做任务并通知回调
    public void redo(ResultCallback callback) {
        this.photoView.postRunnable(new RedoTask(this, callback));
    }

    // 暂停渲染 - 中断当前渲染并暂停视图
    public boolean pauseRendering() {
        // Returns true when a replay was running and the view was left unpaused, and false when
        // the view was paused.
        boolean result = true;
        // Set first, so a running renderHistory loop stops at its next step; aborted is volatile,
        // so that loop sees the write.
        this.aborted = true;
        // 清除渲染队列
        this.photoView.clearRunnables();
        // 清除渲染缓存
        this.photoView.queueEvent(new ClearCacheTask(this));
        // 如果不在渲染，暂停视图
        if (!this.rendering) {
            this.photoView.onPause();
            result = false;
        }
        return result;
    }

    // 恢复渲染 - 恢复渲染操作
    public boolean resumeRendering() {
        // Returns true only if it resumed the view; aborted is cleared either way, after the
        // resume.
        boolean result = false;
        if (!this.rendering) {
            this.photoView.onResume();
            result = true;
        }
        this.aborted = false;
        return result;
    }

    // 获取图片视图 - 返回关联的视图对象
    public PhotoView getPhotoView() {
        return this.photoView;
    }

    // 检查是否有历史记录 - 判断是否有可撤销的操作
    public boolean hasHistory() {
        // Same test as canUndo.
        return !this.undoStack.isEmpty();
    }

    // 检查顶层步骤是否已就绪 - 判断上一步操作是否完成
    public boolean isTopStepReady() {
        EditAction action = (EditAction)this.undoStack.peek();
        // 操作为空时视为未就绪
        return (action != null) && (action.isReady());
    }

    // 更新裁剪矩形 - 更新裁剪操作的最终矩形区域
    public void updateCropRect() {
        if ((!this.undoStack.isEmpty())) {
            EditAction action = (EditAction)this.undoStack.get(this.undoStack.size() - 1);
            if ((action instanceof CropEditAction )) {
                // The slot that holds the top step's result; e.g. three steps give otherIndex(2) =
                // 1.
                int index = otherIndex(this.undoStack.size() - 1);
                RectF rect = ((CropEditAction)action).getRect();
                // A null rect shows that result at once; otherwise a queued RectTransitionTask
                // moves to the rect.
                if (rect == null) {
                    this.photoView.setPhotoAnimated(this.renderCache[index], true);
                } else {
                    // 执行裁剪操作
                    this.photoView.postRunnable(new RectTransitionTask(this, rect, index));
                }
            }
        }
    }

    // 获取当前照片 - 返回当前预览的照片
    public Photo getCurrentPhoto() {
        // includeLast true points at the top step, false at the one before it; e.g. two steps with
        // includeLast false give index 0 and slot 1, and any index below zero returns the source.
        int index = this.undoStack.size() - (this.includeLast ? 1 : 2);
        return index < 0 ? this.sourcePhoto : this.renderCache[otherIndex(index)];
    }

    // 处理工具栏按钮点击 - 处理非特殊工具的按钮
    public void onToolbarButton(int buttonId) {
        // The crop, rotate and frame buttons do not queue ShowLastPageTask.
        if ((buttonId != R.id.editor_btn_crop) && (buttonId != R.id.editor_btn_rotate) && (buttonId != R.id.editor_btn_frame)) {
            this.photoView.postRunnable(new ShowLastPageTask(this));
        }
    }

    /**
     * 工具切换回调 - 处理工具栏标签切换
     * @param skipAnimation 是否强制切换
     * @param toolId 工具ID
     * @param exiting 是否正在退出
     */
    public void onToolSwitch(boolean skipAnimation, int toolId, boolean exiting) {
        // skipAnimation overrides the crop, rotate and frame exclusion; e.g. switching to crop
        // with skipAnimation true still queues ShowPageTask.
        if ((skipAnimation) || ((toolId != R.id.editor_btn_crop) && (toolId != R.id.editor_btn_rotate)
                && (toolId != R.id.editor_btn_frame))) {
            this.photoView.postRunnable(new ShowPageTask(this, skipAnimation, exiting));
        }
    }

    // 设置渲染最后一步后传给视图的标志
    public void setShowResult(boolean show) {
        this.showResult = show;
    }

    // 清空所有历史记录 - 清除所有撤销和重做的操作
    public void clearHistory() {
        // 清理重做栈
        while (!this.redoStack.empty()) {
            ((EditAction) this.redoStack.pop()).release();
        }

        // 清理撤销栈
        while (!this.undoStack.empty()) {
            // Undo steps are released and then reset, redo steps are only released, and
            // pendingStack is left as it is.
            EditAction action = (EditAction) this.undoStack.pop();
            // 释放资源
            action.release();
            // 重置状态
            action.reset();
        }
        // 通知状态变化
        notifyStateChanged();
    }

}
