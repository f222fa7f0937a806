/*
 * Adapts a Cursor of material rows to views, with one extra entry placed in front of them.
 * getCount, getItem, getItemId and getView all shift the position by one, and position 0 gets a
 * null item, id -1 and a view built by hand. bindView builds a Material from the current cursor
 * row, shows its name and its thumbnail read from the app assets, and marks the view selected by
 * comparing ids. setSelectedId stores the id and asks the list to rebind, which moves the mark.
 */
package com.tencent.ttpic.module.editor;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.widget.CursorAdapter;

import com.tencent.albummanage.R;
import com.tencent.ttpic.logic.db.Material;
import com.tencent.ttpic.util.MediaStoreUtils;
import com.tencent.ttpic.util.imagepair.ImageViewPair;

import java.io.IOException;
import java.io.InputStream;

/**
 * The materials of one category from the material database, as a row of buttons. Position 0 is
 * the "more" button (its tag an ImageViewPair whose second image is the new-materials dot); the
 * material of cursor row n is at position n + 1. The material whose id is the selected id shows
 * as selected.
 */
public class MaterialCursorAdapter extends CursorAdapter {
    /**
     * Null until setSelectedId is called; with null no row matches, because equals(null) is false.
     */
    private String selectedId;

    /** category names the materials the cursor holds (the loader's query picks them). */
    public MaterialCursorAdapter(Context context, Cursor cursor, String category) {
        // The category is not stored. Flag 0 turns off both auto-requery and content-observer
        // registration.
        super(context, cursor, 0);
    }

    public void setSelectedId(String id) {
        selectedId = id;
        // Rebinding the visible rows is what moves the selected mark to the new id.
        notifyDataSetChanged();
    }

    public String getSelectedId() {
        return selectedId;
    }

    @Override
    public int getCount() {
        // With no cursor the base count is 0, so the "more" entry still shows on its own as count
        // 1.
        return super.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no cursor row behind it; a caller reading items must expect null there.
        return position == 0 ? null : super.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position == 0 ? -1 : super.getItemId(position - 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position > 0) {
            // Passing null for the recycled view makes newView run every time, so a recycled
            // "more" view is never bound as a material.
            return super.getView(position - 1, null, parent);
        }
        View more = LayoutInflater.from(mContext).inflate(R.layout.button_item_text, parent, false);
        ((TextView) more.findViewById(R.id.text)).setText(R.string.material_more);
        ImageViewPair pair = new ImageViewPair();
        pair.first = (ImageView) more.findViewById(R.id.image);
        pair.second = (ImageView) more.findViewById(R.id.imageShuffle);
        pair.first.setImageResource(R.drawable.editor_more);
        // The second image starts hidden; code that holds the tag can show it.
        pair.second.setVisibility(View.GONE);
        more.setTag(pair);
        return more;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.button_item_frame_text, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Material material = new Material();
        material.loadFromCursor(cursor);
        ((TextView) view.findViewById(R.id.text)).setText(material.name);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // Cleared first, so a row whose thumbnail path strips to null shows no image.
        image.setImageBitmap(null);
        String thumb = MediaStoreUtils.stripAssetsPrefix(material.thumbUrl);
        if (thumb != null) {
            InputStream in = null;
            try {
                in = context.getAssets().open(thumb);
                image.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // When the asset cannot be opened, the frame placeholder is shown instead; a
                // stream that opens but does not decode leaves the image empty.
                image.setImageResource(R.drawable.editor_frame_thumb);
            } finally {
                // The stream is closed on every path, and a failure to close is ignored because
                // the image is already set.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing more to do
                    }
                }
            }
        }
        // A material with a null id is never marked selected.
        view.setSelected(material.materialId != null && material.materialId.equals(selectedId));
    }
}
