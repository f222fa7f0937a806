/*
 * Draws one dot per item in equal-width slots across the padded width, and on a finger lift
 * selects the slot whose centre is nearest and reports it to the item click listener. Both touch
 * and drawing use centerX, so a hit always lands on the dot drawn there. The selection is only an
 * index: setSelectedIndex and setSelection both store it and redraw, with no range check.
 */
package com.tencent.ttpic.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of dots, one per item, spread evenly; touching one selects it and tells the item click
 * listener its position.
 */
public class SegmentSeekBar extends View {
    private List<ColorPickerItem> items = new ArrayList<ColorPickerItem>();
    private ColorPickerConfig config = new ColorPickerConfig();
    private AdapterView.OnItemClickListener listener;
    /**
     * -1 means nothing is selected; no item index equals it, so onDraw draws no selection ring.
     */
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<ColorPickerItem> items, ColorPickerConfig config) {
        // The list is copied, so later changes to the caller's list move no dots until setItems is
        // called again; the config is kept as given.
        this.items = new ArrayList<ColorPickerItem>(items);
        this.config = config;
        invalidate();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selected = index;
        invalidate();
    }

    public void setSelection(int index) {
        setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return selected;
    }

    private float centerX(int i) {
        // The slot width is the padded width divided by the item count, with Math.max(1, ...)
        // keeping an empty list from dividing by zero. Example: width 300, no padding and 3 items
        // give step 100 and centres 50, 150 and 250.
        float step = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / Math.max(1, items.size());
        return getPaddingLeft() + step * (i + 0.5F);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is refused, so the rest of the gesture, including the lift,
        // never reaches this view.
        if (items.isEmpty()) {
            return false;
        }
        // Only the lift selects; down and move are still consumed by returning true, which keeps
        // the gesture coming here until the lift.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            // Because the comparison is strict, a tie keeps the lower index: x = 100 between
            // centres 50 and 150 stays on 0.
            for (int i = 1; i < items.size(); i++) {
                if (Math.abs(event.getX() - centerX(i)) < Math.abs(event.getX() - centerX(nearest))) {
                    nearest = i;
                }
            }
            setSelectedIndex(nearest);
            if (listener != null) {
                // There is no AdapterView here, so the parent is null and the position doubles as
                // the id.
                listener.onItemClick(null, this, nearest, nearest);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2F;
        // The joining line is drawn only when the config asks for it and there are at least two
        // dots, from the first centre to the last.
        if (config.line() && items.size() > 1) {
            paint.setColor(config.lineColor);
            paint.setStrokeWidth(config.lineWidth);
            canvas.drawLine(centerX(0), cy, centerX(items.size() - 1), cy, paint);
        }
        for (int i = 0; i < items.size(); i++) {
            float cx = centerX(i);
            if (i == selected) {
                paint.setColor(config.frontColour());
                // The ring is drawn before the discs so they paint over its middle; its radius is
                // half the larger of the front size and the item size, plus a quarter of the front
                // size. Example: front 20 and item 16 give 10 + 5 = 15.
                canvas.drawCircle(cx, cy, Math.max(config.front(), items.get(i).size) / 2F + config.front() / 4F, paint);
            }
            paint.setColor(config.backColour());
            // The background disc goes under the item's own colour disc, so the item colour stays
            // on top.
            canvas.drawCircle(cx, cy, Math.max(config.back(), items.get(i).size) / 2F, paint);
            paint.setColor(items.get(i).color);
            canvas.drawCircle(cx, cy, items.get(i).size / 2F, paint);
        }
    }
}
