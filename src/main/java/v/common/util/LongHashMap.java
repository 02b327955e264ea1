/*
 * HashMap keyed by boxed Long; the double load factor is narrowed to float.
 */
package v.common.util;

import java.util.HashMap;

/** long为键的哈希表 */
public class LongHashMap<V> extends HashMap<Long, V> {
	public LongHashMap(int size, double loadFactor) {
		super(size, (float) loadFactor);
	}
}
