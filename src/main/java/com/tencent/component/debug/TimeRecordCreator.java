/*
 * Parcelable creator that rebuilds TimeRecord objects from a Parcel and sizes TimeRecord arrays.
 */
package com.tencent.component.debug;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeRecordCreator
  implements Parcelable.Creator<TimeTracer.TimeRecord>
{
  public TimeTracer.TimeRecord createFromParcel(Parcel source)
  {
    return new TimeTracer.TimeRecord(source);
  }

  public TimeTracer.TimeRecord[] newArray(int size)
  {
    return new TimeTracer.TimeRecord[size];
  }
}
