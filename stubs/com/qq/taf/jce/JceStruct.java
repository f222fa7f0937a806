// Stand-in for the JCE runtime's struct base class (com.qq.taf.jce), written for this project from its callers.
package com.qq.taf.jce;

import java.io.Serializable;

/** A protocol struct: writes its fields to a JceOutputStream by tag and reads them back from a JceInputStream. */
public abstract class JceStruct implements Serializable {

	public JceStruct() {
	}

	public abstract void writeTo(JceOutputStream os);

	public abstract void readFrom(JceInputStream is);

	public void display(StringBuilder sb, int level) {
	}

	public void displaySimple(StringBuilder sb, int level) {
	}

	public byte[] toByteArray() {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);
		return os.toByteArray();
	}
}
