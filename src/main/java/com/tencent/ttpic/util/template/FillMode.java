/*
 * Pairs each fill mode with an integer code and a lowercase name. getFillModeByName matches names
 * exactly and case-sensitively, and falls back to ORIGIN for unknown or null names.
 */
package com.tencent.ttpic.util.template;

public enum FillMode
{
	ORIGIN(0, "origin"),
	TILE(1, "tile"),
	SCALE(2, "scale");

	private String mName;
	private int mCode;

	private FillMode(int code, String name)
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

	public static FillMode getFillModeByName(String name){
		FillMode[] values = values();
		for (FillMode clickType : values) {
			if (clickType.getName().equals(name)) {
				return clickType;
			}
		}
		return ORIGIN;
	}
}
