/*
 * Binds a list of ProgressTask rows for one kind of transfer, named by taskLabel, to a list view.
 * getView reuses rows through ItemViewHolder and fills in a thumbnail, the byte counts and a
 * state-dependent layout. It attaches fresh Cancel and Retry click listeners that report the task
 * path back to the listener field. For finished tasks with no known size, getView reads the size
 * from the local file and writes it back into the task.
 */
package com.tencent.albummanage.module.cloud.progress;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.download.DownloadManager;
import com.tencent.albummanage.model.DataProvider;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.FileSizeUtil;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.thumb.ThumbGenerator;
import com.tencent.component.widget.AsyncImageView;

import java.io.File;
import java.util.List;

public class ProgressAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds ProgressTask objects; getView casts each element, so any other element type fails with
	 * a ClassCastException.
	 */
	private List items;
	private final String taskLabel;

	/**
	 * Package-private so that CancelClickListener and RetryClickListener can read it at click
	 * time; it may stay null.
	 */
	ProgressActionListener listener;

	public ProgressAdapter(Context context, String label, List items) {
		this.context = context;
		taskLabel = label;
		this.items = items;
	}

	public void setListener(ProgressActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Tries the generated thumbnail, then the system thumbnail, and finally creates one at size
	 * 180. A failed creation is logged and leaves null, and an unknown photo yields "".
	 */
	private String loadThumb(String path) {
		Photo photo = DataProvider.getInstance().getPhotoByUri(path);
		String thumb = "";
		if (photo != null) {
			thumb =  ThumbGenerator.getThumbPath(photo);

			if (thumb == null) {
				// 系统缩略图
				thumb = ThumbGenerator.getSysThumbPath(photo);
				if (thumb == null) {
					try {
						thumb = ThumbGenerator.createThumbWithSize(photo, 180);
					} catch (Throwable th) {
						Logger.d("ProgressAdapter", "failed in ThumbTask.create " + th);
					}
				}
			}
		}
		return thumb;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Takes the task from the same list that getCount sizes, so position must lie within that
		// range.
		ProgressTask task = (ProgressTask) getItem(position);
		ItemViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.module_progress_item, parent, false);
			holder = new ItemViewHolder(this);
			holder.thumb = view.findViewById(R.id.photo_thumb);
			holder.stateText = view.findViewById(R.id.task_state);
			holder.currentProgressText = view.findViewById(R.id.curr_progress);
			holder.totalProgressText = view.findViewById(R.id.total_progress);

			holder.progressBar = view.findViewById(R.id.task_progress);
			holder.cancelButton = view.findViewById(R.id.cancel_task_button);
			holder.retryButton = view.findViewById(R.id.retry_task_button);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}

		// Clears the old image so a recycled row does not briefly show the thumbnail of its
		// previous task.
		holder.thumb.setImageDrawable(null);
		// The resolved path is cached in the task so later binds skip the lookup. A null or ""
		// result stays empty, so the lookup runs again on every bind.
		if (TextUtils.isEmpty(task.getThumbPath())) {
			String thumb = loadThumb(task.getPath());
			holder.thumb.loadImage(thumb);
			task.setThumbPath(thumb);
		} else {
			holder.thumb.loadImage(task.getThumbPath());
		}
		holder.thumb.setBackgroundColor(0xfff3f3f3);
		// New listeners are created on each bind because a recycled row must report its current
		// task, not the one it was first built for.
		holder.cancelButton.setOnClickListener(new CancelClickListener(this, task));
		holder.retryButton.setOnClickListener(new RetryClickListener(this, task));

		holder.currentProgressText.setText(FileSizeUtil.formatSize(task.getCompletedBytes()));
		holder.totalProgressText.setText("/" + FileSizeUtil.formatSize(task.getTotalBytes()));

		String stateText;
		switch (task.getState()) {
			case STATE_PROGRESS: { // 进行中
				stateText = "正在" + taskLabel + "…";
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.retryButton.setVisibility(View.GONE);
				if (task.getTotalBytes() != 0) {
					// The multiplication is done in long before dividing so the value is not
					// truncated early. For example, 512 of 2048 bytes gives 51200 / 2048 = 25.
					// When the total is 0, the bar keeps its previous value.
					holder.progressBar.setProgress((int) (task.getCompletedBytes() * 100 / task.getTotalBytes()));
				}
				break;
			}
			case STATE_SUCCESS: { // 完成
				stateText = taskLabel + "完成";
				holder.progressBar.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.GONE);
				holder.retryButton.setVisibility(View.GONE);
				// A finished task with an unknown size takes its size from the file on disk. For
				// the backup label the path is the local file; otherwise the download manager maps
				// the URL to its local copy. Both counters are set to that length and the texts
				// are rewritten.
				if (task.getTotalBytes() == 0) {
					File file;
					// hacking
					if (taskLabel == "备份") {
						file = new File(task.getPath());
					} else { // 下载
						file = new File(DownloadManager.getInstance().getLocalPath(task.getPath()));
					}
					task.setTotalBytes(file.length());
					task.setCompletedBytes(file.length());
					holder.currentProgressText.setText(FileSizeUtil.formatSize(task.getCompletedBytes()));
					holder.totalProgressText.setText("/" + FileSizeUtil.formatSize(task.getTotalBytes()));
				}
				break;
			}
			case STATE_ERROR: { // 错误
				stateText = taskLabel + "失败";
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.cancelButton.setVisibility(View.GONE);
				holder.retryButton.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(0);
				break;
			}
			case STATE_PAUSE: { // 暂停
				stateText = taskLabel + "已暂停";
				holder.progressBar.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.retryButton.setVisibility(View.GONE);
				break;
			}
			// STATE_WAIT and any unlisted state share the waiting layout with a Cancel button.
			case STATE_WAIT: // 等待
			default: {
				stateText = "等待中…";
				holder.progressBar.setVisibility(View.GONE);
				holder.cancelButton.setVisibility(View.VISIBLE);
				holder.retryButton.setVisibility(View.GONE);
				break;
			}
		}
		holder.stateText.setText(stateText);
		return view;
	}
}
