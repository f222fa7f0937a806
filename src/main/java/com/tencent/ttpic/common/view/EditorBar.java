/*
 * Abstract bar that puts an image button at each side of a RelativeLayout and inflates a content
 * layout between them. The constructor reads button images, backgrounds and an optional content
 * layout from styled attributes, and falls back to the subclass's getLayoutId when no layout is
 * given. Clicks on the two buttons come through onClick, which can lock both buttons before it
 * calls the subclass's onCancelClicked or onDoneClicked. Subclasses reach the inflated content
 * through contentView and can register this bar as the click listener of its children.
 */
package com.tencent.ttpic.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.albummanage.AlbumManageStyleable;
import com.tencent.albummanage.R;

public abstract class EditorBar extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = EditorBar.class.getSimpleName();

    protected ViewGroup contentView;
    protected ImageView cancelButton, doneButton;    

    private Context context;
    private boolean clickLocked;

    public EditorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditorBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Zero means unset: each id stays zero when no attribute set is passed, and a viewId of
        // zero later selects getLayoutId.
        int viewId = 0;
        int cancelId = 0, cancelBg = 0, doneId = 0, doneBg = 0;
        if(attrs != null) {
            // Values are read by position in CheckAttrs: 0 cancel image, 1 cancel background, 2
            // done image, 3 done background, 4 content layout.
            TypedArray a = this.context.obtainStyledAttributes(attrs,
                    AlbumManageStyleable.CheckAttrs, defStyle, 0);
            cancelId = a.getResourceId(0, 0);
            cancelBg = a.getResourceId(1, 0);
            doneId = a.getResourceId(2, 0);
            doneBg = a.getResourceId(3, 0);
            viewId = a.getResourceId(4, 0);
            a.recycle();
        }

        // initialize cancel button
        cancelButton = new ImageView(this.context);
        // onClick tells the buttons apart by these fixed ids, and the RIGHT_OF and LEFT_OF rules
        // below find the buttons by the same ids.
        cancelButton.setId(R.id.btn_cancel);
        cancelButton.setImageResource(cancelId);
        cancelButton.setBackgroundResource(cancelBg);
        cancelButton.setClickable(true);
        cancelButton.setOnClickListener(this);

        // initialize done button
        doneButton = new ImageView(this.context);
        doneButton.setId(R.id.btn_done);
        doneButton.setImageResource(doneId);
        doneButton.setBackgroundResource(doneBg);
        doneButton.setClickable(true);
        doneButton.setOnClickListener(this);

        int hMargin = this.getResources().getDimensionPixelSize(R.dimen.editor_bar_btn_h_margin);
        int vMargin = this.getResources().getDimensionPixelSize(R.dimen.editor_bar_btn_v_margin);

        LayoutParams cancelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cancelParams.leftMargin = hMargin;
        cancelParams.topMargin = vMargin;
        cancelParams.rightMargin = hMargin;
        cancelParams.bottomMargin = vMargin;
        cancelParams.addRule(ALIGN_PARENT_LEFT);
        cancelParams.addRule(CENTER_VERTICAL);
        this.addView(cancelButton, cancelParams);

        LayoutParams doneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        doneParams.leftMargin = hMargin;
        doneParams.topMargin = vMargin;
        doneParams.rightMargin = hMargin;
        doneParams.bottomMargin = vMargin;
        doneParams.addRule(ALIGN_PARENT_RIGHT);
        doneParams.addRule(CENTER_VERTICAL);
        this.addView(doneButton, doneParams);

        int layoutId = viewId == 0 ? getLayoutId() : viewId;
        // Inflating with a null parent means the XML layout params of the root are not applied, so
        // viewParams below sets the size and placement instead. The root must be a ViewGroup for
        // the cast to succeed.
        contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(layoutId, null);
        LayoutParams viewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        viewParams.addRule(RIGHT_OF, R.id.btn_cancel);
        // Anchoring to both buttons keeps the content in the space between them.
        viewParams.addRule(LEFT_OF, R.id.btn_done);
        viewParams.addRule(CENTER_VERTICAL);
        this.addView(contentView, viewParams);

        setBackgroundDrawable(this.getResources().getDrawable(R.drawable.edit_menu_bg));
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through, so subclasses that send other views to this
        // listener can call super first without side effects.
        switch(v.getId()) {
        case R.id.btn_cancel:
            // With the click lock on, both buttons become unclickable before the callback, so a
            // second tap cannot start another callback until setButtonsClickable(true) is called.
            if (clickLocked) {
                setButtonsClickable(false);
            }
            onCancelClicked(v);
            break;
        case R.id.btn_done:
            if (clickLocked) {
                setButtonsClickable(false);
            }
            onDoneClicked(v);
            break;
        }
    }

    public void setClickLocked(boolean clickLocked) {
        // Affects only later clicks and does not change whether the buttons are clickable now.
        this.clickLocked = clickLocked;
    }

    public void setButtonsClickable(boolean clickable) {
        if (cancelButton != null) {
            cancelButton.setClickable(clickable);
        }
        if (doneButton != null) {
            doneButton.setClickable(clickable);
        }
    }

    public void showApplyButton(boolean show) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        doneButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Used only when the attribute set gives no content layout.
     */
    public abstract int getLayoutId();

    public abstract void onCancelClicked(View v);

    public abstract void onDoneClicked(View v);
}
