/*
 * Sorts FileInfo values by last modification time, descending, and always returns -1, 0 or 1; for
 * example, times 100 and 200 give 1, so 200 sorts first.
 */
package com.tencent.component.utils.image.photoScanner;

import java.util.Comparator;

final class FileInfoModTimeComparator
  implements Comparator<FileInfo>
{
  @Override
  public int compare(FileInfo info, FileInfo other)
  {
    return compareModTime(info, other);
  }

  // Newest first
  public int compareModTime(FileInfo info, FileInfo other)
  {
    long lastModTime = info.getLastModTime();
    long otherLastModTime = other.getLastModTime();
    long order = -(lastModTime < otherLastModTime ? -1 : lastModTime == otherLastModTime ? 0 : 1);
    return (int)(order);
  }
}
