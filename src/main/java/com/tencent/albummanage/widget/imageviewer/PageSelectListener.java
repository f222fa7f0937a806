/*
 * Callback given the pager position once the viewer has selected a page.
 */
package com.tencent.albummanage.widget.imageviewer;

public interface PageSelectListener {
	public void onPageSelected(int index);
}
