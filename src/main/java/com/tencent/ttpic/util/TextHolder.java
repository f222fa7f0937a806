/*
 * A mutable holder for one public string, initially null.
 */
package com.tencent.ttpic.util;

public class TextHolder {
	public String text;
}
