/*
 * Codes boolean arrays as one byte per element.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class BoolsCoder implements ArrayCoder {
	public static final BoolsCoder INSTANCE = new BoolsCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (boolean v : (boolean[]) array) {
			out.writeByte(v ? 1 : 0);
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		final boolean[] a = new boolean[len];
		for (int i = 0; i < len; i++) {
			// Any nonzero byte reads as true, so both 1 and 255 give true.
			a[i] = buf.readByte() != 0;
		}
		return a;
	}
}
