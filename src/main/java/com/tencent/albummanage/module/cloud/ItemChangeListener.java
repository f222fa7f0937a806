/*
 * Callback a CloudGroupItem fires with its position and itself after its state is set.
 */
package com.tencent.albummanage.module.cloud;

public interface ItemChangeListener {

	void onItemChanged(int position, CloudGroupItem item);
}
