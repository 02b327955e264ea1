/*
 * Describes one class for the wire format: a tag byte, a class head that is either a native id or
 * the UTF-8 class name, and a hash of that name. Coders call writeHead before each body, and call
 * newInstance or newArray when decoding.
 */
package v.binary3;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

import v.binary3.util.Binary3Util;
import v.common.buf.OutputDataView;

/** 类协议: native编号, 类名hash与类头 */
public final class Binary3Class {
	public final int nativeId;
	public final Class<?> clz;
	public final long clazzHash;
	private final byte[] name;
	private final int anno;

	public Binary3Class(int nativeId, Class<?> clz) {
		this.nativeId = nativeId;
		this.clz = clz;
		this.name = clz.getName().getBytes(StandardCharsets.UTF_8);
		this.clazzHash = Binary3Util.hash(name);
		// Arrays always get 52. Other classes start from 44 for collections, 48 for maps and 40
		// for the rest, then add 1 when a native id follows or 2 when a name follows, e.g. a map
		// class with id 0 gets 50.
		this.anno = clz.isArray() ? 52 : (isCollection() ? 44 : isMap() ? 48 : 40) + (nativeId > 0 ? 1 : 2);
	}
	public boolean isCollection() {
		return Collection.class.isAssignableFrom(clz);
	}
	public boolean isMap() {
		return Map.class.isAssignableFrom(clz);
	}
	public boolean isError() {
		return Throwable.class.isAssignableFrom(clz);
	}
	public Object[] newArray(int len) {
		return (Object[]) Array.newInstance(clz, len);
	}
	/** 写标记位与类头(native编号或类名) */
	public void writeHead(OutputDataView out) {
		out.writeByte(anno);
		// Only a positive id is written as a short; any other id falls back to the name form.
		if (nativeId > 0) {
			out.writeShort(nativeId);
		} else {
			out.writeByte(name.length);
			out.write(name, 0, name.length);
		}
	}
	/** 用无参构造器构造, 没有时用(int)构造器传入size */
	public Object newInstance(int size) throws Exception {
		try {
			final Constructor<?> c = clz.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (NoSuchMethodException e) {
			// This fallback is reached only when no no-arg constructor is declared, and it needs a
			// public (int) constructor.
			return clz.getConstructor(int.class).newInstance(size);
		}
	}
}
