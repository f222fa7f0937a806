package com.tencent.albummanage.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.albummanage.business.photo.GlobalConstants;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.util.Logger;

/**
 * Forwards a VIEW or PICK launch to MainActivity, a pick with its caller's result, and then ends
 * the process.
 */
public class IntentViewActivity extends BusinessBaseActivity {
	public static String intentTag = "IntentViewActivity.IntentType";
	/**
	 * Static, so values outlive this activity; intentUri is only overwritten by a VIEW intent with
	 * data and otherwise keeps its earlier value.
	 */
	public static String intentAction = null;
	public static Uri intentUri = null;

	public static void startTransform() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);

		Intent intent = getIntent();
		if (intent != null) {
			intentAction = intent.getAction();
			if (intentAction != null && intentAction.equals(Intent.ACTION_VIEW)) {
				Uri uri = intent.getData();
				if (uri != null) {
					intentUri = uri;
					Logger.debug("IntentViewActivity", "photo content uri:" + intentUri.toString());
				}
			}
		}

		Intent mainIntent = new Intent(IntentViewActivity.this, MainActivity.class);
		mainIntent.putExtra(intentTag, intentAction);
		mainIntent.putExtra("type", "album");
		if (Intent.ACTION_VIEW.equals(intentAction)) {
			mainIntent.setData(intentUri);
		} else {
			// A pick's caller receives the result MainActivity sets for the photo confirmed there.
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		}
		startActivity(mainIntent);

		Intent pickIntent = new Intent();
		// A VIEW's caller receives GlobalConstants.isPickUri as its result.
		pickIntent.setData(GlobalConstants.isPickUri);
		setResult(Activity.RESULT_OK, pickIntent);

		finish();
		System.exit(0);
	}
}
