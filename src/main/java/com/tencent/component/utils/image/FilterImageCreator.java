/*
 * Parcelable creator registered as FilterImage.CREATOR. createFromParcel delegates to the
 * package-private FilterImage(Parcel) constructor, and newArray returns a FilterImage array whose
 * elements start null.
 */
package com.tencent.component.utils.image;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterImageCreator  implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel source) {
            return readFilterImage(source);
      }

      @Override
      public Object[] newArray(int size) {
            return newFilterImageArray(size);
      }

      public FilterImage readFilterImage(Parcel source) {
          return new FilterImage(source);
      }

      public FilterImage[] newFilterImageArray(int size) {
          return new FilterImage[size] ;
      }
}
