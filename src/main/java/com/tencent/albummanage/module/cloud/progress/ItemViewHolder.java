/*
 * Caches the views of one progress row so ProgressAdapter.getView can rebind a recycled row, found
 * through the view's tag, without looking its children up again.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.component.widget.AsyncImageView;

class ItemViewHolder {
	AsyncImageView thumb;
	TextView stateText;
	TextView currentProgressText;
	TextView totalProgressText;
	ProgressBar progressBar;
	Button cancelButton;
	TextView retryButton;

	final ProgressAdapter adapter;

	ItemViewHolder(ProgressAdapter adapter) {
		this.adapter = adapter;
	}

}
