/*
 * Keeps the cloud events and a flat list of display rows built from them, grouped by year and
 * month. setEvents rebuilds the rows. Each row reports selection and expansion changes to a
 * SelectionItemListener, which rescans every row to refresh the noneSelected, allSelected and
 * anyExpanded flags. Rename and merge first take a serialized deep copy of all events and return
 * it, so callers receive the state as it was before the change.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CloudEventManager {

	/**
	 * Display rows produced by groupByDate. setEvents clears and refills this list in place, and
	 * SelectionItemListener scans it directly.
	 */
	List<CloudGroupItem> items = new ArrayList<CloudGroupItem>();

	private List<CloudEvent> events;

	/**
	 * Shared by every row this manager creates, so a change to any row recomputes the three flags
	 * below.
	 */
	private ItemChangeListener itemListener = new SelectionItemListener(this);

	/**
	 * Summary flags written only by SelectionItemListener. setEvents does not recompute them, so
	 * after new rows are built they keep their old values until some row changes.
	 */
	boolean noneSelected = true;
	boolean allSelected = false;
	boolean anyExpanded = false;

	boolean isAnyExpanded() {
		return anyExpanded;
	}

	/**
	 * index must name an existing row, because getItem returns null past the end.
	 */
	void setItemSelected(int index, boolean selected) {
		CloudGroupItem selectionItem = getItem(index);
		selectionItem.setSelected(selected);
	}

	/**
	 * Returns null when index is at or past the end; a negative index reaches items.get and
	 * throws.
	 */
	CloudGroupItem getItem(int index) {
		CloudGroupItem selectionItem = null;
		if (index < items.size()) {
			selectionItem = items.get(index);
		}
		return selectionItem;
	}

	/**
	 * Changes the name on the row's event in place and returns the deep copy taken just before,
	 * which still holds the old name.
	 */
	List<CloudEvent> renameEvent(int index, String newName) {
		List<CloudEvent> oldEvents = copyEvents();
		CloudGroupItem selectionItem = getItem(index);
		selectionItem.getEvent().setEventName(newName);
		return oldEvents;
	}

	// Deep-copies the events by serializing and deserializing each one
	private List<CloudEvent> copyEvents() {
		List<CloudEvent> oldEvents = new ArrayList<CloudEvent>();
		for (CloudEvent event : events) {
			ByteArrayInputStream bis = null;
			ObjectInputStream ois = null;
			ObjectOutputStream oos = null;
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				oos = new ObjectOutputStream(bos);
				oos.writeObject(event);
				bis = new ByteArrayInputStream(bos.toByteArray());
				ois = new ObjectInputStream(bis);
				CloudEvent oldEvent = (CloudEvent) ois.readObject();
				oldEvents.add(oldEvent);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} finally {
				try {
					if (ois != null)
						ois.close();
					if (bis != null)
						bis.close();
					if (oos != null)
						oos.close();
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return oldEvents;
	}

	/**
	 * With expanded true, opens row index and closes every other row; with false, closes only that
	 * row. Each setExpanded call notifies the listener, so anyExpanded is current afterwards.
	 */
	void selectExclusive(int index, boolean expanded) {
		if (expanded) {
			for (int i = 0; i < getItemCount(); i++) {
				if (i != index) {
					getItem(i).setExpanded(false);
				} else {
					getItem(i).setExpanded(true);
				}
			}
		} else {
			getItem(index).setExpanded(false);
		}
	}

	List<CloudEvent> mergeGroupPhotos(int position) {
		List<CloudEvent> oldEvents = copyEvents();

		// This is the target event's own photo list, so the addAll below grows it in place.
		ArrayList backupPhotos = items.get(position).getEvent()
				.getPhotos();
		CloudEvent event = items.get(position).getEvent();
		// Appends the photos of every selected row to the target, and photoNum rises by the size
		// of each added batch.
		for (CloudGroupItem item : items) {
			if (item.isSelected()) {
				ArrayList newBackupPhotos = item.getEvent()
						.getPhotos();
				backupPhotos.addAll(newBackupPhotos);
				event.setPhotos(backupPhotos);
				event.setPhotoNum(event.getPhotoNum() + newBackupPhotos.size());
			}
		}
		// Keeps the events of unselected type 1 and type 2 rows only. Year headers (type 0) and
		// the footer (type 3) hold events that a month row already carries, so including them
		// would repeat events.
		List<CloudEvent> remainingEvents = new ArrayList<CloudEvent>();
		for (CloudGroupItem groupItem : items) {
			int type = groupItem.getType();
			if (!groupItem.isSelected()) {
				if (type == 1 || type == 2) {
					remainingEvents.add(groupItem.getEvent());
				}
			}
		}
		// Rebuilds the rows from the surviving events, so row indices shift and the selected rows
		// disappear.
		setEvents(remainingEvents);
		return oldEvents;
	}

	public List<CloudEvent> getEvents() {
		return events;
	}

	void setEvents(List<CloudEvent> events) {
		this.events = events;
		List<CloudGroupItem> groupedItems = groupByDate(this.events);
		this.items.clear();
		this.items.addAll(groupedItems);
	}

	/**
	 * Walks the events in the given order and compares each one only with the previous one, so an
	 * unordered input can split one month into two groups. A new year emits a type 0 header row, a
	 * new month a type 1 row, and a later event in the same month a type 2 row. One type 3 row
	 * holding the first event ends a non-empty list. Example: two events in month A of year X,
	 * then one in month B of year Y, give rows 0,1,2,0,1,3. An empty list gives no rows.
	 */
	private List<CloudGroupItem> groupByDate(List<CloudEvent> events) {
		Calendar cal = Calendar.getInstance();
		int year = 0;
		int month = 0;
		int day = 0;
		int lastYear = 0;
		int lastMonth = 0;

		List<CloudGroupItem> groupedItems = new ArrayList<CloudGroupItem>();
		for (CloudEvent event : events) {
			CloudGroupItem selectionGroupItem;
			// eventTime is taken as seconds; the 1000L factor turns it into milliseconds using
			// long arithmetic.
			cal.setTimeInMillis(event.getEventTime() * 1000L);
			year = cal.get(Calendar.YEAR);
			month = cal.get(Calendar.MONTH) + 1;
			day = cal.get(Calendar.DAY_OF_MONTH);
			if (year != lastYear) {
				// Each row's position is groupedItems.size() at creation, which equals the index
				// the row gets when it is appended.
				selectionGroupItem = new CloudGroupItem(event, itemListener,
						groupedItems.size());
				selectionGroupItem.setType(0);
				selectionGroupItem.setYearText("" + year);
				groupedItems.add(selectionGroupItem);
				lastYear = year;
				// Resetting lastMonth forces a type 1 row after each year header, even when the
				// month number repeats.
				lastMonth = 0;
			}
			if (month != lastMonth) {
				selectionGroupItem = new CloudGroupItem(event, itemListener,
						groupedItems.size());
				selectionGroupItem.setType(1);
				lastMonth = month;
			} else {
				selectionGroupItem = new CloudGroupItem(event, itemListener,
						groupedItems.size());
				selectionGroupItem.setType(2);
			}
			selectionGroupItem.setYearText("" + year);
			selectionGroupItem.setMonthText("" + month);
			selectionGroupItem.setDayText("" + day);
			groupedItems.add(selectionGroupItem);
		}
		if (groupedItems.size() > 0) {
			CloudGroupItem tempSelectionGroupItem;
			CloudEvent event = groupedItems.get(0).getEvent();
			tempSelectionGroupItem = new CloudGroupItem(event, itemListener,
					groupedItems.size());
			tempSelectionGroupItem.setType(3);
			groupedItems.add(tempSelectionGroupItem);
		}
		return groupedItems;
	}

	List<CloudEvent> getSelectedEvents() {
		List<CloudEvent> selectedEvents = new ArrayList<CloudEvent>();
		for (CloudGroupItem item : items) {
			if (item.isSelected()) {
				selectedEvents.add(item.getEvent());
			}
		}
		return selectedEvents;
	}

	int getItemCount() {
		return items.size();
	}

	boolean isNoneSelected() {
		return noneSelected;
	}

	boolean isAllSelected() {
		return allSelected;
	}

	/**
	 * Turning group mode off also clears each row's selection. Every setter notifies the listener,
	 * so the flags are rescanned once per setter call.
	 */
	void setAllGroupSelected(boolean groupSelected) {
		for (CloudGroupItem item : items) {
			if (groupSelected) {
				item.setGroupSelected(true);
			} else {
				item.setGroupSelected(false);
				item.setSelected(false);
			}
		}
	}

}
