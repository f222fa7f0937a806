/*
 * Adds a title and undo and redo buttons to EditorBar's cancel and done buttons, and routes all
 * four clicks to one ViewEventListener. onClick handles undo and redo itself and passes any other
 * view on to EditorBar. Cancel and done then reach the listener through onCancelClicked and
 * onDoneClicked. Clicks are dropped while no listener is set.
 */
package com.tencent.ttpic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;

/**
 * The bar of a tool panel: cancel, the tool's title with undo and redo, and confirm. The listener
 * hears of the four buttons.
 */
public class EditorActionBar extends EditorBar {
    private ViewEventListener listener;
    private final TextView titleView;
    private final View undoButton;
    private final View redoButton;

    public EditorActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // contentView comes from the superclass, and these lookups need the ids to be present in
        // it.
        titleView = (TextView) contentView.findViewById(R.id.title);
        undoButton = contentView.findViewById(R.id.btn_undo);
        redoButton = contentView.findViewById(R.id.btn_redo);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start hidden and disabled until a caller turns them on.
        setUndoVisible(false);
        setRedoVisible(false);
        setUndoEnabled(false);
        setRedoEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.toolbar_action;
    }

    public void setActionListener(ViewEventListener listener) {
        this.listener = listener;
    }

    /**
     * Same as setActionListener. All three setters store the one listener, so the last call wins.
     */
    public void setViewEventListener(ViewEventListener listener) {
        setActionListener(listener);
    }

    public void setListener(ViewEventListener listener) {
        setActionListener(listener);
    }

    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setUndoVisible(boolean visible) {
        undoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRedoVisible(boolean visible) {
        redoButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setUndoEnabled(boolean enabled) {
        undoButton.setEnabled(enabled);
    }

    public void setRedoEnabled(boolean enabled) {
        redoButton.setEnabled(enabled);
    }

    public void setConfirmEnabled(boolean enabled) {
        doneButton.setEnabled(enabled);
    }

    public void setApplyEnabled(boolean enabled) {
        setConfirmEnabled(enabled);
    }

    /**
     * Covers all four buttons, unlike setConfirmEnabled, which touches only done.
     */
    public void setButtonsEnabled(boolean enabled) {
        cancelButton.setEnabled(enabled);
        doneButton.setEnabled(enabled);
        undoButton.setEnabled(enabled);
        redoButton.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        if (v == undoButton) {
            if (listener != null) {
                listener.onUndoClick();
            }
        } else if (v == redoButton) {
            if (listener != null) {
                listener.onRedoClick();
            }
        } else {
            // Any other view is left to EditorBar's handling.
            super.onClick(v);
        }
    }

    @Override
    public void onCancelClicked(View v) {
        if (listener != null) {
            listener.onCancelClick();
        }
    }

    @Override
    public void onDoneClicked(View v) {
        if (listener != null) {
            // Done is reported to the listener as onConfirmClick.
            listener.onConfirmClick();
        }
    }
}
