/*
 * Handles clicks in the frame list. Position 0 opens the "more" entry, and it passes whether that
 * item's second image is visible. Every other position loads the frame at that list position.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;

import com.tencent.ttpic.util.imagepair.ImageViewPair;

import it.sephiroth.android.library.widget.AdapterView;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final FramePanel panel;

    FrameItemClickListener(FramePanel framePanel) {
        panel = framePanel;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        if (position == 0) {
            ImageViewPair pair = (ImageViewPair) view.getTag();
            // The tag of the first row holds an image pair, and the visibility of the second image
            // decides the dot flag.
            boolean showDot = pair.second.getVisibility() == View.VISIBLE;
            panel.editor.onClickMoreButton("frame", showDot);
        } else {
            panel.loadFrameAt(position);
            panel.suppressSelection = false;
        }
    }
}
