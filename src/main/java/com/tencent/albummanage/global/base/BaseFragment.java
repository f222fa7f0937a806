/*
 * Base Fragment that wraps every startActivity and startActivityForResult overload so that
 * launches from a fragment not attached to an activity are dropped, and each non-null intent gets
 * FLAG_ACTIVITY_NO_USER_ACTION first. The overloads that take an options Bundle forward only on
 * SDK 16 or higher and otherwise do nothing. On destroy the fragment is removed from EventCenter,
 * even when the superclass onDestroy throws.
 */
package com.tencent.albummanage.global.base;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.tencent.albummanage.util.Logger;
import com.tencent.component.utils.eventoriginal.EventCenter;

/**
 * 所有Fragment的基类.
 */
public class BaseFragment extends Fragment {
	public BaseFragment() {
		super();
	}
	
    	@Override
    	public void startActivity(Intent intent)  {
    		// Fragment.startActivity throws IllegalStateException when the fragment is not
    		// attached, so the isAdded check turns that case into a silent no-op.
    		if (isAdded()) {
    			if (null != intent) {
    				// This flag stops the current activity from receiving onUserLeaveHint for this
    				// launch.
    				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    			}
    			super.startActivity(intent);
    		}
    	}

    	@Override
    	public void startActivity(Intent intent, Bundle options) {
    		if (isAdded()) {
    			if (null != intent) {
    				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
    			}
    			// The Bundle-taking overloads exist only from API 16, so on older devices the
    			// intent is not started at all.
    			if (Build.VERSION.SDK_INT >= 16) {
    				super.startActivity(intent, options);
    			}
    		}
    	}

    	@Override
    	public void startActivityForResult(Intent intent, int requestCode) {
			if (isAdded()) {
				if (null != intent) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				}
				super.startActivityForResult(intent, requestCode);
			}
    	}

    	@Override
    	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
			if (isAdded()) {
				if (null != intent) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				}
				if (Build.VERSION.SDK_INT >= 16) {
					super.startActivityForResult(intent, requestCode, options);
				}
			}
    	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Catching here keeps the following observer removal reachable if the superclass throws.
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		removeEventObservers();
	}
	
	/**
	 * Subclasses may override this to remove extra observers, but they should still call it so
	 * that EventCenter drops this fragment.
	 */
	protected void removeEventObservers() {
		Logger.w("BusinessBaseFragment", "removeEventObservers");
		EventCenter.instance.removeObserver(this);
	}
}
