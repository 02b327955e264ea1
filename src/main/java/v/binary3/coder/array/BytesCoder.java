/*
 * Codes byte arrays as raw bytes, one per element; the tag argument is unused.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class BytesCoder implements ArrayCoder {
	public static final BytesCoder INSTANCE = new BytesCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (byte v : (byte[]) array) {
			out.writeByte(v);
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		// The array is sized from the length the caller has already read.
		final byte[] a = new byte[len];
		for (int i = 0; i < len; i++) {
			a[i] = buf.readByte();
		}
		return a;
	}
}
