/*
 * Matcher that MoveTask passes to CollectionUtil.filter. A photo matches when the directory of its
 * uri differs from the target album path. Example: /a/x.jpg does not match album /a, but it does
 * match album /b.
 */
package com.tencent.albummanage.widget.action;

import com.tencent.albummanage.model.entity.Photo;
import com.tencent.albummanage.util.Matcher;
import com.tencent.albummanage.util.PathUtil;

class MoveFilter implements Matcher{
    final MoveTask outer;

    MoveFilter(final MoveTask outer) {
        this.outer = outer;
    }

    public boolean match(Object obj) {
        return this.isNotInAlbum((Photo)obj);
    }

    public boolean isNotInAlbum(Photo photo) {
        String parentPath = PathUtil.getParentPath(photo.getUri());
        return !parentPath.equals(outer.owner.albumPath);
    }
}
