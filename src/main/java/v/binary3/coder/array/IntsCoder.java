/*
 * Codes int arrays as a fixed four bytes per element, with no variable-length packing; the tag
 * argument is unused.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class IntsCoder implements ArrayCoder {
	public static final IntsCoder INSTANCE = new IntsCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (int v : (int[]) array) {
			out.writeInt(v);
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		// Sized from the length already read.
		final int[] a = new int[len];
		for (int i = 0; i < len; i++) {
			a[i] = buf.readInt();
		}
		return a;
	}
}
