// Stand-in for the JCE runtime's buffer-growth error callback (com.qq.taf.jce), written from its callers.
package com.qq.taf.jce;

import java.nio.ByteBuffer;

/** Told by JceOutputStream when its buffer cannot grow from oldLen to newLen. */
public interface OnIllegalArgumentException {

	void onException(IllegalArgumentException e, ByteBuffer bs, int oldLen, int newLen);
}
