/*
 * Runnable that shows a long toast with the stored context and text when it runs; ExceptionHandler
 * posts it to the main-looper handler when called off the main thread.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.widget.Toast;

final class ToastRunnable
  implements Runnable
{
  final Context context;
  final CharSequence text;

  ToastRunnable(Context context, CharSequence text)
  {
    this.context = context;
    this.text = text;
  }

  public void run()
  {
    Toast.makeText(this.context, this.text, Toast.LENGTH_LONG).show();
  }
}
