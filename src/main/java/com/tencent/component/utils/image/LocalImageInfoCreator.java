/*
 * Parcelable creator registered as LocalImageInfo.CREATOR. createFromParcel builds an object
 * through the protected LocalImageInfo(Parcel) constructor, and newArray returns a LocalImageInfo
 * array of the given size with null slots.
 */
package com.tencent.component.utils.image;

import android.os.Parcel;
import android.os.Parcelable;

final class LocalImageInfoCreator  implements Parcelable.Creator {
      
	@Override
	public Object createFromParcel(Parcel source) {
            return readLocalImageInfo(source);
      }

      @Override
      public Object[] newArray(int size) {
            return newLocalImageInfoArray(size);
      }

      public LocalImageInfo readLocalImageInfo(Parcel source) {
          return new LocalImageInfo(source);
      }

      public LocalImageInfo[] newLocalImageInfoArray(int size) {
          return new LocalImageInfo[size] ;
      }
}
