/*
 * Holder stored in each row's tag so the adapter can reuse that row's TimeRetrievalView.
 */
package com.tencent.albummanage.module.local.timeretrieval;

class ViewHolder {
	public TimeRetrievalView itemView;
}
