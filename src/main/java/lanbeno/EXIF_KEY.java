/*
 * Hand-written enum of photo metadata keys, with nineteen instances. Each instance holds an int
 * code and its name text, and at class initialization registers itself in the static array at its
 * index. The two convert overloads scan that array to map a code or a name back to the shared
 * instance. value() and toString() expose the code and the name.
 */
package lanbeno;

import java.io.Serializable;

public final class EXIF_KEY implements Serializable
{
	/**
	 * Int codes mirror the instances below, and each code equals the instance's array index plus
	 * one; they can be used where a compile-time constant is needed, such as switch labels.
	 */
	public static final int _EXIF_KEY_ISO = 1;
	public static final int _EXIF_KEY_EXPOSURE_TIME = 2;
	public static final int _EXIF_KEY_EXPOSURE_COMPENSATION = 3;
	public static final int _EXIF_KEY_EXPOSURE_PROGRAM = 4;
	public static final int _EXIF_KEY_EXPOSURE_MODE = 5;
	public static final int _EXIF_KEY_FNUMBER = 6;
	public static final int _EXIF_KEY_FLASH = 7;
	public static final int _EXIF_KEY_FOCAL_LENGTH = 8;
	public static final int _EXIF_KEY_MAKE = 9;
	public static final int _EXIF_KEY_MODEL = 10;
	public static final int _EXIF_EKY_ORIGINAL_TIME = 11;
	public static final int _GPS_KEY_LATITUDEREF = 12;
	public static final int _GPS_KEY_LATITUDE = 13;
	public static final int _GPS_KEY_LONGITUDEREF = 14;
	public static final int _GPS_KEY_LONGITUDE = 15;
	public static final int _GPS_KEY_ALTITUDEREF = 16;
	public static final int _GPS_KEY_ALTITUDE = 17;
	public static final int _EXIF_EKY_METERING_MODE = 18;
	public static final int _EXIF_KEY_LENS_MODEL = 19;

	// 定义一个静态的中转变量，在构造函数中，将自身传入
	// 必须在实例常量之前声明
	private static EXIF_KEY[] values = new EXIF_KEY[19];

	/**
	 * Each declaration fills the slot given by its first argument. The array length must equal the
	 * number of constants and every index from 0 to 18 must be used once. A duplicate index would
	 * leave a slot null, and the convert scans would then throw NullPointerException on reaching
	 * it.
	 */
	public static final EXIF_KEY EXIF_KEY_ISO = new EXIF_KEY(0, _EXIF_KEY_ISO, "EXIF_KEY_ISO");
	public static final EXIF_KEY EXIF_KEY_EXPOSURE_TIME = new EXIF_KEY(1, _EXIF_KEY_EXPOSURE_TIME, "EXIF_KEY_EXPOSURE_TIME");
	public static final EXIF_KEY EXIF_KEY_EXPOSURE_COMPENSATION = new EXIF_KEY(2, _EXIF_KEY_EXPOSURE_COMPENSATION, "EXIF_KEY_EXPOSURE_COMPENSATION");
	public static final EXIF_KEY EXIF_KEY_EXPOSURE_PROGRAM = new EXIF_KEY(3, _EXIF_KEY_EXPOSURE_PROGRAM, "EXIF_KEY_EXPOSURE_PROGRAM");
	public static final EXIF_KEY EXIF_KEY_EXPOSURE_MODE = new EXIF_KEY(4, _EXIF_KEY_EXPOSURE_MODE, "EXIF_KEY_EXPOSURE_MODE");
	public static final EXIF_KEY EXIF_KEY_FNUMBER = new EXIF_KEY(5, _EXIF_KEY_FNUMBER, "EXIF_KEY_FNUMBER");
	public static final EXIF_KEY EXIF_KEY_FLASH = new EXIF_KEY(6, _EXIF_KEY_FLASH, "EXIF_KEY_FLASH");
	public static final EXIF_KEY EXIF_KEY_FOCAL_LENGTH = new EXIF_KEY(7, _EXIF_KEY_FOCAL_LENGTH, "EXIF_KEY_FOCAL_LENGTH");
	public static final EXIF_KEY EXIF_KEY_MAKE = new EXIF_KEY(8, _EXIF_KEY_MAKE, "EXIF_KEY_MAKE");
	public static final EXIF_KEY EXIF_KEY_MODEL = new EXIF_KEY(9, _EXIF_KEY_MODEL, "EXIF_KEY_MODEL");
	public static final EXIF_KEY EXIF_EKY_ORIGINAL_TIME = new EXIF_KEY(10, _EXIF_EKY_ORIGINAL_TIME, "EXIF_EKY_ORIGINAL_TIME");
	public static final EXIF_KEY GPS_KEY_LATITUDEREF = new EXIF_KEY(11, _GPS_KEY_LATITUDEREF, "GPS_KEY_LATITUDEREF");
	public static final EXIF_KEY GPS_KEY_LATITUDE = new EXIF_KEY(12, _GPS_KEY_LATITUDE, "GPS_KEY_LATITUDE");
	public static final EXIF_KEY GPS_KEY_LONGITUDEREF = new EXIF_KEY(13, _GPS_KEY_LONGITUDEREF, "GPS_KEY_LONGITUDEREF");
	public static final EXIF_KEY GPS_KEY_LONGITUDE = new EXIF_KEY(14, _GPS_KEY_LONGITUDE, "GPS_KEY_LONGITUDE");
	public static final EXIF_KEY GPS_KEY_ALTITUDEREF = new EXIF_KEY(15, _GPS_KEY_ALTITUDEREF, "GPS_KEY_ALTITUDEREF");
	public static final EXIF_KEY GPS_KEY_ALTITUDE = new EXIF_KEY(16, _GPS_KEY_ALTITUDE, "GPS_KEY_ALTITUDE");
	public static final EXIF_KEY EXIF_EKY_METERING_MODE = new EXIF_KEY(17, _EXIF_EKY_METERING_MODE, "EXIF_EKY_METERING_MODE");
	public static final EXIF_KEY EXIF_KEY_LENS_MODEL = new EXIF_KEY(18, _EXIF_KEY_LENS_MODEL, "EXIF_KEY_LENS_MODEL");

	// 真正的值
	private int value;

	// 对应的文本，用来显示。
	private String text = new String();

	// 构造函数，传入正真的值和对应文本，和索引顺序
	private EXIF_KEY(int index, int value,String text)
	{
		this.text = text;
		this.value = value;
		// An index of 19 or more throws ArrayIndexOutOfBoundsException during class
		// initialization, so adding a key also means enlarging the array.
		values[index] = this;
	}

	// 把值转换成对应的实例
	public static EXIF_KEY convert(int value)
	{
		// Scans in index order and returns the first code match; for example, convert(13) checks
		// slots 0 to 12 and returns GPS_KEY_LATITUDE.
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
	public static EXIF_KEY convert(String text)
	{
		// Compares against toString(), the exact name text; for example, convert("EXIF_KEY_FLASH")
		// returns the instance in slot 6.
		for (int i = 0; i < values.length; i++)
		{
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
		// Returns the int code, not the array index; for EXIF_KEY_ISO this is 1, while its slot is
		// 0.
		return value;
	}

	// 重写toString方法，返回对应的文本。
	public String toString()
	{
		return text;
	}
}
