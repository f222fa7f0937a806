/*
 * Mutable outcome of one decrypt: flags holds EncryptCallback bits, and digest holds the restore
 * result, empty when nothing was restored.
 */
package com.tencent.albummanage.util.imageload;

public class PhotoState {
	public int flags;
	public String digest;
	
	public PhotoState(int flags, String digest) {
		this.flags = flags;
		this.digest = digest;
	}
}
