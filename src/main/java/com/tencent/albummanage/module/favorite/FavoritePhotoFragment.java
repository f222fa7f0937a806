/*
 * Fragment that lists favorite photos on top of BasePhotoListFragment. It reloads them from
 * FavoriteHelper when its view is created, when it is shown again on the favorite tab, when data
 * changes, after marking finishes and after deletions. While the favorite tab is current, it also
 * shows or hides the settings new-version badge based on the last update check. refreshAdapter
 * posts the footer count update to the UI thread.
 */
package com.tencent.albummanage.module.favorite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.apk_update.ApkUpdateChecker;
import com.tencent.albummanage.business.apk_update.ApkUpdateInfo;
import com.tencent.albummanage.business.apk_update.EntranceNewIconStrategy;
import com.tencent.albummanage.business.favorite.FavoriteHelper;
import com.tencent.albummanage.module.MainActivity;
import com.tencent.albummanage.module.local.BackPressHandler;
import com.tencent.albummanage.module.local.photo.BasePhotoListFragment;
import com.tencent.albummanage.module.local.photo.IFragmentStatus;
import com.tencent.albummanage.util.DensityUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.imageitem.IImageList;
import com.tencent.component.utils.eventoriginal.Event;
import com.tencent.component.utils.eventoriginal.EventListener;

import java.util.List;

public class FavoritePhotoFragment extends BasePhotoListFragment implements View.OnClickListener, BackPressHandler,
		IFragmentStatus, IImageList, EventListener {

	/**
	 * New-version badge on the settings button. It stays null if the layout lacks it, and
	 * updateNewIcon then does nothing.
	 */
	private ImageView settingNewIcon;

	public FavoritePhotoFragment() {
		Logger.debug("FavoritePhotoFragment", "FavoritePhotoFragment constructor");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored in the inherited activity field, which getContext and isFavoriteTabShown read.
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debug("FavoritePhotoFragment", "onCreateView");

		View contentView = null;
		// Inflation failures, including OutOfMemoryError, are logged and a null view is returned.
		// The fragment then has no UI, and onViewCreated is not called.
		try {
			contentView = inflater.inflate(R.layout.module_favorite_photo_fragment, container, false);
		} catch (OutOfMemoryError e) {
			Logger.e("FavoritePhotoFragment", "onCreate", e);
		} catch (RuntimeException e) {
			Logger.e("FavoritePhotoFragment", "onCreate", e);
		}
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Logger.debug("FavoritePhotoFragment", "FavoritePhotoFragment onViewCreated");

		View rootView = getView();
		if (null != rootView) {
			settingNewIcon = (ImageView) rootView.findViewById(R.id.settingButton_newIcon);
		}
		// true requests the filtered favorites.
		List photosEntityList = loadPhotoEntities(true);
		setPhotoList(photosEntityList, false, false);
	}

	@Override
	public void onPause() {
		Logger.debug("FavoritePhotoFragment", "onPause");
		super.onPause();
		recordPosition();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Events are registered and the badge refreshed only while the favorite tab is current;
		// the photo list is not reloaded here.
		if (isFavoriteTabShown()) {
			registerEvents();
			ApkUpdateInfo updateInfo = ApkUpdateChecker.getLastApkUpdateInfo();
			updateNewIcon(updateInfo);
		}
	}

	@Override
	public void onDestroyView() {
		Logger.debug("FavoritePhotoFragment", "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Logger.debug("FavoritePhotoFragment", "onHiddenChanged " + hidden);
		// Reloading when shown picks up changes made while the fragment was hidden. Nothing
		// happens when it is hidden or on another tab.
		if (!hidden && isFavoriteTabShown()) {
			ApkUpdateInfo updateInfo = ApkUpdateChecker.getLastApkUpdateInfo();
			updateNewIcon(updateInfo);

			List photosEntityList = loadPhotoEntities(true);
			setPhotoList(photosEntityList, false, false);
		}
	}

	@Override
	protected void updateCachedData() {
		// Does nothing but log; the other hooks reload from FavoriteHelper instead.
		Logger.e("FavoritePhotoFragment", "do nothing!!");
	}

	@Override
	protected void updateWhenDataChange() {
		List photosEntityList = loadPhotoEntities(true);
		setPhotoList(photosEntityList, false, false);
	}

	@Override
	protected List loadPhotoEntities(boolean filterEnable) {
		return FavoriteHelper.getFavoritePhotoEntities(filterEnable);
	}

	@Override
	protected void renderPhotoList(List photosEntityList) {
		// Removes the given entries from favorites, then reloads with filtering off, unlike the
		// other reloads here, which pass true.
		FavoriteHelper.delete(photosEntityList);
		List newphotosEntityList = loadPhotoEntities(false);
		setPhotoList(newphotosEntityList, false, false);
	}

	@Override
	protected void updateUIWhenMarkPhotosDone() {
		super.updateUIWhenMarkPhotosDone();

		List photosEntityList = loadPhotoEntities(true);
		setPhotoList(photosEntityList, false, false);
	}

	private void updateNewIcon(ApkUpdateInfo updateInfo) {
		if (settingNewIcon != null) {
			// Visibility comes from EntranceNewIconStrategy for the last update info, with 0 as
			// the second argument.
			if (EntranceNewIconStrategy.getInstance().hasNewIcon(updateInfo, 0)) {
				settingNewIcon.setVisibility(View.VISIBLE);
			} else {
				settingNewIcon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void refreshAdapter() {
		Activity activity = getActivity();
		// getActivity is null once the fragment is detached, so the count update is skipped then.
		if (activity != null) {
			activity.runOnUiThread(new FavoriteCountLabelUpdater(this));
		}
	}

	private boolean isFavoriteTabShown() {
		// Relies on the activity stored in onAttach; any host other than MainActivity counts as
		// not shown.
		if (activity instanceof MainActivity
				&& ((MainActivity) activity).getCurrentTab() == MainActivity.MainTab.FAVORITE) {
			return true;
		}
		return false;
	}

	@Override
	public ListView getListView() {
		return photoListView;
	}

	@Override
	public List getPhotosEntityList() {
		return mPhotosEntityList;
	}

	@Override
	public void onNotify(Event event) {
		super.onNotify(event);
		Logger.e("FavoritePhotoFragment", "onNotify : " + DensityUtil.getClsName(event.what));
		switch (event.what) {
		// Event 4112 reloads the photo list through the base class; every other event only reaches
		// super.onNotify.
		case 4112:
			loadPhotoList(null);
			break;

		default:
			break;
		}

	}

	@Override
	public Context getContext() {
		// Returns the activity stored in onAttach rather than the base Fragment context, so the
		// result depends on onAttach having run.
		return activity;
	}

}
