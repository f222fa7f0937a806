/*
 * Builds a photo viewer around a pager found in a container view. The constructor runs a fixed
 * sequence: find the pager and set its margin, wrap the list in a PhotoList at the start index,
 * create the ImageViewerControl from that list, then create the ImageViewerAdapter, which receives
 * this controller, and start the pager at the view state's current index. updatePhotos later
 * reuses these same objects for a new list.
 */
package com.tencent.albummanage.widget.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.Global;
import com.tencent.albummanage.model.entity.PhotosEntity.Type;
import com.tencent.albummanage.module.preview.ImageViewerActivity;
import com.tencent.albummanage.util.Logger;
import com.tencent.component.widget.pictureflow.ViewPager;
import com.tencent.component.widget.pictureflow.SelectionManager;
import com.tencent.component.widget.pictureflow.ThumbCache;

import java.util.List;

public class ImageViewerController {
	private Activity activity;
	private Context context;
	private View containerView;
	private LayoutInflater inflater;
	/**
	 * Public static, but read only when the pager is first looked up, so later changes do not
	 * affect an existing pager.
	 */
	public static int pageMargin = 20;

	ViewPager viewPager;
	ImageViewerAdapter adapter;
	/**
	 * The pager's current page view, kept by the adapter's setPrimaryItem.
	 */
	View contentView;

	private ImageViewerControl viewState;
	PhotoList photos;

	public ImageViewerController(ImageViewerActivity activity, Type type,
			View containerView, List photos, int index, int titleIndex,
			int currentGroup, String title) {
		context = activity;
		this.containerView = containerView;
		this.activity = activity;
		initViewer(type, photos, index, titleIndex, currentGroup, title);
		Global.getInstance().getProfiler("ImageViewerActivity")
				.mark("ImageViewer init finish!!");
	}

	public Activity getActivity() {
		return activity;
	}

	public LayoutInflater getInflater() {
		// Created on first request and cached.
		if (inflater == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		return inflater;
	}

	public ImageViewerControl getViewState() {
		return viewState;
	}

	private void initViewer(Type type, List photos, int index,
			int titleIndex, int currentGroup, String title) {
		// photos must not be null, since its size is read here before anything else.
		Logger.log("ImageViewer", "init photos size " + photos.size() + " index "
				+ index + " titleIndex " + titleIndex + " curGroup "
				+ currentGroup);
		Global.getInstance().getProfiler("ImageViewerActivity")
				.mark("imageviewer init start");
		initViewPager();
		initPhotos(photos, index);
		// Must follow initPhotos because it reads this.photos and the index stored there.
		initViewState(titleIndex, currentGroup, type, title);
		// Comes last because it reads the current index from viewState.
		attachAdapter();
		Global.getInstance().getProfiler("ImageViewerActivity")
				.mark("imageviewer init end");
	}

	public void updatePhotos(List photos, int index, int titleIndex,
			int currentGroup) {
		Logger.log("ImageViewer", " update " + index + " titleIndex " + titleIndex
				+ " curGroup " + currentGroup);
		// The list and indexes are replaced before the pager moves and the adapter refreshes, so
		// both see the new data; this needs a completed constructor, as it uses photos, viewState,
		// viewPager and adapter.
		this.photos.setPhotos(photos, index);
		viewState.updateIndexes(index, titleIndex, currentGroup);
		viewPager.setCurrentItem(index);
		adapter.refresh();
	}

	private void initPhotos(List photos, int index) {
		this.photos = new PhotoList(photos);
		this.photos.setIndex(index);
	}

	private void initViewState(int titleIndex, int currentGroup, Type type,
			String title) {
		this.viewState = new ImageViewerControl(activity, this.photos,
				this.photos.getIndex(), titleIndex, currentGroup, type, title);
	}

	private void initViewPager() {
		// Looks the pager up only once, so the margin is applied once.
		if (viewPager == null) {
			viewPager = (ViewPager) containerView
					.findViewById(R.id.image_ViewPager);
			viewPager.setPageMargin(pageMargin);
		}
	}

	private void attachAdapter() {
		Logger.log("ImageViewer", "setViewPagerAdapter ");
		adapter = new ImageViewerAdapter(this);
		if (viewPager != null) {
			int curIndex = viewState.getCurrentIndex();
			viewPager.setStartIndex(curIndex);
			// The adapter also serves as the pager's selection manager and thumbnail cache; these
			// casts throw unless ImageViewerAdapter implements both.
			viewPager.setSelectionManager((SelectionManager) adapter);
			viewPager.setThumbCache((ThumbCache) adapter);
			Logger.log("ImageViewer", " curIndex " + curIndex);
			viewPager.setCurrentItem(curIndex);
			viewPager.setOffscreenPageLimit(1);
		}
	}

	public ImageViewerAdapter getAdapter() {
		return adapter;
	}
}
