/*
 * Turns a single tap on the time-retrieval grid into a result for whoever started the hosting
 * activity. The tap position is mapped to a photo index through the view's indexAt. If that index
 * lies inside the photo list, the photo's URI is returned under "uri" and the activity finishes.
 * Fling, scroll, long press and show-press do nothing.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.model.entity.Photo;

class TimeRetrievalGestureListener implements GestureDetector.OnGestureListener
{
    final TimeRetrievalView view;

    TimeRetrievalGestureListener(TimeRetrievalView view)
    {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Returning true here is required. The view's onTouchEvent returns the detector's result,
        // and a false ACTION_DOWN would stop the rest of the gesture from arriving, so
        // onSingleTapUp would never fire.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        int x = (int) e.getX();
        int y = (int) e.getY();
        int index = this.view.indexAt(x, y);

        // indexAt returns -1 for taps on gaps or headers. The upper bound also rejects an index
        // that the current photo list does not cover.
        if ((-1 < index) && (index < this.view.photos.getPhotoList().size()))
        {
            Photo photo = (Photo) this.view.photos.getPhotoList().get(index);
            String itemKey = photo.getUri();

                {
                    CompassReport.report(ReportConfig.TIME_RETRIEVAL_CLICK_PIC);
                	Bundle bundle = new Bundle();
                	bundle.putString("uri", itemKey);
                	// 通过setResult把点击的图片返回给调用方
                	TimeRetrievalActivity activity = (TimeRetrievalActivity) this.view.getContext();
                	// The bundle is merged into the activity's own launching intent, and that
                	// intent is handed back as the RESULT_OK data.
                	activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtras(bundle));
                	activity.finish();
                }
        }
        return false;
    }
}
