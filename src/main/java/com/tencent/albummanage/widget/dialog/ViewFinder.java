/*
 * Contract for looking up a View from an arbitrary object passed in.
 */
package com.tencent.albummanage.widget.dialog;

import android.view.View;

public interface ViewFinder {
    View find(Object object);
}
