/*
 * Codes String arrays element by element through StrBinaryCoder, each element with its own tag.
 */
package v.binary3.coder.array;

import v.binary3.coder.base.StrBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** String数组编码器: 每个元素为null(0)或带标记位的String */
public final class StrsCoder implements ArrayCoder {
	public static final StrsCoder INSTANCE = new StrsCoder();

	@Override
	public void encode(Object array, OutputDataView out) {
		for (String v : (String[]) array) {
			if (v == null) {
				out.writeByte(0);
			} else {
				// StrBinaryCoder writes tag 36 itself before the length and bytes.
				StrBinaryCoder.INSTANCE.encode(v, out);
			}
		}
	}
	@Override
	public Object decode(int len, int anno, InputDataView buf) {
		final String[] a = new String[len];
		for (int i = 0; i < len; i++) {
			final byte anno2 = buf.readByte();
			// The tag read here is passed on, since StrBinaryCoder.decode expects it to be already
			// consumed.
			if (anno2 != 0) a[i] = (String) StrBinaryCoder.INSTANCE.decode(anno2, buf);
		}
		return a;
	}
}
