/*
 * Hand-written enum of extended-info keys, with twelve instances. Each instance holds an int code
 * and a name, and registers itself in a static array by index when the class initializes. The
 * convert overloads scan that array to turn a code or a name back into the shared instance.
 */
package lanbeno;

import java.io.Serializable;

public final class EXTINFO_KEY implements Serializable
{
	/**
	 * Codes 1 to 12 run in declaration order, each one more than its instance's array index.
	 */
	public static final int _EXTINFO_KEY_CAMERATYPE = 1;
	public static final int _EXTINFO_KEY_CENTERPOINT = 2;
	public static final int _EXTINFO_KEY_FINDFACE = 3;
	public static final int _EXTINFO_KEY_POI = 4;
	public static final int _EXTINFO_KEY_PLATFORMINFO = 5;
	public static final int _EXTINFO_KEY_MOBILEEXTINFO = 6;
	public static final int _EXTINFO_KEY_EXIF = 7;
	public static final int _EXTINFO_KEY_GEO = 8;
	public static final int _EXTINFO_KEY_UPLOADUIN = 9;
	public static final int _EXTINFO_KEY_QUN_EXT = 10;
	public static final int _EXTINFO_KEY_PRIVATE_COMMENT = 11;
	public static final int _EXTINFO_KEY_NO_FEEDS = 12;

	// 定义一个静态的中转变量，在构造函数中，将自身传入
	// 必须在实例常量之前声明
	private static EXTINFO_KEY[] values = new EXTINFO_KEY[12];

	/**
	 * The array length of 12 must match the count of these declarations, and each index 0 to 11
	 * must appear once; otherwise a null slot breaks the convert scans.
	 */
	public static final EXTINFO_KEY EXTINFO_KEY_CAMERATYPE = new EXTINFO_KEY(0, _EXTINFO_KEY_CAMERATYPE, "EXTINFO_KEY_CAMERATYPE");
	public static final EXTINFO_KEY EXTINFO_KEY_CENTERPOINT = new EXTINFO_KEY(1, _EXTINFO_KEY_CENTERPOINT, "EXTINFO_KEY_CENTERPOINT");
	public static final EXTINFO_KEY EXTINFO_KEY_FINDFACE = new EXTINFO_KEY(2, _EXTINFO_KEY_FINDFACE, "EXTINFO_KEY_FINDFACE");
	public static final EXTINFO_KEY EXTINFO_KEY_POI = new EXTINFO_KEY(3, _EXTINFO_KEY_POI, "EXTINFO_KEY_POI");
	public static final EXTINFO_KEY EXTINFO_KEY_PLATFORMINFO = new EXTINFO_KEY(4, _EXTINFO_KEY_PLATFORMINFO, "EXTINFO_KEY_PLATFORMINFO");
	public static final EXTINFO_KEY EXTINFO_KEY_MOBILEEXTINFO = new EXTINFO_KEY(5, _EXTINFO_KEY_MOBILEEXTINFO, "EXTINFO_KEY_MOBILEEXTINFO");
	public static final EXTINFO_KEY EXTINFO_KEY_EXIF = new EXTINFO_KEY(6, _EXTINFO_KEY_EXIF, "EXTINFO_KEY_EXIF");
	public static final EXTINFO_KEY EXTINFO_KEY_GEO = new EXTINFO_KEY(7, _EXTINFO_KEY_GEO, "EXTINFO_KEY_GEO");
	public static final EXTINFO_KEY EXTINFO_KEY_UPLOADUIN = new EXTINFO_KEY(8, _EXTINFO_KEY_UPLOADUIN, "EXTINFO_KEY_UPLOADUIN");
	public static final EXTINFO_KEY EXTINFO_KEY_QUN_EXT = new EXTINFO_KEY(9, _EXTINFO_KEY_QUN_EXT, "EXTINFO_KEY_QUN_EXT");
	public static final EXTINFO_KEY EXTINFO_KEY_PRIVATE_COMMENT = new EXTINFO_KEY(10, _EXTINFO_KEY_PRIVATE_COMMENT, "EXTINFO_KEY_PRIVATE_COMMENT");
	public static final EXTINFO_KEY EXTINFO_KEY_NO_FEEDS = new EXTINFO_KEY(11, _EXTINFO_KEY_NO_FEEDS, "EXTINFO_KEY_NO_FEEDS");

	// 真正的值
	private int value;

	// 对应的文本，用来显示。
	private String text = new String();

	// 构造函数，传入正真的值和对应文本，和索引顺序
	private EXTINFO_KEY(int index, int value,String text)
	{
		this.text = text;
		this.value = value;
		// A reused index overwrites an earlier instance, and an index of 12 or more fails class
		// initialization.
		values[index] = this;
	}

	// 把值转换成对应的实例
	public static EXTINFO_KEY convert(int value)
	{
		// Example: convert(7) passes slots 0 to 5 and returns EXTINFO_KEY_EXIF from slot 6; a code
		// outside 1 to 12 reaches the assert.
		for (int i = 0; i < values.length; i++)
		{
				if (values[i].value() == value)
				{
						return values[i];
				}
		}
		// 找不到时断言失败（未启用断言则返回 null）
		assert false;
		return null;
	}

	// 把文本转换成对应的实例
	public static EXTINFO_KEY convert(String text)
	{
		for (int i = 0; i < values.length; i++)
		{
				// Name match is exact and case-sensitive; for example, convert("EXTINFO_KEY_GEO")
				// returns slot 7.
				if (values[i].toString().equals(text))
				{
						return values[i];
				}
		}
		// 找不到时断言失败（未启用断言则返回 null）
		assert false;
		return null;
	}

	// 返回实例的值
	public int value()
	{
		return value;
	}

	// 重写toString方法，返回对应的文本。
	public String toString()
	{
		return text;
	}
}
