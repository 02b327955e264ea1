/*
 * Codes char arrays as one 16-bit short per element.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class CharsCoder implements ArrayCoder {
	public static final CharsCoder INSTANCE = new CharsCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (char v : (char[]) array) {
			out.writeShort(v);
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		final char[] a = new char[len];
		for (int i = 0; i < len; i++) {
			// The narrowing cast keeps all 16 bits: char 0xFFFF is written as short -1 and read
			// back as 0xFFFF.
			a[i] = (char) buf.readShort();
		}
		return a;
	}
}
