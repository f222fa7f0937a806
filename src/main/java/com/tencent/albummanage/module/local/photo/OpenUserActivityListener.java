/*
 * Click handler that dismisses the activity-entry banner, as CloseActivityEnterListener does, and
 * then opens the ActivityUser page with a right-in slide.
 */
package com.tencent.albummanage.module.local.photo;

import android.content.Intent;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.page.ActivityUser;
import com.tencent.albummanage.util.Logger;
import com.tencent.albummanage.widget.feedback.ActivityUserController;

class OpenUserActivityListener implements View.OnClickListener {
  final BasePhotoListFragment owner;

  OpenUserActivityListener(BasePhotoListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    Logger.d("BasePhotoListFragment", "BasePhotoListFragment: enter activity page");
    this.owner.enterLayout.setVisibility(View.GONE);
    this.owner.giftCountView.setText("");
    this.owner.enterTextLayout.setClickable(false);
    ActivityUserController.onCloseActivityEnter();
    Intent intent = new Intent(this.owner.getActivity(), ActivityUser.class);
    intent.putExtra("tab", 2);
    this.owner.startActivity(intent);
    // overridePendingTransition applies to the activity start just requested, so it must follow
    // startActivity; the current screen stays still through the nothing animation.
    this.owner.getActivity().overridePendingTransition(R.anim.right_in, R.anim.nothing);
  }
}
