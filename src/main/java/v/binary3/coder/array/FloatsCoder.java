/*
 * Codes float arrays as four bytes of raw bits per element.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class FloatsCoder implements ArrayCoder {
	public static final FloatsCoder INSTANCE = new FloatsCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (float v : (float[]) array) {
			// floatToIntBits folds every NaN into the canonical NaN, so NaN payloads are lost.
			out.writeInt(Float.floatToIntBits(v));
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		final float[] a = new float[len];
		for (int i = 0; i < len; i++) {
			a[i] = Float.intBitsToFloat(buf.readInt());
		}
		return a;
	}
}
