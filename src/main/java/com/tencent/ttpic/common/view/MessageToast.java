/*
 * Wraps a Toast whose view is inflated from custom_toast with the text filled in. makeText builds
 * it from a string or a resource id, and show displays it. setSpecialStyle only swaps the
 * background, so it can be called any time before show.
 */
package com.tencent.ttpic.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;

/**
 * The editor's toast: a message in the editor's own look, centred on the screen.
 */
public class MessageToast {
    private final Toast toast;
    private final View view;

    private MessageToast(Context context, CharSequence text, int duration) {
        view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        // CENTER with offsets 0, 0 puts the toast in the middle of the screen instead of the
        // toast's usual bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static MessageToast makeText(Context context, CharSequence text, int duration) {
        return new MessageToast(context, text, duration);
    }

    public static MessageToast makeText(Context context, int resId, int duration) {
        // The resource id is resolved to a string at construction, so the text is fixed from then
        // on.
        return new MessageToast(context, context.getString(resId), duration);
    }

    /** The look used when the editor was opened from another app. */
    public void setSpecialStyle(boolean special) {
        view.setBackgroundResource(special ? R.drawable.editor_toast_special_bg : R.drawable.editor_toast_bg);
    }

    public void show() {
        toast.show();
    }
}
