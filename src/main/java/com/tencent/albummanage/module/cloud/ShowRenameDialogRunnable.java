/*
 * Opens the rename dialog for one item after EventRenameClickListener's delay. The callback and
 * validator it builds keep a reference to this runnable and read the item position through it. The
 * dialog y comes from locations[0], and selection mode from adapter.editMode.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.util.Logger;

class ShowRenameDialogRunnable implements Runnable {
	ShowRenameDialogRunnable(EventRenameClickListener outer, View item, int position, TextView eventNameView, int[] outValue) {
		this.outer = outer;
		this.view = item;
		this.position = position;
		this.eventNameView = eventNameView;
		this.locations = outValue;
	}

	final EventRenameClickListener outer;
	final View view;
	final int position;
	final TextView eventNameView;
	/**
	 * A one-element array shared with the click listener, holding the dialog y.
	 */
	final int[] locations;

	@Override
	public void run() {
		Logger.log("CloudListAdapter", "delay run");
		if (view == null) {
			Logger.log("CloudListAdapter", "the view to rename has gone, skip it");
			return;
		}

		RenameCallback renameCallback = new RenameCallback(this);
		RenameEditSetup editReceiver = new RenameEditSetup(this);
		new RenameDialog(eventNameView.getContext(), eventNameView, locations[0], renameCallback, editReceiver, outer.adapter.editMode).show();
		// The refresh redraws the list so the item shows its selected state.
		outer.adapter.notifyDataSetChanged();
	}
}
