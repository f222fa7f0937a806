package com.tencent.albummanage.widget.imageitem;

import android.view.MotionEvent;
import android.view.View;

class ScrollBarTouchListener
  implements View.OnTouchListener
{
  final ExpandableListView listView;

  ScrollBarTouchListener(ExpandableListView listView)
  {
    this.listView = listView;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    int offset = 0;
    int action = event.getAction();
    int y = (int)event.getY();
    switch (action)
    {
    // ACTION_DOWN: records the press time, sets state 2, expands the panel and cancels any pending
    // hide task.
    case MotionEvent.ACTION_DOWN:
      {
        this.listView.lastUpdateTime = System.currentTimeMillis();
        this.listView.panelState = 2;
        this.listView.panelButton.setPressed(true);
        this.listView.relayoutScrollbarPanel();
        this.listView.expandPanel();
        this.listView.uiHandler.removeCallbacks(this.listView.hideTask);
        break;
      }
    case MotionEvent.ACTION_UP:
      this.listView.collapsePanel();
      // fall through: a release also ends the drag like a cancel
    case MotionEvent.ACTION_CANCEL:
      {
        this.listView.panelState = 1;
        this.listView.panelButton.setPressed(false);
        this.listView.relayoutScrollbarPanel();
        this.listView.scheduleHide();
        break;
      }
    // ACTION_MOVE scrolls only in state 2. Moves within 200 ms of the press are consumed without
    // scrolling.
    case MotionEvent.ACTION_MOVE:
      if (this.listView.panelState == 2)
      {
        if (System.currentTimeMillis() - this.listView.lastUpdateTime < 200L)
          return true;
        if (y <= 0)
        {
          this.listView.setSelectionFromTop(0, 0);
          break;
        }
        if (y >= this.listView.viewHeight)
        {
          this.listView.setSelectionFromTop(this.listView.getCount() - 1, 0);
          break;
        }
        // map the touch position to a section and the offset inside it
        int target = Math.round(y * this.listView.scrollRatio);
        // Walks the summed SectionHeights to the section that holds target. The offset is
        // negative, so that section's top sits above the view. Example: heights 300 and 500 with
        // target 450 give section 1 and offset -150. Null heights or a target past the end go to
        // section 0.
        int section = 0;
        int sum = 0;
        while (true)
        {
          if (this.listView.SectionHeights == null || section >= this.listView.SectionHeights.length)
          {
            section = 0;
            break;
          }
          if (this.listView.SectionHeights[section] + sum > target)
          {
            offset = sum - target;
            break;
          }
          sum += this.listView.SectionHeights[section];
          section++;
        }
        this.listView.setSelectionFromTop(section, offset);
        break;
      }
      // Reached only outside state 2. Offset is still 0 here, so the move is not consumed.
      return offset != 0;
    default:
      break;
    }
    return true;
  }
}
