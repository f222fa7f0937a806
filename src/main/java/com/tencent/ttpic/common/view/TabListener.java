package com.tencent.ttpic.common.view;

/**
 * Told by EditorTabBar about tab clicks (returning true keeps the selection), tab changes and its
 * done and cancel buttons. The panels name the tab callbacks canSwitch and onEffectSelected, and
 * done is their onApply; each name hands on to the next.
 */
public interface TabListener {
    default boolean onTabClicked(int id) {
        return canSwitch(id);
    }

    default boolean canSwitch(int id) {
        return false;
    }

    default void onTabChanged(int previousId, int id, String title) {
        onEffectSelected(previousId, id, title);
    }

    default void onEffectSelected(int previousId, int id, String title) {
    }

    default void onDone() {
        onApply();
    }

    default void onApply() {
    }

    default void onCancel() {
    }
}
