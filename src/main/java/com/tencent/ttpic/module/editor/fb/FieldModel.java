/*
 * Selection and history model that FieldGestureHandler drives. Touches call beginSelection,
 * addSelection, removeSelection or toggleSelection by mode and end with commitStroke. The undo and
 * redo queries feed notifyHistoryChanged, and photo size plus the source and result photos drive
 * zoom math.
 */
package com.tencent.ttpic.module.editor.fb;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.view.Photo;

public interface FieldModel {
	void beginSelection(FieldSelection selection);

	void addSelection(FieldSelection selection);

	void removeSelection(FieldSelection selection);

	void toggleSelection(FieldSelection selection);

	void dragTo(int x, int y);

	void commitStroke(boolean brushMode, boolean moved);

	void addCallback(FieldStateListener callback);

	void reset();

	void undo();

	void redo();

	boolean canUndo();

	boolean canRedo();

	void finishEdit();

	boolean isSelecting();

	int getPhotoWidth();

	int getPhotoHeight();

	Rect getBounds();

	Photo getSourcePhoto();

	Photo getResultPhoto();

	Bitmap getThumbnail();
}
