/*
 * Static helper for binding list rows: init stores one convert view and a position, findView and
 * findAndTagPosition look up its children, and release drops the view. The state is shared
 * statically, so calls must follow the order init, find, release, on one thread at a time.
 */
package com.tencent.albummanage.module.cloud;

import android.view.View;

class ViewFinder {

	private static View convertView;
	private static int position;

	public static void init(View convertView, int position) {
		if (convertView == null) {
			throw new NullPointerException("convertView can not be null");
		}
		ViewFinder.convertView = convertView;
		ViewFinder.position = position;
	}

	/**
	 * Only the view is cleared; position keeps its last value.
	 */
	public static void release() {
		ViewFinder.convertView = null;
	}

	/**
	 * Tags the found child with the position given to init.
	 */
	public static View findAndTagPosition(int id) {
		View view = findView(id);
		if (view != null) {
			view.setTag(position);
		}
		return view;
	}

	// Child views are cached in the convert view's keyed tags
	public static View findView(int id) {
		if (convertView == null) {
			throw new NullPointerException("please invoke ViewFinder.init() first before ViewFinder.findAndTagPosition(), finally ViewFinder.release()");
		}
		// Ids must be resource ids, as View.setTag(int, Object) requires. A missing child caches
		// null, so it is searched for again on the next call.
		View view = (View) convertView.getTag(id);
		if (view == null) {
			view = convertView.findViewById(id);
			convertView.setTag(id, view);
		}
		return view; 
	}

}
