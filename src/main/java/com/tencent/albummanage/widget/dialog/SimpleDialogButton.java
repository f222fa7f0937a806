/*
 * A SimpleDialog entry that inflates one button view the first time it is asked and reuses that
 * view afterwards. The view carries the button's tag, which SimpleDialog.onClick matches before
 * calling clickListener. It shows the label, uses the highlight colour when requested, and shows a
 * top line for two specific labels.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.Logger;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * A button of SimpleDialog.
 */

public class SimpleDialogButton implements ViewFinder {
    // .getView() 方法返回form tip中的按钮控件(View)
    public final View.OnClickListener clickListener;
    private final String logTag = "SimpleDialogButton";
    private final String tag;
    private final String label;
    private final boolean highlightText;
    /**
     * Cached after the first inflation; later getView calls return it whatever dialog they pass.
     */
    private View buttonView;

    @Override
    public View find(Object dlg) {
        // The argument must be a SimpleDialog, or the cast throws ClassCastException.
        return this.getView((SimpleDialog) dlg);
    }

    public SimpleDialogButton(String tag, String label, View.OnClickListener clickListener,
                              boolean highlight) {
        this.tag = tag;
        this.label = label;
        this.clickListener = clickListener;
        this.highlightText = highlight;

    }

    public View getView(SimpleDialog dialog) {
        LayoutInflater inflater = dialog.getLayoutInflater();
        if (this.buttonView == null && inflater != null) {
            // Inflated against the content layout for its layout parameters but not attached,
            // since SimpleDialog attaches it; before onCreate the content layout is null, so the
            // view is inflated without a parent.
            this.buttonView = inflater.inflate(R.layout.widget_simple_dialog_button,
                    dialog.getContentLayout(), false);
            if (null != this.buttonView) {
                this.buttonView.setTag(this.tag);
                TextView textView = (TextView) this.buttonView
                        .findViewById(R.id.simple_dialog_id_button);
                View topline = this.buttonView
                        .findViewById(R.id.simple_dialog_id_top_line);
                textView.setText(label);
                // A parse failure prints the stack trace and leaves the layout's own text colour.
                if (highlightText) {
                    XmlResourceParser colors = dialog.getContext().getResources()
                            .getXml(R.color.selectable_common_textcolor_highlight);
                    try {
                        textView.setTextColor(ColorStateList.createFromXml(dialog.getContext()
                                .getResources(), colors));
                    } catch (XmlPullParserException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The top line shows only for these two exact labels, such as the delete dialog's
                // cancel button.
                if (label.equals("取消") || label.equals("返回")) {
                    topline.setVisibility(View.VISIBLE);
                }
            } else {
                Logger.warning(logTag, "getView : this.view inflate as null.");
            }
        }
        return this.buttonView;
    }

    /**
     * Returns the same String instance that was set as the view's tag, which SimpleDialog compares
     * by reference.
     */
    public Object getTag() {
        return this.tag;
    }
}
