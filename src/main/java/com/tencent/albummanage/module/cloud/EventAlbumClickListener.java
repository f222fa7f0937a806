/*
 * Opens the photo list screen for a clicked event and passes every event held in the list view's
 * store, so that screen has the whole set. Event times, as strings, become ALBUM_IDS, and the
 * names go into ALBUM_TITLES at matching indices. ALBUM_INDEX is the clicked event's place in that
 * list, found by matching its time string; indexOf gives -1 if the store lacks it. The slide
 * transition is applied only when context is an Activity.
 */
package com.tencent.albummanage.module.cloud;

import android.app.Activity;
import android.content.Intent;

import com.tencent.albummanage.R;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.module.cloud.album.CloudPhotoListActivity;
import com.tencent.albummanage.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

class EventAlbumClickListener implements OnEventClickListener {
	final CloudMainFragment owner;

	EventAlbumClickListener(CloudMainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onEventClick(CloudEvent groupItem) {
		Logger.d("CloudMainFragment", "onEventAlbumClick "
				+ groupItem.getEventTime());
		ArrayList<String> eventList = new ArrayList<String>();
		ArrayList<String> nameList = new ArrayList<String>();
		for (Iterator iterator = owner.listView.getEventStore().getEvents()
				.iterator(); iterator.hasNext();) {
			CloudEvent event = (CloudEvent) iterator.next();
			eventList.add(Long.toString(event.getEventTime()));
			nameList.add(event.getEventName());
		}
		Intent intent = new Intent(owner.context, CloudPhotoListActivity.class);
		intent.putExtra("IS_EVENT", true);
		intent.putStringArrayListExtra("ALBUM_IDS", eventList);
		intent.putStringArrayListExtra("ALBUM_TITLES", nameList);
		intent.putExtra("ALBUM_INDEX", eventList.indexOf(Long
				.toString(groupItem.getEventTime())));
		intent.putExtra("TIMEPOINT", System.currentTimeMillis());
		owner.context.startActivity(intent);
		if (owner.context instanceof Activity) {
			((Activity) owner.context).overridePendingTransition(
					R.anim.right_in, R.anim.left_out);
		}
	}
}
