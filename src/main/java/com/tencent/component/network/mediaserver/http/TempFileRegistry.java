/*
 * cleanup deletes every registered temporary file and keeps going past files that fail to delete.
 * It then empties the list, so a second call deletes nothing.
 */
package com.tencent.component.network.mediaserver.http;

import java.util.ArrayList;
import java.util.List;

public class TempFileRegistry
  implements TempFileCleaner
{
  private final List<Deletable> files = new ArrayList<>();
  private final String tmpdir = System.getProperty("java.io.tmpdir");

  public void cleanup()
  {
    for (Deletable file : this.files)
      try
      {
        file.delete();
      }
      catch (Exception e)
      {
        // keep deleting the remaining files
      }
    this.files.clear();
  }
}
