/*
 * Runs its filters in list order on one source/result pair; replaceWith leaves f as the only
 * filter.
 */
package com.tencent.ttpic.module.editor.model;

import com.tencent.ttpic.util.effect.PhotoFilter2;
import com.tencent.view.Photo;

public class ActionBatch extends FilterAction {

  @Override
  public void apply(Photo source, Photo result) {
    for (int i = 0; i < this.actions.size(); i++) {
      if (i != 0) {
        // From the second filter on, source is swapped with result first; three filters give three
        // process2 calls and two swaps.
        source.swap(result);
      }
      ((PhotoFilter2) this.actions.get(i)).process2(source, result);
    }
  }

  @Override
  public void replaceWith(PhotoFilter2 f) {
    this.actions.clear();
    this.actions.add(f);
  }

  @Override
  public void onRelease() {
  }

  @Override
  public boolean hasActions() {
    return this.actions.size() > 0;
  }

}
