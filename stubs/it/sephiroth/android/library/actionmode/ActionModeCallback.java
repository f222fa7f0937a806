/*
 * Stand-in for it.sephiroth.android.library.actionmode.ActionModeCallback of the HListView library,
 * which no registry serves: the multi-choice action mode callback of AbsHListView.
 */
package it.sephiroth.android.library.actionmode;

import android.view.ActionMode;

public interface ActionModeCallback extends ActionMode.Callback {
    void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
