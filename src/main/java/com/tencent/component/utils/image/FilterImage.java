/*
 * Pairs two LocalImageInfo records and parcels them back to back. writeToParcel writes the first
 * image and then the second, and the Parcel constructor reads them in that same order through
 * LocalImageInfo.CREATOR.
 */
package com.tencent.component.utils.image;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 滤镜相关的图片
 */

public class FilterImage implements Parcelable {

	private LocalImageInfo firstImage;
	private LocalImageInfo secondImage;
	

	FilterImage(Parcel source) {
		firstImage = (LocalImageInfo) LocalImageInfo.CREATOR.createFromParcel(source);
		secondImage = (LocalImageInfo) LocalImageInfo.CREATOR.createFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Both images must be set here, since each is written through its own writeToParcel.
		firstImage.writeToParcel(dest, flags);
		secondImage.writeToParcel(dest, flags);
	}
    public static final Parcelable.Creator CREATOR = new FilterImageCreator(); 
}
