/*
 * Horizontally scrolling row of buttons inflated from a single item layout. The buttons come
 * either from parallel title, icon and id arrays given as styled attributes or from a ButtonItem
 * list passed to setItems. They sit in an inner LinearLayout and are registered by id. Clicks and
 * selectItem both run through performSelect, which lets the ButtonSelectListener approve a change,
 * marks only the chosen button selected and records its id. Unless forced, a selection also posts
 * a task that runs 100 ms later, and a volatile flag drops clicks that arrive while one is still
 * being handled.
 */
package com.tencent.ttpic.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.albummanage.AlbumManageStyleable;
import com.tencent.albummanage.R;
import com.tencent.ttpic.common.ButtonItem;
import com.tencent.ttpic.common.ViewRegistry;
import com.tencent.ttpic.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class HorizontalButtonView extends HorizontalScrollView implements View.OnClickListener {

    private static final String TAG = HorizontalButtonView.class.getSimpleName();

    private int itemLayoutId;
    private ButtonSelectListener listener;
    /**
     * -1 means no button is selected.
     */
    private int selectedId = -1;
    private boolean allowReselect = false;

    private Context context;
    private LayoutInflater inflater;
    private LinearLayout container;
    private ViewRegistry buttons;
    private int gravity;
    private int itemWidth, itemHeight, itemSpacing;

    private boolean equalWidth = false;
    /**
     * Set while onClick runs; any click that arrives in that time returns early.
     */
    private volatile boolean handlingClick = false;

    /**
     * Horizontal margins of the container. When equalWidth sizes the items, they are also
     * subtracted from the screen width.
     */
    int marginLeft = 0, marginRight = 0;

    public HorizontalButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings({
        "rawtypes",
        "unchecked"
    })
    public HorizontalButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        inflater = LayoutInflater.from(this.context);

        container = new LinearLayout(this.context);
        container.setOrientation(LinearLayout.HORIZONTAL);

        buttons = new ViewRegistry();

        if(attrs != null) {
            // Read by position in ViewAttrs: 0 gravity, 1 item layout, 2 titles, 3 icons, 4 ids, 5
            // and 6 left and right margin, 7 and 8 item width and height, 9 spacing, 10 equal
            // width.
            TypedArray a = this.context.obtainStyledAttributes(attrs,
                    AlbumManageStyleable.ViewAttrs, defStyle, 0);
            itemLayoutId = a.getResourceId(1, 0);
            int textListId = a.getResourceId(2, 0);
            TypedArray texts = textListId != 0 ? this.context.getResources().obtainTypedArray(textListId) : null;
            int imageListId = a.getResourceId(3, 0);
            TypedArray images = imageListId != 0 ? this.context.getResources().obtainTypedArray(imageListId) : null;
            int idListId = a.getResourceId(4, 0);
            TypedArray ids = idListId != 0 ? this.context.getResources().obtainTypedArray(idListId) : null;
            // -1 when unset: with every bit set, setGravity stores -1 unchanged and the container
            // later falls back to CENTER_VERTICAL. Without an attribute set the field stays 0 and
            // is used as it is.
            int gravity = a.getInt(0, -1);
            setGravity(gravity);
            marginLeft = a.getDimensionPixelSize(5, 0);
            marginRight = a.getDimensionPixelSize(6, 0);
            itemWidth = a.getDimensionPixelSize(7, -1);
            itemHeight = a.getDimensionPixelSize(8, -1);
            itemSpacing = a.getDimensionPixelSize(9, 0);
            equalWidth = a.getBoolean(10, false);

            // Entry i of the id, title and icon arrays together describe button i, so the three
            // arrays are read in parallel by the same index.
            if (texts != null && texts.length() > 0) {
                List items = new ArrayList();
                for (int i = 0; i < texts.length(); i++) {
                    ButtonItem item = new ButtonItem();
                    item.id = ids.getResourceId(i, 0);
                    item.title = (String) texts.getText(i);
                    item.iconResId = images.getResourceId(i, 0);
                    items.add(item);
                }
                // setItems depends on itemLayoutId, the margins, the spacing and equalWidth, so it
                // has to run after they are all read above.
                setItems(items);
            }

            // Each TypedArray is recycled only after the items built from it are done.
            if (ids != null) {
                ids.recycle();
            }
            if (images != null) {
                images.recycle();
            }
            if (texts != null) {
                texts.recycle();
            }
            if (a != null) {
                a.recycle();
            }
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = marginLeft;
        params.rightMargin = marginRight;
        params.gravity = gravity == -1 ?
                Gravity.CENTER_VERTICAL : gravity;
        addView(container, params);

        setBackgroundDrawable(this.getResources().getDrawable(R.drawable.edit_menu_bg));
    }

    /**
     * Fills in a missing horizontal part with START and a missing vertical part with TOP; for
     * CENTER_HORIZONTAL only TOP is added. The stored value is read only when the constructor adds
     * the container.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.START;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
        }
    }

    /**
     * Set items to be placed in this layout
     *
     * @param items
     */
    @SuppressWarnings("rawtypes")
    public void setItems(List items) {
        // Replacing the list drops all old buttons and their registry entries, but selectedId is
        // kept.
        container.removeAllViews();
        buttons.clear();

        int itemW = 0;
        if (equalWidth) {
            int count = items.size();
            // Splits the screen width, minus both margins and the gaps between items, evenly. For
            // example, width 1080, margins 20 and 20, spacing 10 and four items give
            // (1080-40-30)/4 = 252 after truncation.
            itemW = (int) ((DeviceUtils.getScreenWidth(context) - marginLeft - marginRight -
                    itemSpacing * (count - 1)) * 1.0f / count);
        }

        for (int i = 0; i < items.size(); i++) {
            ButtonItem item = (ButtonItem) items.get(i);
            ViewGroup view = (ViewGroup) inflater.inflate(itemLayoutId, null);
            // An id of -1 falls back to the item's position, so item 2 gets id 2; a repeated id
            // replaces the earlier registry entry.
            view.setId(item.id == -1 ? i : item.id);
            buttons.put(view.getId(), view);

            ImageView image = (ImageView) view.findViewById(R.id.image);
            if (image != null) {
                image.setImageResource(item.iconResId);
            }
            ImageView imageShuffle = (ImageView) view.findViewById(R.id.imageShuffle);
            if (imageShuffle != null && item.showShuffle) {
                imageShuffle.setVisibility(View.VISIBLE);
            }
            TextView text = (TextView) view.findViewById(R.id.text);
            if (text != null) {
                text.setText(item.title);
            }

            // A view with the divider id is still registered but gets no click listener.
            if (view.getId() != R.id.divider) {
                view.setOnClickListener(this);
            }
            // The tag carries the item's action for whoever receives the button view.
            view.setTag(item.action);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // equalWidth is applied after itemWidth and so overrides it, and its weight of 1 lets
            // the items share any leftover width.
            if (itemWidth > 0) {
                params.width = itemWidth;
            }
            if (equalWidth) {
                params.width = itemW;
            }
            if (itemHeight > 0) {
                params.height = itemHeight;
            }
            // The first item gets spacing on both sides and each later one only on its right, so n
            // items leave n+1 gaps.
            if (itemSpacing > 0) {
                if (i == 0) {
                    params.leftMargin = itemSpacing;
                }
                params.rightMargin = itemSpacing;
            }
            if (equalWidth) {
                params.weight = 1;
            }
            container.addView(view, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while the view is disabled or while an earlier click is still being
        // handled.
        if (handlingClick || !isEnabled()) {
            return;
        }
        handlingClick = true;

        int id = v.getId();

        if (listener != null) {
            listener.onButtonClicked(v);
        }

        // Passing forceSelect true means a click never posts the delayed item or empty task;
        // passing ignoreCheck false lets the listener refuse the change.
        performSelect(id, (View) buttons.get(id), false, true);

        handlingClick = false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Children follow the enabled state of the scroll view.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setEnabled(enabled);
        }
    }

    public void resetSelection() {
        // Only the stored id is reset; the buttons keep their selected look.
        selectedId = -1;
    }

    public void selectItem(int index, boolean ignoreCheck, boolean forceSelect, boolean byId) {
        // With byId the argument is the button id itself; otherwise it is a registry position, and
        // a negative position maps to -1.
        int id = byId ? index : (index >= 0 ? buttons.keyAt(index) : -1);
        performSelect(id, (View) buttons.get(id), ignoreCheck, forceSelect);
    }

    private void performSelect(int id, View newButton,
            boolean ignoreCheck, boolean forceSelect) {
        // Selecting the current id again is ignored; when both are -1, a ResetSelectionTask is
        // posted 100 ms later.
        if (selectedId == id && !allowReselect) {
            if (id == -1) {
                ResetSelectionTask task = new ResetSelectionTask(this);
                postDelayed(task, 100);
            }
            return;
        }

        boolean validClick = true;
        // An id with no registered button skips the selection update and goes straight to the task
        // step.
        if (newButton != null) {
            if (listener != null && !ignoreCheck) {
                // check whether the button is selectable
                validClick = listener.onSelectionChanged(selectedId, id, newButton);
            }

            // A refusal returns before any flag, the stored id or a delayed task changes.
            if (!validClick) {
                return;
            }

            for (int i = 0; i < buttons.size(); i++) {
                int key = buttons.keyAt(i);
                View thisButton = (View) buttons.get(key);
                // when button is not focused, select it
                thisButton.setSelected(thisButton.getId() == id && selectedId != thisButton.getId());
            }

            // update selection
            selectedId = selectedId == id ? -1 : id;
        }

        // Unforced selections post an ItemClickTask for a real button, or an EmptyClickTask when
        // the id has no button, each to run 100 ms later.
        if (!forceSelect) {
            if (newButton != null) {
                ItemClickTask task = new ItemClickTask(this, newButton);
                postDelayed(task, 100);
            } else {
                EmptyClickTask task = new EmptyClickTask(this);
                postDelayed(task, 100);
            }
        }
    }

    /**
     * Set button listener
     *
     * @param listener
     */
    public void setListener(ButtonSelectListener listener) {
        this.listener = listener;
    }

    public void clearSelection() {
        // on button unselected
        if (listener != null) {
            // The listener's return value is ignored here, so it cannot stop the clear.
            listener.onSelectionChanged(selectedId, -1, null);
        }

        for (int i = 0; i < buttons.size(); i++) {
            int key = buttons.keyAt(i);
            View thisButton = (View) buttons.get(key);
            thisButton.setSelected(false);
        }

        selectedId = -1;
    }
}
