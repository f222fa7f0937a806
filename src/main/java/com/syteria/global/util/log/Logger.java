package com.syteria.global.util.log;

/**
 * The component library's name for the app's {@link com.tencent.albummanage.util.Logger}.
 */
public class Logger extends com.tencent.albummanage.util.Logger
{
	protected Logger()
	{
	}
}
