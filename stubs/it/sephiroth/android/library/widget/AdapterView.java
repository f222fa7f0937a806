/*
 * Stand-in for it.sephiroth.android.library.widget.AdapterView of the HListView library (a
 * horizontal list), which no registry serves: a view group showing an adapter's items, with item
 * clicks.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public abstract class AdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }
}
