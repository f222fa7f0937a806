/*
 * Caches the ten views of one album row in final fields, so a recycled row can be rebound without
 * looking its views up again.
 */
package com.tencent.albummanage.module.local.album.local;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.widget.AsyncImageView;

/**
 * The views of one album row, looked up once when the row is inflated.
 */
class AlbumViewHolder {
    final View background;
    final TextView title;
    final ImageView positionIcon;
    final TextView sizeText;
    final TextView countText;
    final TextView timeText;
    final AsyncImageView cover;
    final CheckBox checkBox;
    final View arrow;
    final View editMask;

    /**
     * Takes the views in field order; because every field is final, a holder stays tied to one row
     * view for its whole life and cannot be repointed.
     */
    AlbumViewHolder(View background, TextView title, ImageView positionIcon, TextView sizeText,
            TextView countText, TextView timeText, AsyncImageView cover, CheckBox checkBox,
            View arrow, View editMask) {
        this.background = background;
        this.title = title;
        this.positionIcon = positionIcon;
        this.sizeText = sizeText;
        this.countText = countText;
        this.timeText = timeText;
        this.cover = cover;
        this.checkBox = checkBox;
        this.arrow = arrow;
        this.editMask = editMask;
    }
}
