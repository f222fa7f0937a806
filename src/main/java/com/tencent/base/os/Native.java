package com.tencent.base.os;

/**
 * Loads the app's native libraries.
 */
public class Native
{
	/** Thrown when a native library or native call is not available. */
	public static class NativeException extends RuntimeException
	{
		public NativeException(String message, Throwable cause)
		{
			super(message, cause);
		}
	}

	protected Native()
	{
	}

	public static void loadLibrary(String name)
	{
		try
		{
			System.loadLibrary(name);
		}
		catch (Throwable e)
		{
			throw new NativeException("cannot load " + name, e);
		}
	}
}
