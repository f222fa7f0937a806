/*
 * Wraps an InputDialog that edits a short text. The dialog starts at a given screen position,
 * optionally in select mode, and the confirmed text goes to a CanvasTextCallback. The constructor
 * wires three helpers that share this object as their owner: a SoftInputHandler for the soft
 * keyboard, an EditDialogSetup run when the dialog is created, and a KeyBackListener for the back
 * key. nameEdit, confirmButton, containerView and toast are package-visible and are not assigned
 * in this class, so they must be set before confirm, validateAndConfirm or checkLength runs.
 * setCallback must be called before confirm.
 */
package com.tencent.albummanage.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.util.EnvUtil;

public class EditTextDialog {
    
    Context context;
    private final int layoutRes = R.layout.widget_edittext_dialog;
    private final int styleRes = R.style.no_background_dialog;
    
    EditText nameEdit;
    View confirmButton;
    View containerView;
    
    CanvasTextCallback callback;
    Toast toast;
    /**
     * True after the last check cut the text; the next check that passes then leaves the warning
     * toast on screen.
     */
    boolean lengthExceeded;
    int pixelSize;
    Handler handler;
    private InputDialog dialog;
    
    public EditTextDialog(Context context, final float startX , final float startY , String text , final boolean selectMode){
        this.context = context;
        // 50 dp in pixels, rounded; for example, a density of 2.0 gives 100.
        pixelSize = Math.round(50 * EnvUtil.getAppDensity());
        callback = null;
        toast = null;
        lengthExceeded = false;
        
        handler = new SoftInputHandler(this);
        
        dialog = new InputDialog(context , layoutRes , styleRes);
        EditDialogSetup setup = new EditDialogSetup(this , startX , startY , text , selectMode);
        dialog.setCreateListener(setup);
        
        KeyBackListener backaction = new KeyBackListener(this , selectMode);
        dialog.setKeyListener(backaction);
    }
    
    public void show(){
        dialog.show();
    }
    
    /**
     * Does nothing once the dialog is hidden, so a second call is ignored. Sends the text as the
     * message and resets the callback before dismissing.
     */
    public void confirm(){
        if (dialog.isShowing()){
            callback.setMessage(nameEdit.getText().toString());
            callback.reset();
            dialog.dismiss();
        }
    }
    
    public void setCallback(CanvasTextCallback call){
        callback = call;
    }
    
    /**
     * Returns false and keeps the dialog open when the text was too long. Otherwise it confirms,
     * and if a callback is set it also passes the same text as the title and resets the callback
     * again.
     */
    final boolean validateAndConfirm(){
        boolean result = true;
        if (!checkLength()){
            result = false;
        }else{
            confirm();
            if (callback != null){
                String title = nameEdit.getText().toString();
                callback.setTitle(title);
                callback.reset();
            }
        }
        
        return result;
    }
    
    /**
     * Text over 30 characters is cut to its first 30, the cursor moves to the end and a toast is
     * shown; for example, 35 characters become 30 and the result is false. The next check that
     * passes does not cancel that toast because lengthExceeded is still true. It only clears the
     * flag, so the check after that cancels the toast.
     */
    final boolean checkLength(){
        boolean result = true;
        String title = nameEdit.getText().toString();
        if (title.length() > 30){
            nameEdit.setText(title.substring(0, 30));
            nameEdit.setSelection(nameEdit.length());
            lengthExceeded = true;
            toast.setText("事件名称不能超过30个字符");
            toast.show();
            result = false;
        }else{
            if (!lengthExceeded){
                toast.cancel();
            }
            lengthExceeded = false;
            result = true;
        }    
        return result;
    }
}
