/*
 * Selects photos that have non-zero, in-range coordinates but an empty location string, so that
 * only these are sent for place lookup.
 */
package com.tencent.albummanage.util;

import android.text.TextUtils;

import com.tencent.albummanage.model.entity.Photo;

final class MissingLocationMatcher implements Matcher {
    @Override
    public boolean match(Object object) {
        return this.hasCoordinatesButNoLocation(((Photo) object));
    }

    public boolean hasCoordinatesButNoLocation(Photo photo) {
        return TextUtils.isEmpty(photo.getLocation()) && GeoUtil.isValidCoordinate(photo.getLatitude(), photo.getLongitude());
    }
}
