/*
 * Hand-written enum with one constant. The instance pairs an int code with its name text and
 * stores itself in a static array at its given index, so both convert methods can find it by a
 * linear scan of that array.
 */
package lanbeno;

import java.io.Serializable;

public final class CENTERPOINT_FLAG implements Serializable
{
	public static final int _CENTERPOINT_FLAG_FACE = 1;

	// 定义一个静态的中转变量，在构造函数中，将自身传入
	// 必须在实例常量之前声明
	private static CENTERPOINT_FLAG[] values = new CENTERPOINT_FLAG[1];

	/**
	 * Slot 0 in the array, code 1, so convert(1) and convert("CENTERPOINT_FLAG_FACE") both return
	 * this instance.
	 */
	public static final CENTERPOINT_FLAG CENTERPOINT_FLAG_FACE = new CENTERPOINT_FLAG(0, _CENTERPOINT_FLAG_FACE, "CENTERPOINT_FLAG_FACE");

	// 真正的值
	private int value;

	// 对应的文本，用来显示。
	private String text = new String();

	// 构造函数，传入正真的值和对应文本，和索引顺序
	private CENTERPOINT_FLAG(int index, int value,String text)
	{
		this.text = text;
		this.value = value;
		values[index] = this;
	}

	// 把值转换成对应的实例
	public static CENTERPOINT_FLAG convert(int value)
	{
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
	public static CENTERPOINT_FLAG convert(String text)
	{
		for (int i = 0; i < values.length; i++)
		{
				// Matches the exact, case-sensitive name; a null argument matches nothing and
				// falls through to the assert.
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
