/*
 * Codes long arrays as a fixed eight bytes per element, with no variable-length packing; the tag
 * argument is unused.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class LongsCoder implements ArrayCoder {
	public static final LongsCoder INSTANCE = new LongsCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (long v : (long[]) array) {
			out.writeLong(v);
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		// Sized from the length already read.
		final long[] a = new long[len];
		for (int i = 0; i < len; i++) {
			a[i] = buf.readLong();
		}
		return a;
	}
}
