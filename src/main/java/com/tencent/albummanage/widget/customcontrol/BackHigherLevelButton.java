/*
 * Compound back button that inflates its own layout holding a title text view and sets that title
 * from the first value of the SpinnerAttrs styleable. It reports its own class name, rather than
 * RelativeLayout's, to accessibility events and node info.
 */
package com.tencent.albummanage.widget.customcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.albummanage.AlbumManageStyleable;
import com.tencent.albummanage.R;

public class BackHigherLevelButton extends RelativeLayout {
    
    private TextView titleView;
    
    public BackHigherLevelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
        initDefaults();
    }
    
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services therefore see this widget as its own type.
        event.setClassName(BackHigherLevelButton.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(BackHigherLevelButton.class.getName());
    }
    
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.back_higher_level_button, this, true);
        titleView = (TextView) findViewById(R.id.higher_level_title);
        if (attrs != null) {
            // Only index 0 of SpinnerAttrs is read; if it is absent, getText yields null and the
            // title shows empty.
            TypedArray a = context.obtainStyledAttributes(attrs, AlbumManageStyleable.SpinnerAttrs);
            CharSequence text = a.getText(0);
            titleView.setText(text);
            // Returns the TypedArray to the framework; it must not be read after this.
            a.recycle();
        }
    }
    
    private void initDefaults() {
        
    }
    
    public void setTitle(String title) {
        if (titleView != null)
            titleView.setText(title);
    }
}
