// Stand-in for the JCE runtime's decode error (com.qq.taf.jce), written for this project from its callers.
package com.qq.taf.jce;

/** Thrown when bytes cannot be decoded: a required field is missing, a type does not match, data ends early. */
public class JceDecodeException extends RuntimeException {

	public JceDecodeException(String msg) {
		super(msg);
	}
}
