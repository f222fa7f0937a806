/*
 * Wraps a caller's action-mode callback for an AbsHListView, forwarding every ActionMode event to
 * it and adding list-side effects around them. Long-clicks are turned off while the mode runs and
 * turned back on when it ends. On destroy the wrapper also clears the list's choice-mode reference
 * and its checked items, then forces a re-layout. setCallback must be called before any event
 * arrives, because each forwarding method uses callback directly; hasCallback lets the list check
 * this first.
 */
package it.sephiroth.android.library.actionmode;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import it.sephiroth.android.library.widget.AbsHListView;

public class ActionModeCallbackWrapper implements ActionModeCallback {
	private ActionModeCallback callback;
	private AbsHListView listView;

	public ActionModeCallbackWrapper( AbsHListView listView ) {
		this.listView = listView;
	}

	public void setCallback( ActionModeCallback callback ) {
		this.callback = callback;
	}

	public boolean hasCallback() {
		return callback != null;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onCreateActionMode( ActionMode mode, Menu menu ) {
		// Long-click is disabled only when the inner callback accepts the mode; on false the mode
		// is not started and the list keeps long-click.
		if( callback.onCreateActionMode( mode, menu ) ) {
			listView.setLongClickable( false );
			return true;
		}
		return false;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onPrepareActionMode( ActionMode mode, Menu menu ) {
		return callback.onPrepareActionMode( mode, menu );
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public boolean onActionItemClicked( ActionMode mode, MenuItem item ) {
		return callback.onActionItemClicked( mode, item );
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onDestroyActionMode( ActionMode mode ) {
		callback.onDestroyActionMode( mode );
		// The inner callback runs first, while the checked items are still intact; only then is
		// the list's selection state torn down.
		listView.choiceActionMode = null;
		listView.clearChoices();
		// Marking data changed and saving sync state makes the requested layout rebuild from the
		// remembered position rather than reuse stale views.
		listView.dataChanged = true;
		listView.rememberSyncState();
		listView.requestLayout();
		listView.setLongClickable( true );
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onItemCheckedStateChanged( ActionMode mode, int position,
			long id, boolean checked ) {
		// Forwarded before the count check so the inner callback sees the final uncheck before the
		// mode finishes.
		callback.onItemCheckedStateChanged( mode, position, id, checked );

		// Once getCheckedItemCount() returns 0 after this change, the mode is finished.
		if( listView.getCheckedItemCount() == 0 ) {
			mode.finish();
		}
	}

}
