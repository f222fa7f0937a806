/*
 * Keyboard view that repaints two kinds of key after the standard drawing, using a solid color
 * taken from the keyboard_bg_color resource.
 */
package com.tencent.albummanage.widget.customcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.tencent.albummanage.R;

import java.util.List;

public class NumberKeyboard extends KeyboardView
{
    private Drawable background;
    private Context context;
    
    public NumberKeyboard(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        
        background = new ColorDrawable(context.getResources().getColor(R.color.keyboard_bg_color));
    }
    
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys)
        {
            // Keys whose first code matches the keyboard_blank integer resource are fully covered,
            // hiding whatever the parent drew for them.
            if (key.codes.length > 0 && key.codes[0] == context.getResources().getInteger(R.integer.keyboard_blank))
            {
                background.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                background.draw(canvas);
            }
            else if (key.codes.length > 0 && key.codes[0] == -5 && !key.pressed)
            {
                // A code of -5 is Keyboard.KEYCODE_DELETE; an unpressed delete key is repainted
                // flat and its icon redrawn, while a pressed one keeps the parent's pressed look.
                background.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                background.draw(canvas);
                if (key.icon != null)
                {
                    int intrinsicWidth = key.icon.getIntrinsicWidth();
                    int intrinsicHeight = key.icon.getIntrinsicHeight();
                    // Centers the icon at its intrinsic size; a 100-wide key with a 40-wide icon
                    // gets left = x + 30.
                    int left = key.x + (key.width - intrinsicWidth) / 2;
                    int top = key.y + (key.height - intrinsicHeight) / 2;
                    key.icon.setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight);
                    key.icon.draw(canvas);
                }
            }
        }
    }
    
}
