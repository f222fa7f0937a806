/*
 * Joins child adapters, in the order they were added, into one position space. Each lookup walks
 * the pieces, skips inactive ones, and subtracts each active piece's count until the position
 * falls inside one. One shared observer re-announces child data changes to the list. Each piece,
 * active or not, gets its own range of view types, offset by the type counts of the pieces before
 * it.
 */
package com.tencent.albummanage.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several adapters one after another in one list. A piece can be switched off, and its rows
 * then leave the list until it is switched on again.
 */
public class MergeAdapter extends BaseAdapter {
    private final List<ListAdapter> pieces = new ArrayList<ListAdapter>();
    private final List<ListAdapter> inactive = new ArrayList<ListAdapter>();
    /**
     * One observer instance serves every child, so any child's change refreshes the whole merged
     * list.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(adapter);
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    /**
     * Deactivating a piece twice leaves a single entry in inactive. Any change re-announces the
     * data.
     */
    public void setActive(ListAdapter adapter, boolean active) {
        if (active) {
            inactive.remove(adapter);
        } else if (!inactive.contains(adapter)) {
            inactive.add(adapter);
        }
        notifyDataSetChanged();
    }

    public void setSectionVisible(ListAdapter section, boolean visible) {
        setActive(section, visible);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter piece : pieces) {
            if (!inactive.contains(piece)) {
                count += piece.getCount();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Example: with active pieces of 3 and 5 rows, position 4 passes the first piece (4 >= 3),
        // becomes 1, and maps to row 1 of the second piece.
        for (ListAdapter piece : pieces) {
            if (inactive.contains(piece)) {
                continue;
            }
            int size = piece.getCount();
            if (position < size) {
                return piece.getItem(position);
            }
            position -= size;
        }
        // A position past the last active row gives null. getView and isEnabled behave the same
        // way.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are merged positions, not the children's ids, so they shift whenever a piece before
        // them changes size or is switched.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Inactive pieces still count, so the total stays constant as pieces are switched on and
        // off. Math.max keeps it at least 1, which ListView requires.
        int total = 0;
        for (ListAdapter piece : pieces) {
            total += piece.getViewTypeCount();
        }
        return Math.max(total, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter piece : pieces) {
            if (!inactive.contains(piece)) {
                int size = piece.getCount();
                if (position < size) {
                    int type = piece.getItemViewType(position);
                    // Negative types such as IGNORE_ITEM_VIEW_TYPE pass through unshifted.
                    // Example: with pieces having 2 and 3 types, type 1 in the second piece
                    // becomes 3.
                    return type < 0 ? type : typeOffset + type;
                }
                position -= size;
            }
            // The offset grows for inactive pieces too, matching how getViewTypeCount counts them.
            typeOffset += piece.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled row by row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter piece : pieces) {
            if (inactive.contains(piece)) {
                continue;
            }
            int size = piece.getCount();
            if (position < size) {
                return piece.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            if (inactive.contains(piece)) {
                continue;
            }
            int size = piece.getCount();
            if (position < size) {
                return piece.getView(position, convertView, parent);
            }
            position -= size;
        }
        return null;
    }
}
