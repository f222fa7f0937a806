// Stand-in for the JCE runtime's decoder (com.qq.taf.jce), written for this project from its callers.
// Reads the format that JceOutputStream describes. A field is looked up by tag inside the struct being
// read; an absent field gives the caller's default, or JceDecodeException when the caller requires it.
// Lists and maps are rebuilt from the one-entry sample that the caller passes in.
package com.qq.taf.jce;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JceInputStream {

	private ByteBuffer bs;

	private Charset charset = Charset.forName("UTF-8");

	/** Start of the struct being read: fields are searched from here to its END. */
	private int scope;

	/** Type of the field whose head was just found. */
	private int type;

	public JceInputStream() {
		this(new byte[0]);
	}

	public JceInputStream(byte[] data) {
		wrap(data);
	}

	public void wrap(byte[] data) {
		bs = ByteBuffer.wrap(data);
		scope = 0;
	}

	public int setServerEncoding(String encoding) {
		charset = Charset.forName(encoding);
		return 0;
	}

	private long varint() {
		long v = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			byte b = bs.get();
			v |= (long) (b & 0x7f) << shift;
			if ((b & 0x80) == 0) {
				return v;
			}
		}
		throw new JceDecodeException("bad varint");
	}

	private int length() {
		long n = varint();
		if (n < 0 || n > bs.remaining()) {
			throw new JceDecodeException("bad length " + n);
		}
		return (int) n;
	}

	/** Scans from the current position up to limit (or the struct's END) for tag; true leaves its value next. */
	private boolean scan(int tag, int limit) {
		while (bs.position() < limit && bs.hasRemaining()) {
			int at = bs.position();
			long h = varint();
			int t = (int) (h & 0xf);
			if (t == JceOutputStream.END) {
				bs.position(at);
				return false;
			}
			if ((h >>> 4) == tag) {
				type = t;
				return true;
			}
			skip(t);
		}
		return false;
	}

	/**
	 * The search runs from the current position to the struct's END, then from the struct's start
	 * (scope) up to where it began, so fields can be read in any order and a tag already read can
	 * be found again. The JCE runtime only skips forward, so there a field whose tag has already
	 * been passed reads as absent.
	 */
	private boolean find(int tag) {
		try {
			int at = bs.position();
			if (scan(tag, Integer.MAX_VALUE)) {
				return true;
			}
			bs.position(scope);
			if (scan(tag, at)) {
				return true;
			}
			bs.position(at);
			return false;
		} catch (BufferUnderflowException e) {
			throw new JceDecodeException("data ends inside a field before tag " + tag);
		} catch (IllegalArgumentException e) {
			throw new JceDecodeException("data ends inside a field before tag " + tag);
		}
	}

	private void skip(int t) {
		switch (t) {
		case JceOutputStream.INT:
			varint();
			break;
		case JceOutputStream.DOUBLE:
			bs.position(bs.position() + 8);
			break;
		case JceOutputStream.STRING:
		case JceOutputStream.BYTES:
			int n = length();
			bs.position(bs.position() + n);
			break;
		case JceOutputStream.STRUCT:
			skipToEnd();
			break;
		case JceOutputStream.LIST:
		case JceOutputStream.MAP:
			long count = varint() * (t == JceOutputStream.MAP ? 2 : 1);
			for (long i = 0; i < count; i++) {
				skip((int) (varint() & 0xf));
			}
			break;
		case JceOutputStream.NULL:
			break;
		default:
			throw new JceDecodeException("unknown type " + t);
		}
	}

	private void skipToEnd() {
		while (true) {
			int t = (int) (varint() & 0xf);
			if (t == JceOutputStream.END) {
				return;
			}
			skip(t);
		}
	}

	private boolean present(int tag, boolean required) {
		if (find(tag)) {
			return true;
		}
		if (required) {
			throw new JceDecodeException("required field " + tag + " is missing");
		}
		return false;
	}

	private long number() {
		if (type == JceOutputStream.INT) {
			long z = varint();
			return (z >>> 1) ^ -(z & 1);
		}
		if (type == JceOutputStream.DOUBLE) {
			return (long) bs.getDouble();
		}
		throw new JceDecodeException("type " + type + " is no number");
	}

	public long read(long v, int tag, boolean required) {
		Object o = read(Long.valueOf(v), tag, required, null);
		return o == null ? v : ((Long) o).longValue();
	}

	public int read(int v, int tag, boolean required) {
		return (int) read((long) v, tag, required);
	}

	public short read(short v, int tag, boolean required) {
		return (short) read((long) v, tag, required);
	}

	public byte read(byte v, int tag, boolean required) {
		return (byte) read((long) v, tag, required);
	}

	public boolean read(boolean v, int tag, boolean required) {
		return read(v ? 1L : 0L, tag, required) != 0;
	}

	public double read(double v, int tag, boolean required) {
		Object o = read(Double.valueOf(v), tag, required, null);
		return o == null ? v : ((Double) o).doubleValue();
	}

	public float read(float v, int tag, boolean required) {
		return (float) read((double) v, tag, required);
	}

	public String readString(int tag, boolean required) {
		return (String) read("", tag, required, null);
	}

	public byte[] read(byte[] v, int tag, boolean required) {
		return (byte[]) read(v, tag, required, null);
	}

	public JceStruct read(JceStruct proto, int tag, boolean required) {
		return (JceStruct) read(proto, tag, required, null);
	}

	/** Reads a boxed number, String, byte[], struct, Map, List or array shaped like proto; null when absent. */
	public <T> Object read(T proto, int tag, boolean required) {
		return read(proto, tag, required, null);
	}

	private Object read(Object proto, int tag, boolean required, Object absent) {
		if (!present(tag, required)) {
			return absent;
		}
		try {
			return value(proto);
		} catch (BufferUnderflowException e) {
			throw new JceDecodeException("data ends in field " + tag);
		} catch (IndexOutOfBoundsException e) {
			throw new JceDecodeException("data ends in field " + tag);
		} catch (IllegalArgumentException e) {
			throw new JceDecodeException("data ends in field " + tag);
		}
	}

	/** Decodes the value of the field whose head was just read; a null proto decodes by the wire type. */
	private Object value(Object proto) {
		int t = type;
		if (t == JceOutputStream.NULL) {
			return null;
		}
		if (proto == null) {
			return natural(t);
		}
		if (proto instanceof Double || proto instanceof Float) {
			double d = type == JceOutputStream.DOUBLE ? bs.getDouble() : number();
			return proto instanceof Double ? (Object) Double.valueOf(d) : (Object) Float.valueOf((float) d);
		}
		if (proto instanceof Number || proto instanceof Boolean) {
			long n = number();
			if (proto instanceof Long) {
				return Long.valueOf(n);
			} else if (proto instanceof Integer) {
				return Integer.valueOf((int) n);
			} else if (proto instanceof Short) {
				return Short.valueOf((short) n);
			} else if (proto instanceof Byte) {
				return Byte.valueOf((byte) n);
			} else if (proto instanceof Boolean) {
				return Boolean.valueOf(n != 0);
			}
		}
		if (proto instanceof String) {
			expect(JceOutputStream.STRING);
			return new String(bytes(), charset);
		}
		if (proto instanceof byte[]) {
			expect(JceOutputStream.BYTES);
			return bytes();
		}
		if (proto instanceof JceStruct) {
			expect(JceOutputStream.STRUCT);
			JceStruct s = newStruct(proto.getClass());
			int outer = scope;
			scope = bs.position();
			s.readFrom(this);
			skipToEnd();
			scope = outer;
			return s;
		}
		if (proto instanceof Map) {
			expect(JceOutputStream.MAP);
			Object k = null;
			Object v = null;
			Iterator it = ((Map) proto).entrySet().iterator();
			if (it.hasNext()) {
				Map.Entry e = (Map.Entry) it.next();
				k = e.getKey();
				v = e.getValue();
			}
			int n = count();
			Map m = new LinkedHashMap();
			for (int i = 0; i < n; i++) {
				Object key = element(k);
				m.put(key, element(v));
			}
			return m;
		}
		if (proto instanceof Collection) {
			expect(JceOutputStream.LIST);
			Iterator it = ((Collection) proto).iterator();
			Object e = it.hasNext() ? it.next() : null;
			int n = count();
			ArrayList l = new ArrayList(n);
			for (int i = 0; i < n; i++) {
				l.add(element(e));
			}
			return l;
		}
		if (proto.getClass().isArray()) {
			expect(JceOutputStream.LIST);
			Class c = proto.getClass().getComponentType();
			Object e = Array.getLength(proto) > 0 ? Array.get(proto, 0) : null;
			if (c.isPrimitive() && e == null) {
				e = Array.get(Array.newInstance(c, 1), 0);
			}
			int n = count();
			Object a = Array.newInstance(c, n);
			for (int i = 0; i < n; i++) {
				Array.set(a, i, element(e));
			}
			return a;
		}
		throw new JceDecodeException("cannot read a " + proto.getClass().getName());
	}

	private Object natural(int t) {
		switch (t) {
		case JceOutputStream.INT:
			return Long.valueOf(number());
		case JceOutputStream.DOUBLE:
			return Double.valueOf(bs.getDouble());
		case JceOutputStream.STRING:
			return new String(bytes(), charset);
		case JceOutputStream.BYTES:
			return bytes();
		case JceOutputStream.LIST:
			return value(new ArrayList());
		case JceOutputStream.MAP:
			return value(new HashMap());
		default:
			throw new JceDecodeException("no sample to read type " + t);
		}
	}

	private Object element(Object proto) {
		type = (int) (varint() & 0xf);
		return value(proto);
	}

	private int count() {
		long n = varint();
		if (n < 0 || n > bs.remaining()) {
			throw new JceDecodeException("bad count " + n);
		}
		return (int) n;
	}

	private byte[] bytes() {
		byte[] b = new byte[length()];
		bs.get(b);
		return b;
	}

	private void expect(int t) {
		if (type != t) {
			throw new JceDecodeException("type " + type + " where " + t + " was expected");
		}
	}

	private static JceStruct newStruct(Class c) {
		try {
			Constructor k = c.getDeclaredConstructor();
			k.setAccessible(true);
			return (JceStruct) k.newInstance();
		} catch (Exception e) {
			throw new JceDecodeException("cannot make a " + c.getName() + ": " + e);
		}
	}
}
