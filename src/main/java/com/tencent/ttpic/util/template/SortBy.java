/*
 * Pairs each sort order with an integer code and a lowercase name. getSortByByName matches names
 * exactly and case-sensitively, and returns NULL for unknown or null names.
 */
package com.tencent.ttpic.util.template;

public enum SortBy
{
	NULL(0, "null"),
	DATE(1, "date"),
	TIME(2, "time");

	private String mName;
	private int mCode;

	private SortBy(int code, String name){
		this.mCode = code;
		this.mName = name;
	}

	public String getName(){
		return this.mName;
	}

	public int getCode(){
		return this.mCode;
	}

	public static SortBy getSortByByName(String name){
		SortBy[] values = values();
		for(SortBy sortModeType : values){
			if(sortModeType.getName().equals(name)){
				return sortModeType;
			}
		}
		return NULL;
	}
}
