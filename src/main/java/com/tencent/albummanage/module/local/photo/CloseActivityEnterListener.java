/*
 * Click handler that dismisses the activity-entry banner: it removes the layout, clears the shown
 * count and makes the text area unclickable, then tells ActivityUserController the entry was
 * closed.
 */
package com.tencent.albummanage.module.local.photo;

import android.view.View;

import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.feedback.ActivityUserController;

class CloseActivityEnterListener implements View.OnClickListener {
  final BasePhotoListFragment owner;

  CloseActivityEnterListener(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    Logger.d("BasePhotoListFragment", "BasePhotoListFragment: close activity enter");
    this.owner.enterLayout.setVisibility(View.GONE);
    this.owner.giftCountView.setText("");
    this.owner.enterTextLayout.setClickable(false);
    ActivityUserController.onCloseActivityEnter();
  }
}
