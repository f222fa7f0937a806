// Stand-in for the JCE runtime's encoder (com.qq.taf.jce), written for this project from its callers.
// Its wire format is this project's own; JceInputStream reads it back:
//   each field is a head, varint (tag << 4 | type), then the value:
//   INT     zigzag varint (byte, short, int, long, boolean)
//   DOUBLE  8 bytes big-endian (float, double)
//   STRING  varint byte length, then the text in the stream's charset
//   BYTES   varint length, then the bytes (byte[])
//   STRUCT  the struct's own fields, then an END head
//   LIST    varint count, then each element as a field of tag 0 (collections and arrays)
//   MAP     varint count, then each key as a field of tag 0 and its value as a field of tag 1
//   NULL    nothing: a null String, byte[], struct, map or list, read back as null
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

public class JceOutputStream {

	static final int INT = 0;
	static final int DOUBLE = 1;
	static final int STRING = 2;
	static final int BYTES = 3;
	static final int STRUCT = 4;
	static final int END = 5;
	static final int LIST = 6;
	static final int MAP = 7;
	static final int NULL = 8;

	private ByteBuffer bs = ByteBuffer.allocate(128);

	private Charset charset = Charset.forName("UTF-8");

	private OnIllegalArgumentException exceptionHandler;

	public JceOutputStream() {
	}

	public int setServerEncoding(String encoding) {
		charset = Charset.forName(encoding);
		return 0;
	}

	public void setExceptionHandler(OnIllegalArgumentException handler) {
		exceptionHandler = handler;
	}

	public byte[] toByteArray() {
		byte[] out = new byte[bs.position()];
		System.arraycopy(bs.array(), 0, out, 0, out.length);
		return out;
	}

	private void reserve(int n) {
		if (bs.remaining() >= n) {
			return;
		}
		int oldLen = bs.capacity();
		int newLen = (oldLen + n) * 2;
		try {
			ByteBuffer nbs = ByteBuffer.allocate(newLen);
			bs.flip();
			nbs.put(bs);
			bs = nbs;
		} catch (IllegalArgumentException e) {
			if (exceptionHandler != null) {
				exceptionHandler.onException(e, bs, oldLen, newLen);
			}
			throw e;
		}
	}

	private void varint(long v) {
		reserve(10);
		while ((v & ~0x7fL) != 0) {
			bs.put((byte) ((v & 0x7f) | 0x80));
			v >>>= 7;
		}
		bs.put((byte) v);
	}

	private void head(int tag, int type) {
		if (tag < 0) {
			throw new IllegalArgumentException("negative tag " + tag);
		}
		varint(((long) tag << 4) | type);
	}

	private void raw(byte[] b) {
		varint(b.length);
		reserve(b.length);
		bs.put(b);
	}

	public void write(long v, int tag) {
		head(tag, INT);
		varint((v << 1) ^ (v >> 63));
	}

	public void write(int v, int tag) {
		write((long) v, tag);
	}

	public void write(short v, int tag) {
		write((long) v, tag);
	}

	public void write(byte v, int tag) {
		write((long) v, tag);
	}

	public void write(boolean v, int tag) {
		write(v ? 1L : 0L, tag);
	}

	public void write(double v, int tag) {
		head(tag, DOUBLE);
		reserve(8);
		bs.putDouble(v);
	}

	public void write(float v, int tag) {
		write((double) v, tag);
	}

	public void write(String v, int tag) {
		if (v == null) {
			head(tag, NULL);
			return;
		}
		head(tag, STRING);
		raw(v.getBytes(charset));
	}

	public void write(byte[] v, int tag) {
		if (v == null) {
			head(tag, NULL);
			return;
		}
		head(tag, BYTES);
		raw(v);
	}

	public void write(JceStruct v, int tag) {
		if (v == null) {
			head(tag, NULL);
			return;
		}
		head(tag, STRUCT);
		v.writeTo(this);
		head(0, END);
	}

	public void write(Map v, int tag) {
		if (v == null) {
			head(tag, NULL);
			return;
		}
		head(tag, MAP);
		varint(v.size());
		for (Object o : v.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			write(e.getKey(), 0);
			write(e.getValue(), 1);
		}
	}

	public void write(Collection v, int tag) {
		if (v == null) {
			head(tag, NULL);
			return;
		}
		head(tag, LIST);
		varint(v.size());
		for (Object o : v) {
			write(o, 0);
		}
	}

	/** Writes any value the typed methods take, boxed or in an array, by its runtime type. */
	public void write(Object v, int tag) {
		if (v == null) {
			head(tag, NULL);
		} else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
			write(((Number) v).longValue(), tag);
		} else if (v instanceof Boolean) {
			write(((Boolean) v).booleanValue(), tag);
		} else if (v instanceof Double || v instanceof Float) {
			write(((Number) v).doubleValue(), tag);
		} else if (v instanceof String) {
			write((String) v, tag);
		} else if (v instanceof byte[]) {
			write((byte[]) v, tag);
		} else if (v instanceof JceStruct) {
			write((JceStruct) v, tag);
		} else if (v instanceof Map) {
			write((Map) v, tag);
		} else if (v instanceof Collection) {
			write((Collection) v, tag);
		} else if (v.getClass().isArray()) {
			int n = Array.getLength(v);
			head(tag, LIST);
			varint(n);
			for (int i = 0; i < n; i++) {
				write(Array.get(v, i), 0);
			}
		} else {
			throw new IllegalArgumentException("cannot write " + v.getClass().getName());
		}
	}
}
