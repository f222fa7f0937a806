package com.tencent.component.utils.image;

import android.os.Parcel;

/** The editor's BucketInfo under the component's name. */
public class BucketInfo extends com.tencent.ttpic.logic.model.BucketInfo {
    BucketInfo(Parcel in) { super(in); }
}
