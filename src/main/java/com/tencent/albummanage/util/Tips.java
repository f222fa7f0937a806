package com.tencent.albummanage.util;

import java.io.Serializable;

/**
 * The password hint of the private album, stored serialized next to it.
 */
public class Tips implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String tips;

	public Tips(String tips)
	{
		this.tips = tips;
	}

	public String getTips()
	{
		return tips;
	}
}
