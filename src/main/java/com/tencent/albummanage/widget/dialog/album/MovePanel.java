/*
 * Supplies a SimpleDialog's content panel for moving selected photos into another album. find()
 * inflates the panel once and fills a ListView with every album that passes the current-album
 * filter, behind a header row. Tapping an album moves the photos to its path. Tapping the header
 * opens an AlbumNameDialog, whose MovePanelResultListener calls moveToAlbum with the new album's
 * path. In encrypt mode a confirm step appears first and the move becomes an asynchronous decrypt
 * into the target; otherwise a MoveAction runs. dismiss() closes the host and notifies the
 * AlbumMoveListener.
 */
package com.tencent.albummanage.widget.dialog.album;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.business.encrypt.EncryptManager;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.module.local.album.CurrentAlbumProvider;
import com.tencent.albummanage.module.preview.GalleryViewer;
import com.tencent.albummanage.util.CollectionUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.action.MoveAction;
import com.tencent.albummanage.widget.dialog.SimpleDialog;
import com.tencent.albummanage.widget.dialog.ViewFinder;
import com.tencent.albummanage.widget.imageitem.SelectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享和移动功能dialog的列表部分.
 */
public class MovePanel implements View.OnClickListener, AdapterView.OnItemClickListener, ViewFinder {
	final private int layoutRes = R.layout.widget_move_panel;

	Activity activity;
	private View contentView;
	private SimpleDialog host;
	private AlbumMoveListener resultCallback;
	/**
	 * Photos to move; it must be set before moveToAlbum, which calls size() and clear() on it.
	 */
	ArrayList selectedPhotos;
	/**
	 * Chooses between decrypt-into-album with a confirm step and a plain MoveAction move.
	 */
	private boolean encryptMode = false;
	private View listWrapper;
	private View ensureWrapper;
	
	public MovePanel(Activity activity, boolean encryptMode) {
		this.activity = activity;
		this.encryptMode = encryptMode;
	}

	@Override
	public View find(Object owner) {
		return createPanel((SimpleDialog)owner);
	}

	/**
	 * Inflates only on the first call that has an inflater; later calls return the same view but
	 * still rebind host to the caller. attachToRoot is false, so the content layout supplies only
	 * layout parameters.
	 */
	public View createPanel(SimpleDialog caller) {
		host = caller;
		LayoutInflater inflater = host.getLayoutInflater();
		if (null == contentView && inflater != null) {
			contentView = inflater.inflate(layoutRes, caller.getContentLayout(), false);
			initViews();
		}
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel closes the panel and passes a null album list to the result callback.
		case R.id.cancelButton:
			dismiss(null);
			break;
		// In encrypt mode this confirm step gives way to the album list.
		case R.id.ensureButton:
			listWrapper.setVisibility(View.VISIBLE);
			ensureWrapper.setVisibility(View.GONE);
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Header rows in a ListView report id -1, so this branch is the "new album" header.
		if (id == -1) {
			final AlbumNameDialog dialog = new AlbumNameDialog(activity);
			dialog.setResultListener(new MovePanelResultListener(this));
			dialog.show();
		} else {
			// getItem goes through the ListView's header-wrapping adapter, so position counts the
			// header; with one header, position 1 is the first album.
			Album d = (Album) parent.getAdapter().getItem(position);
			moveToAlbum(d.getPath(), null);
		}
	}

	/**
	 * album is a target path. In encrypt mode the decrypt is only started; the name dialog and
	 * this panel close right away, selectedPhotos is cleared, and a report records whether the
	 * move began in the photo viewer or in the selection screen.
	 */
	final void moveToAlbum(String album, AlbumNameDialog dialog) {
		if (encryptMode) {
			EncryptManager.getInstance().decryptPhotoAsync(selectedPhotos,
					album, new DecryptResultHandler(this));
			if (dialog != null) {
				dialog.dismiss();
			}
			dismiss(null);
			selectedPhotos.clear();
			if (GalleryViewer.getInstance() != null && GalleryViewer.getInstance().getViewerVisibility() == View.VISIBLE) {
				CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_VIEWER_MOVE);
			} else {
				CompassReport.report(ReportConfig.ENCRYPT_ALBUM_IN_SELECTION_MOVE);
			}
		} else {
			// The non-encrypt move runs through MoveAction on the photos chosen by
			// getTargetPhotos, with a MoveTaskCallback holding the dialog and target.
			new MoveAction(activity, new MoveTaskCallback(this, dialog, album))
					.setTarget(getTargetPhotos(), album).execute();
		}
	}
	
	private List getTargetPhotos() {
		// An empty selectedPhotos falls back to the SelectionManager's current selection.
		return (selectedPhotos.size() > 0) ? selectedPhotos : SelectionManager.getInstance()
				.getSelectedPhotos();
	}

	private Album getCurrentAlbum() {
		// Returns null when the activity does not implement CurrentAlbumProvider.
		return (activity instanceof CurrentAlbumProvider) ? ((CurrentAlbumProvider) activity)
				.getCurrentAlbum() : null;
	}

	private void initViews() {
		Button cancel = (Button) contentView.findViewById(R.id.cancelButton);
		ListView listView = (ListView) contentView.findViewById(R.id.album_list);
		listWrapper = contentView.findViewById(R.id.share_move_list_wrapper);
		ensureWrapper = contentView.findViewById(R.id.share_move_ensure_wrapper);
		Button ensureButoon = (Button) contentView.findViewById(R.id.ensureButton);
		// Encrypt mode opens on the confirm step; otherwise the album list shows directly.
		if (encryptMode) {
			listWrapper.setVisibility(View.GONE);
			ensureWrapper.setVisibility(View.VISIBLE);
		} else {
			listWrapper.setVisibility(View.VISIBLE);
			ensureWrapper.setVisibility(View.GONE);
		}
		LayoutInflater inflater = host.getLayoutInflater();
		View headerView = inflater.inflate(R.layout.widget_move_panel_album_list_header, null);
		// 获取相册列表，按当前相册过滤
		List albumList = AlbumHelper.getAllAlbumList();
		albumList = filterAlbums(albumList);
		AlbumListAdapter adapter = new AlbumListAdapter(activity, albumList);
		// The header is added before setAdapter, which older platform versions require.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		
		cancel.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		ensureButoon.setOnClickListener(this);
	}

	private List filterAlbums(List albumList) {
		Album currentAlbum = getCurrentAlbum();
		// currentAlbum may be null and is passed to AlbumPathFilter as is.
		return CollectionUtil.filter(albumList, new AlbumPathFilter(this, currentAlbum));
	}

	public void dismiss(List albumList) {
		Logger.i("MovePanel", "dismiss");
		// host.dismiss() is skipped when the activity is null or finishing. The result callback is
		// still notified, and albumList may be null.
		if (activity != null && !activity.isFinishing()) {
			host.dismiss();
		}
		if (resultCallback != null) {
			resultCallback.onListChanged(albumList);
		}
	}

	public void setResultCallback(AlbumMoveListener resultCallback) {
		this.resultCallback = resultCallback;
	}
	
	public void setSelectedPhotos(ArrayList selectedPhotos) {
		this.selectedPhotos = selectedPhotos;
	}
}
