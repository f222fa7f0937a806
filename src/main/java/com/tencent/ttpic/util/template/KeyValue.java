/*
 * A mutable pair of public string fields, key and value.
 */
package com.tencent.ttpic.util.template;

public class KeyValue
{
	public String key;

	public String value;
}
