/*
 * Codes a Float as tag 28 followed by four bytes of raw bits.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class FloatBinaryCoder implements Binary3Coder {
	public static final FloatBinaryCoder INSTANCE = new FloatBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(28);
		// floatToIntBits maps every NaN to the canonical NaN before writing.
		out.writeInt(Float.floatToIntBits((Float) obj));
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		return Float.intBitsToFloat(buf.readInt());
	}
}
