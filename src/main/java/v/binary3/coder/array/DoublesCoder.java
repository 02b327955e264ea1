/*
 * Codes double arrays as eight bytes of raw bits per element.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class DoublesCoder implements ArrayCoder {
	public static final DoublesCoder INSTANCE = new DoublesCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (double v : (double[]) array) {
			// doubleToLongBits folds every NaN into one canonical NaN, so NaN payloads are not
			// kept.
			out.writeLong(Double.doubleToLongBits(v));
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		final double[] a = new double[len];
		for (int i = 0; i < len; i++) {
			a[i] = Double.longBitsToDouble(buf.readLong());
		}
		return a;
	}
}
