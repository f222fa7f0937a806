/*
 * Turns the rows held by a CloudEventManager into ListView rows of four kinds: year titles (type
 * 0), event rows (types 1 and 2) with date, name, photo count and up to seven square thumbnails,
 * and dividers (type 3). The store owns the events and their selection and expansion state.
 * setItems and setEditable change that state and then call notifyDataSetChanged, after which
 * getView rebinds each visible row from it. The click listeners are built once and shared by all
 * rows. The ListView is taken from the first getView parent, and binding an event row may start a
 * background prefetch for rows further down.
 */
package com.tencent.albummanage.module.cloud;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.cloud.CloudHelper;
import com.tencent.albummanage.business.cloud.structure.ThumbEventPhoto;
import com.tencent.albummanage.model.entity.CloudEvent;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class CloudListAdapter extends BaseAdapter implements CloudAdapter {
	/**
	 * Set by setEditable. Row binding reads selection state from the store rather than from this
	 * flag.
	 */
	boolean editMode;
	/**
	 * Null until the first getView call. Before that, findItemView returns null, toListPosition
	 * returns pos unchanged and stopScroll does nothing.
	 */
	ListView listView;
	OnMovePhotosListener moveListener;
	OnRenameListener renameListener;
	OnEventClickListener eventClickListener;
	OnRefreshListener refreshListener;
	OnRenameModeListener renameModeListener;
	View placeholderView;
	/**
	 * Holds the row items and their selected and expanded state; every row's data is read through
	 * it.
	 */
	CloudEventManager store;
	private OnEditModeListener editModeListener;
	private View.OnClickListener checkClickListener;
	private View.OnClickListener editClickListener;
	private View.OnClickListener moveClickListener;
	private View.OnClickListener thumbClickListener;
	private View.OnLongClickListener thumbLongClickListener;
	View.OnClickListener nameClickListener;
	/**
	 * Side length in pixels of the square thumbnails. It is -1 until the first event row is
	 * inflated, and the computed value is then reused by every later row.
	 */
	private int thumbWidth;

	/**
	 * The listeners are created once and shared by every row view. bindEventView attaches them
	 * only to rows it has just inflated.
	 */
	CloudListAdapter() {
		placeholderView = null;
		store = new CloudEventManager();
		thumbWidth = -1;
		editMode = false;
		checkClickListener = new SelectToggleListener(this);
		editClickListener = new SelectIconClickListener(this);
		nameClickListener = new EventRenameClickListener(this);
		moveClickListener = new MoveHereClickListener(this);
		thumbClickListener = new ItemClickListener(this);
		thumbLongClickListener = new ItemLongClickListener(this);
	}

	@Override
	public Object getItem(int position) {
		return getEventItem(position);
	}

	@Override
	public void setMovePhotosListener(OnMovePhotosListener listener) {
		moveListener = listener;
	}

	@Override
	public void setRenameListener(OnRenameListener listener) {
		renameListener = listener;
	}

	@Override
	public void setEditModeListener(OnEditModeListener listener) {
		editModeListener = listener;
	}

	@Override
	public void setEventClickListener(OnEventClickListener listener) {
		eventClickListener = listener;
	}

	@Override
	public void setRenameModeListener(OnRenameModeListener listener) {
		renameModeListener = listener;
	}

	@Override
	public void setRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	public List getItems() {
		return store.getSelectedEvents();
	}

	@Override
	public List getSelectedItems() {
		return store.getSelectedEvents();
	}

	@Override
	public void setEditable(boolean enable) {
		// The flag and the store are updated before notifyDataSetChanged so the redraw sees the
		// new state. The listener is told last.
		editMode = enable;
		store.setAllGroupSelected(enable);
		notifyDataSetChanged();
		if (editModeListener != null) {
			editModeListener.onEditModeChanged(enable);
		}
	}

	@Override
	public void setItems(List list) {
		store.setEvents(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return store.getItemCount();
	}

	public CloudGroupItem getEventItem(int position) {
		return store.getItem(position);
	}

	/**
	 * Example: pos 3 with one header gives list position 4. With first visible position 2, the row
	 * is child 2. Rows scrolled out of view give null.
	 */
	final View findItemView(int pos) {
		View itemview = null;
		if (listView != null) {
			int listpos = toListPosition(pos);
			int first = this.listView.getFirstVisiblePosition();
			int last = this.listView.getLastVisiblePosition();
			if (first <= listpos && listpos <= last) {
				itemview = this.listView.getChildAt(listpos - first);

				String text = String
						.format("ListView: firstVisiblePosition=%s, lastVisiblePosition=%s, getChildCount()=%s, getChildAt(%s)",
								first, last, listView.getChildCount(), listpos
										- first);
				Logger.d("CloudListAdapter", text);
			}
		}
		return itemview;
	}

	final int toListPosition(int pos) {
		int listpos = pos;
		if (listView != null) {
			listpos += listView.getHeaderViewsCount();
		}
		return listpos;
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so an id stops matching its item once the rows
		// change.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return getEventItem(position).getType();
	}

	@Override
	public int getViewTypeCount() {
		return CloudGroupItem.getViewTypeCount();
	}

	@Override
	public View getView(int pos, View container, ViewGroup parent) {
		View returnview = container;
		if (this.listView == null) {
			this.listView = (ListView) parent;
		}
		CloudGroupItem event = getEventItem(pos);

		int type = event.getType();

		// Types 1 and 2 share the event layout. Any other type returns the recycled view
		// unchanged.
		switch (type) {
		case 0:
			returnview = bindTitleView(parent, returnview, event, pos);
			break;
		case 1:
			returnview = bindEventView(parent, returnview, event, pos);
			break;
		case 2:
			returnview = bindEventView(parent, returnview, event, pos);
			break;
		case 3:
			returnview = bindDividerView(parent, returnview);
			break;
		}
		return returnview;
	}

	/**
	 * 绑定年份的title view
	 */
	private View bindTitleView(ViewGroup parent, View container,
			CloudGroupItem heading, int pos) {
		if (null == container) {
			container = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.module_cloud_photo_list_title, parent, false);
		}

		// Every ViewFinder.init here is paired with a ViewFinder.release after the last lookup.
		ViewFinder.init(container, pos);
		TextView timeText = (TextView) ViewFinder
				.findAndTagPosition(R.id.year_title);
		timeText.setText(heading.getYearText());
		ViewFinder.release();

		return container;
	}

	/**
	 * 绑定装饰view
	 */
	private View bindDividerView(ViewGroup parent, View container) {
		if (container == null) {
			container = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.module_cloud_photo_list_divider, parent, false);
		}

		return container;
	}

	/**
	 * 绑定普通照片的view
	 */
	private View bindEventView(ViewGroup parent, View container,
			CloudGroupItem heading, int pos) {
		boolean first = false;

		// Listeners and thumbnail sizes are set only when a view is inflated; a recycled view
		// already carries both.
		if (null == container) {
			first = true;
			container = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.module_cloud_photo_list, parent, false);

			setupThumbSize(parent, container, pos);
		}

		// 开始绑定数据
		ViewFinder.init(container, pos);

		// 日期
		TextView time = (TextView) ViewFinder
				.findAndTagPosition(R.id.date_num);
		time.setText(heading.getMonthText() + "月" + heading.getDayText() + "日");

		// 控制编辑的各个View
		View selectIcon = ViewFinder.findAndTagPosition(R.id.cloud_checked);
		View editIcon = ViewFinder
				.findAndTagPosition(R.id.cloud_edit_button);
		TextView eventNameView = (TextView) ViewFinder
				.findAndTagPosition(R.id.eventName);
		View coverMask = ViewFinder
				.findAndTagPosition(R.id.cover6_mask);
		View moveToHereButton = ViewFinder
				.findAndTagPosition(R.id.move_to_here_textview);
		View thumbsContainer = ViewFinder
				.findAndTagPosition(R.id.thumbs_container);
		TextView photosCount = (TextView) ViewFinder
				.findAndTagPosition(R.id.photos_count);

		View thumb_container_mask = ViewFinder
				.findView(R.id.thumbs_container_mask);

		View title_mask = ViewFinder.findView(R.id.title_mask);

		if (first) {
			selectIcon.setOnClickListener(checkClickListener);
			eventNameView.setOnClickListener(nameClickListener);
			editIcon.setOnClickListener(editClickListener);
			moveToHereButton.setOnClickListener(moveClickListener);
			thumbsContainer.setOnClickListener(thumbClickListener);
			thumbsContainer.setOnLongClickListener(thumbLongClickListener);
		}

		String eventName = heading.getEvent().getEventName();
		// 分组名称为空且不处于分组编辑状态时，用空格占位
		if ((TextUtils.isEmpty(eventName) && !heading.isGroupSelected())) {
			eventName = "                    ";
		}

		eventNameView.setText(eventName);

		photosCount.setText("" + heading.getEvent().getPhotoNum());

		// While any group is expanded, the thumbnail mask covers every row. The title mask is
		// hidden only on the expanded row, so that row alone stays uncovered.
		boolean anyExpanded = this.store.isAnyExpanded();
		int setVisibility = anyExpanded ? View.VISIBLE : View.INVISIBLE;
		setVisibilityIfChanged(thumb_container_mask, setVisibility);

		if (anyExpanded) {
			setVisibility = heading.isExpanded() ? View.INVISIBLE
					: View.VISIBLE;
			setVisibilityIfChanged(title_mask, setVisibility);
		} else {
			setVisibilityIfChanged(title_mask, View.INVISIBLE);
		}

		if (heading.isGroupSelected()) {
			selectIcon.setSelected(heading.isSelected());
			selectIcon.setVisibility(View.VISIBLE);

			// 不处于某个分组编辑状态，相册title可编辑
			// 处于某个分组编辑状态，更名区域屏蔽
			setVisibilityIfChanged(eventNameView,
					heading.isExpanded() ? View.INVISIBLE : View.VISIBLE);

			// While a group is expanded, the edit icon is hidden. An unexpanded row whose name is
			// blank after trimming also hides its name.
			if (this.store.isAnyExpanded()) {
				setVisibilityIfChanged(editIcon, View.GONE);
				if (!heading.isExpanded()) {
					String cloudEventName = eventNameView.getText().toString()
							.trim();
					setVisibility = TextUtils.isEmpty(cloudEventName) ? View.INVISIBLE
							: View.VISIBLE;
					setVisibilityIfChanged(eventNameView, setVisibility);
				}
			} else {
				// With nothing expanded, the edit icon shows only while no event is selected.
				setVisibility = store.isNoneSelected() ? View.VISIBLE
						: View.GONE;
				setVisibilityIfChanged(editIcon, setVisibility);
			}

			// 当前组中所有event被选择或者无任何event被选中
			if (this.store.isAllSelected() || this.store.isNoneSelected()) {
				moveToHereButton.setVisibility(View.GONE);
			} else if (selectIcon.isSelected()) {
				moveToHereButton.setVisibility(View.GONE);
			} else {
				// 某些组中的某些event被选中
				moveToHereButton.setVisibility(View.VISIBLE);
			}
		} else {
			setVisibilityIfChanged(selectIcon, View.GONE);
			setVisibilityIfChanged(moveToHereButton, View.GONE);
			setVisibilityIfChanged(editIcon, View.GONE);

			// This check does not trim, so the space padding set above keeps an unnamed row's name
			// view visible unless the row is expanded.
			setVisibilityIfChanged(
					eventNameView,
					TextUtils.isEmpty(eventNameView.getText().toString())
							|| heading.isExpanded() ? View.INVISIBLE
							: View.VISIBLE);
		}

		int[] coverIds = { R.id.cover0, R.id.cover1, R.id.cover2, R.id.cover3,
				R.id.cover4, R.id.cover5, R.id.cover6 };
		int[] videoCoverIds = { R.id.video_cover0, R.id.video_cover1,
				R.id.video_cover2, R.id.video_cover3, R.id.video_cover4,
				R.id.video_cover5, R.id.video_cover6 };
		ArrayList<ThumbEventPhoto> thumbs = heading.getEvent().getPhotos();
		long photoNum = heading.getEvent().getPhotoNum();
		// Example: photoNum 4 with 2 loaded thumbs shows slots 0 to 3 on gray placeholders, starts
		// loading images into slots 0 and 1, and hides slots 4 to 6.
		for (int i = 0; i < coverIds.length; ++i) {
			AsyncImageView cover = (AsyncImageView) ViewFinder
					.findView(coverIds[i]);

			ImageView coverVideoTag = (ImageView) ViewFinder
					.findView(videoCoverIds[i]);

			if (i < photoNum) {
				Drawable placeholder = pickPlaceholderColor(parent.getContext()
						.getResources(), i);
				cover.setImageDrawable(placeholder);
				cover.setVisibility(View.VISIBLE);
				if (i < thumbs.size()) {
					ThumbEventPhoto photo = thumbs.get(i);
					cover.loadImage(photo.getUrl());
				}
			} else {
				cover.setVisibility(View.INVISIBLE);
			}
			// The video tag needs both a counted slot and a loaded thumb flagged as a video cover.
			if (i < photoNum && i < thumbs.size()
					&& ((ThumbEventPhoto) thumbs.get(i)).isVideoCover()) {
				coverVideoTag.setVisibility(View.VISIBLE);
			} else {
				coverVideoTag.setVisibility(View.INVISIBLE);
			}
		}

		// The overlay on the last cover appears only when photoNum exceeds the seven slots.
		if (photoNum > coverIds.length) {
			coverMask.setVisibility(View.VISIBLE);
		} else {
			coverMask.setVisibility(View.INVISIBLE);
		}

		ViewFinder.release();

		prefetchEvents(pos);
		return container;
	}

	private Drawable pickPlaceholderColor(Resources resource, int pos) {
		int color = R.color.bg_gray_0;
		Random rd = new Random();
		// A negative pos picks one of six grays at random; otherwise pos % 6 chooses. Example:
		// slot 6 gives case 0, the same gray as slot 0. Case 1 keeps bg_gray_0.
		switch (pos < 0 ? rd.nextInt(6) : pos % 6) {
		case 0:
			color = R.color.bg_gray_p1;
			break;
		case 1: // bg_gray_0
			break;
		case 2:
			color = R.color.bg_gray_p3;
			break;
		case 3:
			color = R.color.bg_gray_p2;
			break;
		case 4:
			color = R.color.bg_gray_p4;
			break;
		case 5:
			color = R.color.bg_gray_p5;
			break;
		}
		return resource.getDrawable(color);
	}

	/**
	 * Calls setVisibility only when the value actually differs.
	 */
	private static void setVisibilityIfChanged(View v, int visibility) {
		if (v.getVisibility() != visibility) {
			v.setVisibility(visibility);
		}
	}

	// 在后续10项内查找尚未加载缩略图的分组，触发预加载
	private void prefetchEvents(int position) {
		CloudEvent useGroup = null;
		int useEventIndex = 0;
		// Scans this row and up to nine after it, stopping at the end of the list. It takes the
		// first event row whose photos are not loaded even though its photoNum is positive.
		for (int i = position; i < store.getItemCount() && i < position + 10; ++i) {
			CloudGroupItem event = getEventItem(i);
			int type = event.getType();
			if ((type == 2 || type == 1)
					&& event.getEvent().getPhotos().size() == 0
					&& event.getEvent().getPhotoNum() > 0) {
				useEventIndex = i;
				useGroup = event.getEvent();
				break;
			}
		}
		if (useGroup != null) {

			// The start index is the found row rounded down to a multiple of 5 (row 13 gives 10).
			// The start time is one above that event's time.
			int request_start = useEventIndex - useEventIndex % 5;
			long eventTime = useGroup.getEventTime();
			long request_start_time = eventTime + 1;
			// The gate is checked with the bound row's position, not with the found index. The
			// load runs on a new thread so binding is not blocked.
			if (CloudHelper.shouldPrevLoadEventList(position)) {
				new Thread(new PrevLoadTask(this, request_start,
						request_start_time)).start();
			}
		}
	}

	private void setupThumbSize(ViewGroup parent, View container, int pos) {

		ViewFinder.init(container, pos);
		int[] photsId = { R.id.cover0, R.id.cover1, R.id.cover2, R.id.cover3,
				R.id.cover4, R.id.cover5, R.id.cover6_container };

		int len = photsId.length;
		// Seven slots have eight margins between and around them. Example: 1080 px wide with an 8
		// px margin gives (1080 - 64) / 7 = 145.14, truncated to 145.
		if (thumbWidth < 0) {
			Resources resource = parent.getContext().getResources();
			DisplayMetrics dm = resource.getDisplayMetrics();

			int margin = resource.getDimensionPixelSize(R.dimen.cloud_thumb_margin);

			int screenWidth = dm.widthPixels - margin * (len + 1);
			float width = 1.0f * screenWidth / len;
			thumbWidth = (int) width;
		}

		// Makes cover0 to cover5 and cover6_container squares of the same size.
		for (int id : photsId) {
			View v = ViewFinder.findView(id);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.width = thumbWidth;
			lp.height = thumbWidth;
			v.setLayoutParams(lp);
		}

		ViewFinder.release();
	}

	final void stopScroll() {
		if (this.listView != null) {
			// A zero-distance smooth scroll, used to stop a scroll that is in progress.
			this.listView.smoothScrollBy(0, 0);
		}
	}

	void showToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		// Centers the short toast on screen instead of using its default position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
