/*
 * Converts JCE structs to and from UTF-8 encoded bytes. Encoding errors go to JceErrorHandler,
 * which stores a message that takeLastError later reads and clears.
 */
package com.tencent.wns.util;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public class JceCodec {

	public static byte[] serialize(JceStruct object) {
		if (object == null) {
			return null;
		}

		JceOutputStream os = new JceOutputStream();
		os.setServerEncoding("UTF-8");
		os.setExceptionHandler(new JceErrorHandler());
		object.writeTo(os);
		return os.toByteArray();
	}


	public static JceStruct deserialize(Class clazz,byte[] buf) {
		if(buf == null || buf.length <= 0)
			return null;

		try{
			// Needs an accessible no-argument constructor; reflection failures give null, while
			// exceptions thrown by readFrom are not caught here.
			JceStruct ret = (JceStruct)clazz.newInstance();
			JceInputStream ist = new JceInputStream(buf);
			ist.setServerEncoding("UTF-8");
			ret.readFrom(ist);
			return ret;
		}catch(IllegalAccessException e){

		}catch(InstantiationException e){

		}
		return null;
	}

	static String lastError = null;

	public static String takeLastError()
	{
		synchronized(JceCodec.class)
		{
			String err = lastError;
			lastError = null;
			if( err == null)
			{
				// A single space, never null, means no error was recorded.
				err = " ";
			}
			return err;
		}
	}
}
