/*
 * Feeds frame materials from a cursor loader into a FramePanel. It creates the loader for the
 * "frame" category. The first cursor builds the panel's adapter, applies the selected id and
 * restores the selection. Later cursors are swapped into the same adapter.
 */
package com.tencent.ttpic.module.editor.effects;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.tencent.ttpic.logic.db.MaterialLoaders;
import com.tencent.ttpic.module.editor.MaterialCursorAdapter;

class FrameLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final FramePanel panel;

    FrameLoaderCallbacks(FramePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        loadCursor(loader, (Cursor) data);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return MaterialLoaders.createLoader(panel.actionBar.getContext(), "frame", null);
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    public void loadCursor(Loader loader, Cursor cursor) {
        // The adapter is null on first load and again after FramePanel.release, and only then is
        // it built.
        if (panel.frameCursor == null) {
            panel.frameCursor = new MaterialCursorAdapter(panel.actionBar.getContext(), cursor, "frame");
            // The id must be set before restoreSelection, which looks for the row matching it.
            panel.frameCursor.setSelectedId(panel.selectedId);
            panel.frameList.setAdapter(panel.frameCursor);
            panel.restoreSelection();
        } else {
            // Swapping keeps the adapter and its selected id, and no new selection is made.
            panel.frameCursor.swapCursor(cursor);
        }
    }
}
