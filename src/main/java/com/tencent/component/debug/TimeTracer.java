/*
 * Measures elapsed time with labelled records. startRecord stamps SystemClock.uptimeMillis, which
 * does not count deep sleep. printRecord later reads the clock again and logs the label with the
 * start, end and difference. TimeRecord is Parcelable, so a record can cross a Parcel boundary and
 * still be printed on the other side.
 */
package com.tencent.component.debug;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.tencent.component.utils.LogUtil;

public final class TimeTracer extends TracerSingletons
{
  public static TimeRecord startRecord(String label)
  {
    return new TimeRecord(currentUptimeMillis(), label);
  }

  public static void printRecord(TimeRecord record)
  {
    // A null record logs nothing. For example, start 1000 and a current time of 1250 log
    // "label(start:1000 end:1250 cost:250)".
    if (record != null)
    {
      long timeStart = record.startTime;
      long timeEnd = currentUptimeMillis();
      long timeCost = timeEnd - timeStart;
    	LogUtil.d("TimeTracer",
        record.label + "(start:" + timeStart + " end:" + timeEnd + " cost:" + timeCost + ")");
    }
  }

  private static long currentUptimeMillis()
  {
    return SystemClock.uptimeMillis();
  }

  public static class TimeRecord implements Parcelable
  {
    final long startTime;

    String label;

    public int describeContents()
    {
      return 0;
    }

    TimeRecord(long startTime, String label)
    {
      this.startTime = startTime;
      this.label = label;
    }

    /**
     * Reads the long before the string, matching the write order in writeToParcel; if the two
     * orders differ, the fields come back wrong.
     */
    TimeRecord(Parcel source)
    {
      this.startTime = source.readLong();
      this.label = source.readString();
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeLong(this.startTime);
      dest.writeString(this.label);
    }

    public static final Parcelable.Creator<TimeRecord> CREATOR = new TimeRecordCreator();

  }
}
