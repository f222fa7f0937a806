/*
 * Click listener that finishes the time retrieval activity, which triggers its finish override
 * with row release and the exit animation.
 */
package com.tencent.albummanage.module.local.timeretrieval;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TimeRetrievalActivity activity;

	BackClickListener( final TimeRetrievalActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View v ) {
		activity.finish( );
	}
}
