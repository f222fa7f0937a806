/*
 * Holds the header row's icon, status text and operate button views for reuse.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.widget.ImageView;
import android.widget.TextView;

class TaskHeaderViewHolder {
	ImageView icon;
	TextView countText;
	TextView operateButton;
}
