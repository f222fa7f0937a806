/*
 * Fills the settings fragment's cloud storage panel from a successful size query. Entries 2 to 6
 * are read as photo used, video used, photo quota, video quota and extra quota, and each is
 * clamped to at least zero. Progress is used divided by quota, scaled to the bar's maximum. When
 * use passes 90 percent of quota, the used text turns red and the bar switches to the warning
 * drawable.
 */
package com.tencent.albummanage.module.setting;

import com.tencent.albummanage.R;

import java.util.ArrayList;

class UpdateSizeTask implements Runnable {
    final SizeInfoCallback callback;
    final ArrayList sizes;

    UpdateSizeTask(SizeInfoCallback callback, ArrayList sizes) {
        this.callback = callback;
        this.sizes = sizes;
    }

    @Override
    public void run() {
        // Entries 0 and 1 are not read. The list must hold at least seven Long values, or the get
        // or the cast throws.
        long photoUsed = Math.max(0L, ((Long)this.sizes.get(2)).longValue());
        long videoUsed = Math.max(0L, ((Long)this.sizes.get(3)).longValue());
        long photoQuota = Math.max(0L, ((Long)this.sizes.get(4)).longValue());
        long videoQuota = Math.max(0L, ((Long)this.sizes.get(5)).longValue());
        long extraQuota = Math.max(0L, ((Long)this.sizes.get(6)).longValue());
        int photoProgress;
        // A zero quota is treated as full instead of dividing by zero.
        if(photoQuota == 0L) {
            photoProgress = 100;
        } else {
            // For example, max 100, used 30 and quota 120 give 100*30/120 = 25. The multiply
            // happens in long before the divide, and the min caps the value when use exceeds
            // quota.
            photoProgress = Math.min(this.callback.fragment.cloudPhotoProgress.getMax(), (int) (this.callback.fragment.cloudPhotoProgress.getMax() * photoUsed / photoQuota));
        }

        int videoProgress;
        if(videoQuota == 0L) {
            videoProgress = 100;
        } else {
            videoProgress = Math.min(this.callback.fragment.cloudPhotoProgress.getMax(), (int) (this.callback.fragment.cloudVideoProgress.getMax() * videoUsed / videoQuota));
        }

        // The displayed photo total includes the extra quota, but progress and the warning use the
        // photo quota alone. For example, quota 100000 plus extra 20000 displays "12万".
        long photoTotal = extraQuota + photoQuota;
        this.callback.fragment.cloudPhotoTotalText.setText(this.callback.formatSize(photoTotal));
        this.callback.fragment.cloudPhotoUsedText.setText(this.callback.formatSize(photoUsed));
        this.callback.fragment.cloudPhotoProgress.setProgress(photoProgress);
        // getResources needs the fragment to be attached, so colours and drawables change only
        // while it is added. Text and progress are set either way.
        if(this.callback.fragment.isAdded()) {
            // With a quota of 0, any positive use is above 0 and shows the warning, while a use of
            // 0 does not.
            if((double)photoUsed > (double)photoQuota * 0.9D) {
                this.callback.fragment.cloudPhotoUsedText.setTextColor(this.callback.fragment.getResources().getColor(R.color.red));
                this.callback.fragment.cloudPhotoProgress.setProgressDrawable(this.callback.fragment.getResources().getDrawable(R.drawable.setting_progressbar_warn_drawable));
            } else {
                this.callback.fragment.cloudPhotoUsedText.setTextColor(this.callback.fragment.getResources().getColor(R.color.top_menu_button_text_normal));
                this.callback.fragment.cloudPhotoProgress.setProgressDrawable(this.callback.fragment.getResources().getDrawable(R.drawable.setting_progressbar_drawable));
            }
        }

        // The video total is the video quota alone, with no extra quota added.
        this.callback.fragment.cloudVideoTotalText.setText(this.callback.formatSize(videoQuota));
        this.callback.fragment.cloudVideoUsedText.setText(this.callback.formatSize(videoUsed));
        this.callback.fragment.cloudVideoProgress.setProgress(videoProgress);
        if(this.callback.fragment.isAdded()) {
            if((double)videoUsed > (double)videoQuota * 0.9D) {
                this.callback.fragment.cloudVideoUsedText.setTextColor(this.callback.fragment.getResources().getColor(R.color.red));
                this.callback.fragment.cloudVideoProgress.setProgressDrawable(this.callback.fragment.getResources().getDrawable(R.drawable.setting_progressbar_warn_drawable));
            } else {
                this.callback.fragment.cloudVideoUsedText.setTextColor(this.callback.fragment.getResources().getColor(R.color.top_menu_button_text_normal));
                this.callback.fragment.cloudVideoProgress.setProgressDrawable(this.callback.fragment.getResources().getDrawable(R.drawable.setting_progressbar_drawable));
            }
        }

    }
}
