/*
 * Pairs each click type with an integer code and a lowercase name. getClickTypeByName matches
 * names exactly and case-sensitively, and returns NULL for unknown or null names.
 */
package com.tencent.ttpic.util.template;

public enum ClickType
{
	NULL(0, "null"),
	TEXT(1, "text"),
	POI(2, "poi");

	private String mName;
	private int mCode;

	private ClickType(int code, String name)
	{
		this.mCode = code;
		this.mName = name;
	}

	public String getName() {
		return this.mName;
	}

	public int getCode() {
		return this.mCode;
	}

	public static ClickType getClickTypeByName(String name){
		ClickType[] values = values();
		for (ClickType clickType : values) {
			if (clickType.getName().equals(name)) {
				return clickType;
			}
		}
		return NULL;
	}

}
