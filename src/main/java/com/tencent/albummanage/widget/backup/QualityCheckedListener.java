/*
 * Handles the quality toggle of a BackupQualityHeader by writing the header's fields directly.
 * Checked sets quality 3 with the full-quality tip, and unchecked sets 2 with the HD tip.
 */
package com.tencent.albummanage.widget.backup;

import android.widget.CompoundButton;

import com.tencent.albummanage.R;

class QualityCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final BackupQualityHeader header;

    QualityCheckedListener(final BackupQualityHeader header) {
        this.header = header;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.header.quality = 3;
            this.header.tipsView.setText(this.header.getResources()
                    .getString(R.string.share_backup_tip_wording_full));
        } else {
            this.header.quality = 2;
            this.header.tipsView.setText(this.header.getResources()
                    .getString(R.string.share_backup_tip_wording_hd));
        }
    }
}
