package com.tencent.albummanage.module.cloud;

/**
 * Holds a title string, with a hint and a clear operation.
 */
public interface TitleHolder {

	void setTitle(String title);

	String getTitle();

	void clear();

	void setHint(String hint);
}
