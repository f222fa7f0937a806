package com.tencent.albummanage.module.cloud;

/**
 * Takes the rename dialog's typed name (remembered under a key), its commit and its cancel.
 */
public interface TitleHolder {

	void rememberName(String newName);

	String getMemoryKey();

	void clear();

	void commitName(String newName);
}
