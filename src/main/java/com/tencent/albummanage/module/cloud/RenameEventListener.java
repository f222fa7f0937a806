/*
 * Renames an event by moving its photos to a new event time with the new name attached. The target
 * starts from the largest event time above the current one and below current + 36000, or from the
 * current time if no event falls in that range. It is then passed through
 * PhotosEntity.getUniqueTime before the move is sent.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.model.entity.PhotosEntity;
import com.tencent.albummanage.util.Logger;

import java.util.HashMap;
import java.util.List;

class RenameEventListener implements OnRenameListener {
	final CloudMainFragment owner;

	RenameEventListener(CloudMainFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRename(CloudEvent groupItem, String name, List oldEvents) {
		Logger.d("CloudMainFragment",
				"change name from " + groupItem.getEventName() + " to " + name);
		long currentGroupTime = groupItem.getEventTime();
		long maxTime = currentGroupTime;
		for (int i = 0; i < owner.cloudEvents.size(); i++) {
			CloudEvent group = (CloudEvent) owner.cloudEvents.get(i);
			long groupTime = group.getEventTime();
			// Example: current 1000 with events at 900, 1200, 5000 and 40000. 900 is not above the
			// maximum and 40000 is not below 37000, so maxTime ends at 5000. The renamed event
			// itself is skipped because its time equals the starting maxTime.
			if (groupTime <= maxTime || groupTime >= currentGroupTime + 36000) {
				continue;
			}
			maxTime = groupTime;
		}
		Logger.d("CloudMainFragment",
				"change name current time " + currentGroupTime
						+ " , max time of that day " + maxTime);
		long orig = PhotosEntity.getUniqueTime(maxTime);
		CloudHelper.movePhoto(currentGroupTime, orig, name, true, new HashMap(),
				new RenameEventCallback(this, groupItem, orig, oldEvents));
	}
}
