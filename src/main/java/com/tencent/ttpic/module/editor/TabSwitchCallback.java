/*
 * Animation callback for switching tool tabs. When the slide-in ends it picks an immersive flag
 * and a tab height from tabId, adjusts the content layout unless the id is 3, and tells the tool
 * controller the tool opened. When sliding out it hides the action bar at the start and moves the
 * content up by the tab bar height at the end.
 */
package com.tencent.ttpic.module.editor;

import android.widget.RelativeLayout;

import com.tencent.albummanage.R;
import com.tencent.ttpic.util.AnimationCallback;
import com.tencent.ttpic.util.AnimationHelper;
import com.tencent.ttpic.util.MediaStoreUtils;

class TabSwitchCallback implements AnimationCallback {
    final PhotoEditor editor;
    final int tabId;

    TabSwitchCallback(PhotoEditor editor, int id) {
        this.editor = editor;
        this.tabId = id;
    }

    @Override
    public void onSlideInEnd() {
        boolean immersive = false;
        int tabHeight;

        // Id 3 is the literal that EditSetPhotoCallback passes to openTool in direct tool mode; it
        // is tested before the resource ids.
        if (this.tabId == 3) {
            immersive = true;
            tabHeight = 0;
        } else if (this.tabId == R.id.editor_btn_filter) {
            // The filter tab reserves a fifth of the bar, e.g. a 100 px bar gives 20 px, and the
            // cast drops any fraction.
            tabHeight = (int) (0.2F * editor.tabBarHeight);
        } else if (this.tabId == R.id.editor_btn_adjust) {
            tabHeight = editor.tabBarHeight;
        } else if (this.tabId == R.id.editor_btn_blur) {
            immersive = true;
            tabHeight = 0;
        } else {
            tabHeight = 0;
        }

        // 工具 3 不调整布局
        if (this.tabId != 3) {
            editor.findViewById(R.id.editor_tab_bar);
            // The blur tab is immersive with height 0; other ids that match nothing get height 0
            // without immersive.
            editor.contentLayout.adjustLayout(immersive, tabHeight);
        }

        // Called for every id, 3 included.
        editor.toolController.onToolOpened(tabId);
    }

    @Override
    public void onSlideOutStart() {
        editor.hideActionBar();
    }

    @Override
    public void onSlideOutEnd() {
        // With property animation the content slides up by tabBarHeight, using the shared duration
        // and interpolator; otherwise the margins move it at once, with no animation.
        if (MediaStoreUtils.supportsPropertyAnimation()) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(editor.contentLayout).setDuration(AnimationHelper.slideDuration).setInterpolator(AnimationHelper.accelerateInterpolator).translationY(-editor.tabBarHeight).start();
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) editor.contentLayout.getLayoutParams();
            // Equal and opposite margins shift the layout up by the bar height while keeping its
            // size.
            lp.topMargin = -editor.tabBarHeight;
            lp.bottomMargin = editor.tabBarHeight;
            editor.contentLayout.setLayoutParams(lp);
        }
    }
}
