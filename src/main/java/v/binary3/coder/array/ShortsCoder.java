/*
 * Codes short arrays as a fixed two bytes per element; the tag argument is unused.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class ShortsCoder implements ArrayCoder {
	public static final ShortsCoder INSTANCE = new ShortsCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (short v : (short[]) array) {
			out.writeShort(v);
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		// Sized from the length that the caller has already read.
		final short[] a = new short[len];
		for (int i = 0; i < len; i++) {
			a[i] = buf.readShort();
		}
		return a;
	}
}
