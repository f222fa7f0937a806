// Stand-in for the WUP attribute packet (com.qq.jce.wup), written for this project from its callers.
// encode() gives a JCE map (see com.qq.taf.jce.JceOutputStream) from each name to a map of the value's
// type name to the value's own bytes, so that get(name) can rebuild the value without a sample:
// a type name is a class name (upp.stX, java.lang.Long, java.lang.String, [B, [Lupp.stX; ...),
// or java.util.Map<K,V> / java.util.List<E> built from the first entry, "?" where there is none.
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UniAttribute {

	private static final String MAP = "java.util.Map<";

	private static final String LIST = "java.util.List<";

	/** name -> (type name -> value bytes), in the order the names were put or decoded. */
	private Map<String, Map<String, byte[]>> data = new LinkedHashMap<String, Map<String, byte[]>>();

	private String encodeName = "UTF-8";

	public void setEncodeName(String encodeName) {
		this.encodeName = encodeName;
	}

	public <T> void put(String name, T value) {
		// A Set passes this check and typeName names it as a list, so get rebuilds it as an
		// ArrayList; the JCE runtime's UniAttribute instead rejects a Set with
		// IllegalArgumentException.
		if (name == null || value == null) {
			throw new IllegalArgumentException("put null: " + name);
		}
		JceOutputStream os = new JceOutputStream();
		os.setServerEncoding(encodeName);
		os.write(value, 0);
		Map<String, byte[]> typed = new HashMap<String, byte[]>();
		typed.put(typeName(value), os.toByteArray());
		data.put(name, typed);
	}

	public byte[] encode() {
		JceOutputStream os = new JceOutputStream();
		os.setServerEncoding(encodeName);
		os.write(data, 0);
		return os.toByteArray();
	}

	public void decode(byte[] buf) {
		if (buf == null) {
			throw new JceDecodeException("no data");
		}
		JceInputStream is = new JceInputStream(buf);
		is.setServerEncoding(encodeName);
		Map<String, byte[]> sample = new HashMap<String, byte[]>();
		sample.put("", new byte[0]);
		Map<String, Map<String, byte[]>> proto = new HashMap<String, Map<String, byte[]>>();
		proto.put("", sample);
		data = new LinkedHashMap<String, Map<String, byte[]>>((Map) is.read(proto, 0, true));
	}

	/** The value put under name, rebuilt from its bytes; null if there is none. */
	public <T> T get(String name) {
		Map<String, byte[]> typed = data.get(name);
		if (typed == null || typed.isEmpty()) {
			return null;
		}
		Map.Entry<String, byte[]> e = typed.entrySet().iterator().next();
		JceInputStream is = new JceInputStream(e.getValue());
		is.setServerEncoding(encodeName);
		return (T) is.read(prototype(e.getKey()), 0, true);
	}

	public Set<String> getKeySet() {
		return data.keySet();
	}

	public boolean isEmpty() {
		return data.isEmpty();
	}

	public boolean containsKey(String name) {
		return data.containsKey(name);
	}

	static String typeName(Object v) {
		if (v == null) {
			return "?";
		}
		if (v instanceof Map) {
			Map m = (Map) v;
			if (m.isEmpty()) {
				return MAP + "?,?>";
			}
			Map.Entry e = (Map.Entry) m.entrySet().iterator().next();
			return MAP + typeName(e.getKey()) + "," + typeName(e.getValue()) + ">";
		}
		if (v instanceof Collection) {
			Collection c = (Collection) v;
			return LIST + (c.isEmpty() ? "?" : typeName(c.iterator().next())) + ">";
		}
		return v.getClass().getName();
	}

	static Object prototype(String type) {
		if (type.equals("?")) {
			return null;
		}
		if (type.startsWith(MAP) && type.endsWith(">")) {
			String inner = type.substring(MAP.length(), type.length() - 1);
			int depth = 0;
			for (int i = 0; i < inner.length(); i++) {
				char c = inner.charAt(i);
				if (c == '<') {
					depth++;
				} else if (c == '>') {
					depth--;
				} else if (c == ',' && depth == 0) {
					Map m = new HashMap();
					m.put(prototype(inner.substring(0, i)), prototype(inner.substring(i + 1)));
					return m;
				}
			}
			throw new JceDecodeException("bad type name " + type);
		}
		if (type.startsWith(LIST) && type.endsWith(">")) {
			List l = new ArrayList();
			l.add(prototype(type.substring(LIST.length(), type.length() - 1)));
			return l;
		}
		Class c;
		try {
			c = Class.forName(type, false, UniAttribute.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new JceDecodeException("unknown type " + type);
		}
		return prototype(c);
	}

	private static Object prototype(Class c) {
		if (c == String.class) {
			return "";
		} else if (c == Long.class) {
			return Long.valueOf(0);
		} else if (c == Integer.class) {
			return Integer.valueOf(0);
		} else if (c == Short.class) {
			return Short.valueOf((short) 0);
		} else if (c == Byte.class) {
			return Byte.valueOf((byte) 0);
		} else if (c == Boolean.class) {
			return Boolean.FALSE;
		} else if (c == Double.class) {
			return Double.valueOf(0);
		} else if (c == Float.class) {
			return Float.valueOf(0);
		} else if (c.isArray()) {
			Object a = Array.newInstance(c.getComponentType(), 1);
			if (!c.getComponentType().isPrimitive()) {
				Array.set(a, 0, prototype(c.getComponentType()));
			}
			return a;
		} else if (JceStruct.class.isAssignableFrom(c)) {
			try {
				Constructor k = c.getDeclaredConstructor();
				k.setAccessible(true);
				return k.newInstance();
			} catch (Exception e) {
				throw new JceDecodeException("cannot make a " + c.getName() + ": " + e);
			}
		}
		throw new JceDecodeException("cannot read a " + c.getName());
	}
}
