/*
 * Vector whose set grows the size to index + 1, padding with nulls, instead of throwing; rawget
 * returns null past the end.
 */
package v.common.util;

import java.util.Enumeration;
import java.util.Vector;

/** 越界写入时自动扩容的数组 */
public class AutoArray<T> extends Vector<T> {
	public AutoArray(int size, int step) {
		super(size, step);
	}
	@Override
	public T set(int index, T v) {
		if (index >= size()) setSize(index + 1);
		return super.set(index, v);
	}
	public T rawget(int index) {
		return index < size() ? get(index) : null;
	}
	public Enumeration<T> enumeration() {
		return elements();
	}
}
