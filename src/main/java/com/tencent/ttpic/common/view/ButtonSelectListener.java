package com.tencent.ttpic.common.view;

import android.view.View;

/**
 * Told by HorizontalButtonView when its selection changes (returning false refuses the new button)
 * and when a button is clicked. The panels name these callbacks in three ways; each name hands on
 * to the next, so a listener implements whichever name it uses.
 */
public interface ButtonSelectListener {
    default boolean onSelectionChanged(int previousId, int id, View button) {
        return onButtonSelected(previousId, id, button);
    }

    default boolean onButtonSelected(int previousId, int id, View button) {
        return onActionSelected(previousId, id, button);
    }

    default boolean onActionSelected(int previousId, int id, View button) {
        return onItemSelected(previousId, id, button);
    }

    default boolean onItemSelected(int previousId, int id, View button) {
        return true;
    }

    default void onButtonClicked(View button) {
        onViewClicked(button);
    }

    default void onViewClicked(View button) {
        onItemClicked(button);
    }

    default void onItemClicked(View button) {
    }
}
