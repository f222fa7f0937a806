/*
 * Process-wide singleton that keeps two maps keyed by the group id as a string: selected URIs and
 * selected Photo objects, each group holding a list without duplicates. The count queries read
 * only the URI map, while getSelectedPhotos reads only the photo map, so callers must select and
 * deselect in both maps to keep them in step. clearSelectedUris empties both maps;
 * clearSelectedPhotos empties only the photos.
 */
package com.tencent.albummanage.widget.imageitem;

import com.tencent.albummanage.business.backup.LinkedHashMap;
import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Logger;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *
 * Description : 存储选中的照片列表信息, 组件共用
 *
 */
public class SelectionManager {

    private static SelectionManager instance = null;

    // 多选模式下面的图片URI列表，按事件分组
    private LinkedHashMap selectedUris = null;
    private LinkedHashMap selectedPhotos = null;

    private SelectionManager() {
        selectedUris = new LinkedHashMap();
        selectedPhotos = new LinkedHashMap();
    }

    /**
     * The first call creates the instance under the class lock, and later calls return it without
     * locking.
     */
    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }

    /**
     *
     * @param groupId Group ID
     * @param uri Photo Uri
     */
    public void selectUri(int groupId, String uri) {
        // Group ids are turned into string keys, so group 7 is stored under "7". The first URI in
        // a group creates its list, and a URI already in the list is not added again.
        String key = String.valueOf(groupId);
        if (null != selectedUris) {
            if (!selectedUris.containsKey(key)) {
                selectedUris.put(key, new ArrayList());
            }
            if (!((List) selectedUris.get(key)).contains(uri)) {
                ((List) selectedUris.get(key)).add(uri);
            }
        }
    }

    public void clearSelectedUris() {
        Logger.info("SelectionManager", "clearAllSelectedURIs");
        selectedUris.clear();
        clearSelectedPhotos();
    }

    public boolean isUriSelected(int groupId, String uri) {
        String key = String.valueOf(groupId);
        if (selectedUris.containsKey(key)) {
            return ((List) selectedUris.get(key)).contains(uri);
        }
        return false;

    }

    /**
     * Removing a group's last URI leaves an empty list behind, which still counts as 0 selected.
     */
    public void deselectUri(int groupId, String uri) {
        String key = String.valueOf(groupId);
        if (selectedUris.containsKey(key)) {
            if (((List) selectedUris.get(key)).contains(uri)) {
                ((List) selectedUris.get(key)).remove(uri);
            }
        }
    }

    /**
     * Also true for a group with no entry when count is 0, so an empty group compares as fully
     * selected.
     */
    public boolean isCountEqual(int groupId, int count) {
        int selectedCount = getSelectedCount(groupId);
        return count == selectedCount;
    }

    public boolean hasSelected(int groupId) {
        return getSelectedCount(groupId) > 0;
    }

    /**
     * Sums the list sizes over all groups; for example, 2 in group 1 and 3 in group 4 gives 5.
     */
    public int getTotalSelectedCount() {
        int count = 0;
        for (List list : (Collection<List>) selectedUris.values()) {
            count += list.size();
        }
        return count;
    }

    public int getSelectedCount(int groupId) {
        String key = String.valueOf(groupId);
        if (!selectedUris.containsKey(key)) {
            return 0;
        } else {
            return ((List) selectedUris.get(key)).size();
        }
    }

    /**
     * Flattens every group's URIs into a new list, read through the map's getFixValues.
     */
    public ArrayList getSelectedUris() {
        ArrayList allSelectedUris = new ArrayList();
        if (null != selectedUris) {
            Iterator pathLists = selectedUris.getFixValues().iterator();
            while (pathLists.hasNext()) {
                for (String uri : (List<String>) pathLists.next()) {
                    allSelectedUris.add(uri);
                }
            }
        }
        return allSelectedUris;
    }

    /**
     * Flattens the selected photos in the map's key order and returns a new list on each call.
     */
    public List getSelectedPhotos() {
        List list = new ArrayList();
        Iterator is = ((AbstractMap) selectedPhotos).keySet().iterator();
        while (is.hasNext()) {
            String id = (String) is.next();
            List photos = (List) selectedPhotos.get(id);
            for (Photo photo : (List<Photo>) photos) {
                list.add(photo);
            }
        }
        return list;
    }

    /**
     * Like selectUri, this creates the group's list on first use and ignores a photo already in
     * the list, using List.contains equality.
     */
    public void selectPhoto(int groupId, Photo photo) {
        String key = String.valueOf(groupId);
        if (null != selectedPhotos) {
            if (!selectedPhotos.containsKey(key)) {
                selectedPhotos.put(key, new ArrayList());
            }
            if (!((List) selectedPhotos.get(key)).contains(photo)) {
                ((List) selectedPhotos.get(key)).add(photo);
            }
        }
    }

    /**
     * A photo or group that is not present is ignored. An emptied list stays in the map.
     */
    public void deselectPhoto(int groupId, Photo photo) {
        String key = String.valueOf(groupId);
        if (selectedPhotos.containsKey(key)) {
            if (((List) selectedPhotos.get(key)).contains(photo)) {
                ((List) selectedPhotos.get(key)).remove(photo);
            }
        }
    }

    public void clearSelectedPhotos() {
        if (null != selectedPhotos) {
            selectedPhotos.clear();
        }
    }

}
