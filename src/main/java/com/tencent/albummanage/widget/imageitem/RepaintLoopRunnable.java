/*
 * Redraws an image list item a fixed number of times, sleeping between redraws. This blocks
 * whichever thread runs it until the count reaches zero.
 */
package com.tencent.albummanage.widget.imageitem;

final class RepaintLoopRunnable
  implements Runnable
{
  final ImageListItem imageList;
  private int repaintCount;
  private int delta;

  /**
   * Spreads 11 redraws over duration milliseconds. Example: 550 gives a 50 ms pause.
   */
  public RepaintLoopRunnable(ImageListItem imageList, int duration)
  {
    this.imageList = imageList;
    this.repaintCount = 11;
    this.delta = (duration / 11);
  }

  public void restart()
  {
    // A reset while run is still looping extends the current loop. After the loop ends, the
    // runnable has to be run again.
    this.repaintCount = 11;
  }

  @Override
  public void run()
  {
    while (this.repaintCount > 0)
    {
      this.imageList.postInvalidate();
      this.repaintCount -= 1;
      try
      {
        Thread.sleep(this.delta);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }
}
