package com.tencent.albummanage.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which photos were opened in the viewer during this run.
 */
public final class PhotoUriUtil
{
	private static final Set<String> marked = Collections.synchronizedSet(new HashSet<String>());

	private PhotoUriUtil()
	{
	}

	/** @return whether the mark changed */
	public static boolean mark(String uri, boolean viewed)
	{
		return viewed ? marked.add(uri) : marked.remove(uri);
	}
}
