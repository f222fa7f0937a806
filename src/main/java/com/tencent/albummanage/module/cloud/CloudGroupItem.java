/*
 * One display row of the cloud event list. It points at a CloudEvent, carries the date labels and
 * a type, and tracks selected, group-selected and expanded state. Setting any of those three
 * states calls the shared ItemChangeListener with the row's position.
 */
package com.tencent.albummanage.module.cloud;

import com.tencent.albummanage.model.entity.CloudEvent;

class CloudGroupItem {

	/**
	 * Stays -1 until setType is called. CloudEventManager uses 0 for a year header, 1 for the
	 * first event of a month, 2 for a later event of that month, and 3 for the footer.
	 */
	private int type = -1;
	private int position = -1;
	private String yearText = "";
	private String monthText = "";
	private String dayText = "";
	private boolean selected = false;
	private boolean groupSelected = false;
	private boolean expanded = false;

	private CloudEvent event;

	private ItemChangeListener listener;

	/**
	 * Four row types, matching types 0 to 3.
	 */
	public static int getViewTypeCount() {
		return 4;
	}

	public CloudGroupItem(CloudEvent event, ItemChangeListener listener,
			int position) {
		super();
		this.event = event;
		this.listener = listener;
		this.position = position;
	}

	public boolean isExpanded() {
		return expanded;
	}

	/**
	 * Notifies the listener even when the value does not change; the same holds for the other two
	 * state setters.
	 */
	void setExpanded(boolean expanded) {
		this.expanded = expanded;
		listener.onItemChanged(position, this);
	}

	public String getDayText() {
		return dayText;
	}

	void setDayText(String dayText) {
		this.dayText = dayText;
	}

	public String getYearText() {
		return yearText;
	}

	void setYearText(String yearText) {
		this.yearText = yearText;
	}

	public String getMonthText() {
		return monthText;
	}

	void setMonthText(String monthText) {
		this.monthText = monthText;
	}

	public int getType() {
		return type;
	}

	void setType(int type) {
		this.type = type;
	}

	public CloudEvent getEvent() {
		return event;
	}

	public boolean isSelected() {
		return selected;
	}

	void setSelected(boolean selected) {
		this.selected = selected;
		listener.onItemChanged(position, this);
	}

	public boolean isGroupSelected() {
		return groupSelected;
	}

	void setGroupSelected(boolean groupSelected) {
		this.groupSelected = groupSelected;
		listener.onItemChanged(position, this);
	}

}
