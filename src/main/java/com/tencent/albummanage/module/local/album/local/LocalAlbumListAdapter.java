/*
 * Backs the local album ListView. setAlbums wraps each Album in an AlbumItem, starts a background
 * pass that fills the sd-card path cache, and refreshes the list. getView inflates each row once
 * and stores its child views in an AlbumViewHolder tag. bindItem then fills the row: title,
 * storage-location icon, counts, a highlight for new photos, an asynchronous cover load, and
 * either normal-mode arrows or edit-mode checkboxes. Each cover view is tagged with its album path
 * so the thumbnail task can find its row after views are recycled. In EDIT mode a row click
 * toggles the checkbox and getSelectedAlbums collects the checked albums; in NORMAL mode a click
 * opens the album's photo list.
 */
package com.tencent.albummanage.module.local.album.local;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.album.AlbumFactory;
import com.tencent.albummanage.business.album.AlbumFactory.AlbumType;
import com.tencent.albummanage.business.album.AlbumHelper;
import com.tencent.albummanage.model.entity.Album;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.module.local.album.AlbumPhotoListActivity;
import com.tencent.albummanage.util.ClickGuard;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.util.PathUtil;
import com.tencent.component.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LocalAlbumListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Package-visible so SelectionChangeListener can forward check changes. It may be null, in
     * which case a check change only updates the AlbumItem.
     */
    AlbumSelectionListener selectionListener;

    /**
     * setAlbums replaces the contents in place; an item's position in this list is also its id.
     */
    private List<AlbumItem> items = new ArrayList<AlbumItem>();

    /**
     * Starts as NORMAL and changes only through setEditMode, which also clears every check when
     * returning to NORMAL.
     */
    private LocalAlbumFragmentView.EditMode editMode =
            LocalAlbumFragmentView.EditMode.NORMAL;

    /**
     * Caches the sd-card test result for each album path. SdcardPathChecker fills it on its own
     * thread and isSdcardPath fills it during binding, so it must be a concurrent map. It is never
     * cleared, so entries survive setAlbums. Callers pass only non-empty paths, because the map
     * rejects null keys.
     */
    private Map<String, Boolean> checkedCache = new ConcurrentHashMap<String, Boolean>();

    /**
     * ThumbApplyRunnable uses this to find a row's cover by its path tag and to post results back
     * to the UI thread.
     */
    ListView listView;

    public LocalAlbumListAdapter(ListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null for a position outside 0..size-1, and also if the get throws. Callers must
     * null-check the result instead of relying on getCount alone.
     */
    public AlbumItem getAlbumItem(int position) {
        AlbumItem item = null;
        if (position >= 0 && position < items.size()) {
            try {
                item = items.get(position);
            } catch (Exception e) {
            }
        }
        return item;
    }

    @Override
    public Object getItem(int position) {
        return getAlbumItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setAlbums.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows are inflated and have their views looked up; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_album_list_adapter,
                    parent, false);
            View background = convertView.findViewById(R.id.item_background);
            TextView title = (TextView) convertView.findViewById(R.id.albumListTitleText);
            ImageView position_img = (ImageView) convertView.findViewById(R.id.positionIcon);
            TextView size = (TextView) convertView.findViewById(R.id.albumListSizeText);
            TextView count = (TextView) convertView.findViewById(R.id.albumListCountText);
            TextView time = (TextView) convertView.findViewById(R.id.albumListTimeText);
            AsyncImageView cover = (AsyncImageView) convertView.findViewById(R.id.albumListCoverImage);
            View arrow = convertView.findViewById(R.id.unloginViewRightArrow);
            CheckBox checked = (CheckBox) convertView.findViewById(R.id.checkedSelection);
            View editMask = convertView.findViewById(R.id.edit_mode_mask);
            convertView.setTag(new AlbumViewHolder(background, title, position_img,
                    size, count, time, cover, checked, arrow, editMask));
        }

        AlbumViewHolder holder = (AlbumViewHolder) convertView.getTag();
        AlbumItem item = getAlbumItem(position);
        if (item != null) {
            bindItem(holder, item);
        }

        return convertView;
    }

    /**
     * The checker calls isSdcardPath for every album so the cache can usually answer during
     * binding without touching storage. Binding still computes any entry that is missing.
     */
    private void startSdcardCheck() {
        Runnable checkTask = new SdcardPathChecker(this);
        // run in another thread in case block UI
        Thread thread =
                new Thread(checkTask, "Thread-cacheisPathInExtSdcardAsync()");
        thread.start();
    }

    private void bindItem(AlbumViewHolder holder, AlbumItem albumItem) {
        // ThumbApplyRunnable finds this view through the path tag. A recycled view takes the new
        // album's path, so a late thumbnail for the old album no longer matches it.
        holder.cover.setTag(albumItem.getAlbum().getPath());
        holder.title.setText(albumItem.getAlbum().getAliasName());
        String path = albumItem.getAlbum().getPath();
        // A null or empty path hides the location icon. The ':_VIDEO_DIR_' value shows the icon
        // without setting its image. Any other path gets either the sd-card icon or the phone
        // icon.
        if (TextUtils.isEmpty(path)) {
            holder.positionIcon.setVisibility(View.GONE);
        } else if (":_VIDEO_DIR_".equals(path)) {
            holder.positionIcon.setVisibility(View.VISIBLE);
        } else {
            if (this.isSdcardPath(path)) {
                holder.positionIcon.setImageResource(R.drawable.sdcard);
                holder.positionIcon.setVisibility(View.VISIBLE);
            } else {
                holder.positionIcon.setImageResource(R.drawable.mobile);
                holder.positionIcon.setVisibility(View.VISIBLE);
            }
        }
        holder.countText.setText(albumItem.getAlbum().getCountString());
        holder.sizeText.setText(albumItem.getAlbum().getSizeStr());
        // An album with new photos gets a flat highlight color. The color replaces the
        // pressed-state selector until onItemClick or a later bind restores it.
        if (albumItem.getAlbum().getHasNewPhoto() > 0) {
            int color = holder.background.getContext().getResources()
                    .getColor(R.color.album_list_highlight);
            holder.background.setBackgroundColor(color);
        } else {
            holder.background.setBackgroundResource(R.drawable.bg_selector_album_list);
        }

        // Starts an asynchronous thumbnail load on every bind, including rebinds of the same row.
        loadThumb(holder.cover, albumItem.getAlbum());
        // NORMAL mode hides the checkbox with INVISIBLE and the edit mask with GONE.
        if (editMode == LocalAlbumFragmentView.EditMode.EDIT) {
            bindEditMode(holder, albumItem);
        } else if (editMode == LocalAlbumFragmentView.EditMode.NORMAL) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.editMask.setVisibility(View.GONE);
        }
    }

    /**
     * Package-visible so SdcardPathChecker can call it. It checks the cache first; otherwise it
     * asks PathUtil and stores the answer. The path must not be null, because the map rejects null
     * keys.
     */
    boolean isSdcardPath(String path) {
        boolean sdPath = false;
        if (checkedCache.containsKey(path)) {
            sdPath = checkedCache.get(path);
        } else {
            sdPath = PathUtil.isUnderSdCard(path);
            checkedCache.put(path, sdPath);
        }
        return sdPath;
    }

    private void loadThumb(ImageView imageView, Album album) {
        new ThumbLoadTask(this, album, imageView).execute();
    }

    /**
     * An editable album shows a checkbox; a non-editable album shows a mask instead. The listener
     * is cleared before setChecked, so restoring a recycled row's checked state does not fire the
     * previous item's listener and flip that item's selection. A listener for this item is
     * attached afterwards.
     */
    private void bindEditMode(AlbumViewHolder holder, AlbumItem albumItem) {
        holder.arrow.setVisibility(View.INVISIBLE);
        if (AlbumFactory.isEditable(albumItem.getAlbum())) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.editMask.setVisibility(View.GONE);
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(albumItem.isChecked());
            holder.checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, albumItem));
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.editMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * when cover created, set it on the photo and the album and save the
     * photo in the background
     *
     * @param album    album whose cover is set
     * @param bigPhoto cover owner
     * @param path     coverpath
     */
    final void onCoverCreated(Album album, Photo bigPhoto, String path) {
        // Called from ThumbLoadTask's background work. The new thumbnail path is set in memory on
        // both the photo and the album, but only the photo is saved, by a separate background
        // task.
        bigPhoto.setThumb(path);
        album.setCover(path);
        new UpdateCoverTask(this, bigPhoto).execute();
    }

    public void setEditMode(LocalAlbumFragmentView.EditMode mode) {
        // Setting the same mode again does nothing: there is no refresh, and checks are kept.
        if (editMode != mode) {
            this.editMode = mode;
            // Leaving EDIT clears every check, so a later getSelectedAlbums returns an empty list.
            if (editMode == LocalAlbumFragmentView.EditMode.NORMAL) {
                for (AlbumItem item : items) {
                    item.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the new list first, then clears and refills items so the adapter keeps the same list
     * object. All previous checks are dropped, because every AlbumItem is new. A null argument
     * throws in the loop before items is touched.
     */
    public void setAlbums(List<Album> newItems) {
        List<AlbumItem> list = new ArrayList<AlbumItem>();
        for (Album albumbean : newItems) {
            list.add(new AlbumItem(albumbean));
        }
        Logger.info("AlbumListAdapter2", "change album list size from " + items.size() + " to " + list.size());
        items.clear();
        items.addAll(list);
        // The sd-card pass starts before the refresh, so it can begin filling the cache while rows
        // bind.
        startSdcardCheck();
        notifyDataSetChanged();
    }

    public void setSelectionListener(AlbumSelectionListener l) {
        selectionListener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In NORMAL mode, a click that ClickGuard reports as fast is ignored. In EDIT mode the
        // check is never called, so checkbox toggling is not throttled.
        if (editMode == LocalAlbumFragmentView.EditMode.NORMAL && ClickGuard.isFastClick()) {
            return;
        }
        ListView listView = (ListView) parent;
        // ListView positions count header views. When there are headers, position 0 is ignored and
        // the other positions are shifted down; for example, with one header a click at position 3
        // maps to album item 2.
        int headNum = listView.getHeaderViewsCount();
        if (headNum > 0) {
            if (position == 0) {
                return;
            } else {
                position -= headNum;
            }
        }
        if (editMode == LocalAlbumFragmentView.EditMode.EDIT) {
            // Clicking the checkbox lets its listener update the AlbumItem and notify
            // selectionListener. Hidden checkboxes on non-editable albums are left alone.
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkedSelection);
            if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
                checkBox.performClick();
            }
        } else if (editMode == LocalAlbumFragmentView.EditMode.NORMAL) {
            AlbumItem albumItem = getAlbumItem(position);
            if (albumItem != null) {
                Album album = albumItem.getAlbum();
                String path = album.getPath();
                String albumName = album.getAliasName();
                Logger.debug("AlbumListAdapter2", "onItemClick::path->" + path);
                Logger.debug("AlbumListAdapter2", "onItemClick::name->" + albumName);

                // An album with a null path opens nothing.
                if (path != null) {
                    Intent intent = new Intent();
                    Context context = parent.getContext();
                    intent.putExtra("path", path);
                    intent.putExtra("name", albumName);
                    // album.getType() must not be null here. Only ENCRYPT albums get the extra
                    // type flag.
                    if (album.getType().equals(AlbumType.ENCRYPT.toString())) {
                        Logger.info("AlbumListAdapter2", "click to open ENCRYPT ALBUM...");
                        intent.putExtra("type", "ENCRYPT_PHOTOS");
                    }

                    intent.setClass(context, AlbumPhotoListActivity.class);
                    intent.putExtra("time_stamp", System.currentTimeMillis());
                    context.startActivity(intent);
                    // The slide transition is applied only when the list's context is an Activity,
                    // because overridePendingTransition is an Activity method.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.right_in,
                                R.anim.left_out);
                    }
                    // Opening an album with new photos clears its status through AlbumHelper by
                    // path. The row's background is reset at once instead of waiting for a rebind.
                    if (album.getHasNewPhoto() > 0) {
                        AlbumHelper.clearHiddenAlbumStatus(album.getPath());
                        View v = view.findViewById(R.id.item_background);
                        if (v != null) {
                            v.setBackgroundResource(R.drawable.bg_selector_album_list);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks every position and collects the albums of checked items in list order. The result is
     * empty if nothing is checked, including after leaving EDIT.
     */
    public List<Album> getSelectedAlbums() {
        List<Album> selectedAlbums = new ArrayList<Album>();
        for (int i = 0; i < getCount(); i++) {
            AlbumItem item = getAlbumItem(i);
            if (item != null && item.isChecked()) {
                selectedAlbums.add(item.getAlbum());
            }
        }
        return selectedAlbums;
    }
}
