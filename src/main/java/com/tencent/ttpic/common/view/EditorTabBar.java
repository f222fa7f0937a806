/*
 * Tab strip built on EditorBar: after the base constructor inflates the content, each direct
 * TabButton child is registered by id and sent to this class's onClick. A click first goes through
 * the base cancel and done handling, then lets the TabListener consume it, and otherwise selects
 * that tab. The listener is told of the change before the selected flags are updated. Selection is
 * tracked as a single id, with -1 for none.
 */
package com.tencent.ttpic.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.ttpic.common.ViewRegistry;

public class EditorTabBar extends EditorBar {

    private static final String TAG = EditorTabBar.class.getSimpleName();

    private Context context;

    private TabListener listener;
    private ViewRegistry tabs;
    private int selectedId = -1;

    public EditorTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        tabs = new ViewRegistry();
        // Only direct children are scanned, so TabButtons nested deeper get neither a registry
        // entry nor this listener.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View child = contentView.getChildAt(i);
            if (child instanceof TabButton) {
                tabs.put(child.getId(), (TabButton) child);
                child.setOnClickListener(this);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Returning 0 means the content layout has to come from the styled attribute that
        // EditorBar reads.
        return 0;
    }

    @Override
    public void onDoneClicked(View v) {
        if (listener != null) {
            listener.onDone();
        }
    }

    @Override
    public void onCancelClicked(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and done clicks also reach onTabClicked below; their ids are not in tabs, so
        // selectTab gets null and returns.
        super.onClick(v);

        int id = v.getId();
        // A true result from the listener consumes the click and leaves the selection unchanged.
        if (listener != null && listener.onTabClicked(id)) {
            return;
        }

        selectTab(id, (TabButton) tabs.get(id));
    }

    /**
     * Set tab listener
     * 
     * @param listener
     */
    public void setTabListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * Select specific tab
     * 
     * @param index
     */
    public void selectTabAt(int index) {
        int id = tabs.keyAt(index);
        selectTab(id, (TabButton) tabs.get(id));
    }

    /**
     * Select specific tab
     * 
     * @param tab
     */
    public void selectTab(int id, TabButton tab) {
        // if tab has already been selected, return
        if (selectedId == id || tab == null) {
            return;
        }

        // notify the listener of the selection change
        if (listener != null) {
            // Sent before the flags change, with the previous id (-1 if none) and the new one.
            listener.onTabChanged(selectedId, tab.getId(), tab.getText().toString());
        }

        for (int i = 0; i < tabs.size(); i++) {
            int key = tabs.keyAt(i);
            TabButton thisTab = (TabButton) tabs.get(key);
            // when tab is not focused, select it
            thisTab.setSelected(thisTab.getId() == id && selectedId != thisTab.getId());
        }

        // update selection
        selectedId = selectedId == id ? -1 : id;
    }
}
