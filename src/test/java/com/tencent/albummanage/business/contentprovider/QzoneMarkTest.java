package com.tencent.albummanage.business.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "shared to QZone" mark, kept by the app's own content provider under its authority. */
@RunWith(RobolectricTestRunner.class)
public class QzoneMarkTest {

    @Test
    public void theMarkIsSeededOffAndKeptOnceSet() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(ContentProviderHelper.getQzoneMark(context));
        // what MainActivity's QzoneMarkTask does
        ContentProviderHelper.setQzoneMark(context, true);
        assertTrue(ContentProviderHelper.getQzoneMark(context));

        // another app reads it through the provider: still one row
        Cursor c = context.getContentResolver().query(ContentProviderInfo.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(1, c.getInt(c.getColumnIndex(ContentProviderInfo.QZONE_MARK)));
        c.close();
    }
}
