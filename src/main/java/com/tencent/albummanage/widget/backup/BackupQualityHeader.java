/*
 * Header view for choosing a backup quality, kept in quality as 2 for HD or 3 for full. The
 * constructor inflates the layout and then attaches QualityCheckedListener to the toggle, so
 * toggling rewrites quality and the tip text. QualityWrapperClickListener forwards taps on the
 * wrapper to the toggle. setQuality sets the toggle and tip from code, and getBackupMode returns
 * the current value.
 */
package com.tencent.albummanage.widget.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;

public class BackupQualityHeader extends RelativeLayout {

    // 2: HD quality, 3: full quality
    int quality = 2;
    TextView tipsView;
    ToggleButton qualitySwitcher;

    /**
     * bindListeners uses qualitySwitcher, which initView looks up, so initView must run first.
     */
    public BackupQualityHeader(Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    private void initView(Context context) {
        Logger.debug("SelectBackupQualityHeader", "SelectBackupQualityHeader:initView");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        try {
            // The layout is inflated with no root and added to this layout below. An
            // OutOfMemoryError is logged instead of thrown and leaves view null, which skips the
            // setup block.
            view = inflater.inflate(R.layout.widget_backup_quality_header, null);
        } catch (OutOfMemoryError e) {
            Logger.error("SelectBackupQualityHeader", "initView", e);
        }

        if (view != null) {
            qualitySwitcher = (ToggleButton) view.findViewById(R.id.backup_quality_header_quality_switcher);
            view.findViewById(R.id.backup_quality_header_quality_switcher_wrapper).setOnClickListener(new QualityWrapperClickListener(this));
            tipsView = (TextView) view.findViewById(R.id.backup_quality_header_quality_tips);
            // Starts at HD, which unchecks the toggle and shows the HD tip. This runs before
            // bindListeners, so no checked-change listener reacts yet.
            setQuality(2);
            this.addView(view);
        }
    }

    private void bindListeners() {
        qualitySwitcher.setOnCheckedChangeListener(new QualityCheckedListener(this));
    }

    public int getBackupMode() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
        // Only quality 3 checks the toggle. Once the listener is bound, changing the checked state
        // here also fires QualityCheckedListener, which writes quality and the tip again. A value
        // other than 2 or 3 is stored but leaves the tip text as it was.
        qualitySwitcher.setChecked(this.quality == 3);

        switch (this.quality) {
            case 2:
                tipsView.setText(getResources().getString(R.string.share_backup_tip_wording_hd));
                break;
            case 3:
                tipsView.setText(getResources().getString(R.string.share_backup_tip_wording_full));
            default:
                break;

        }
    }
}
