/*
 * Codes a Double as tag 32 followed by eight bytes of raw bits.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class DoubleBinaryCoder implements Binary3Coder {
	public static final DoubleBinaryCoder INSTANCE = new DoubleBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(32);
		// doubleToLongBits maps every NaN to the canonical NaN before writing.
		out.writeLong(Double.doubleToLongBits((Double) obj));
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		return Double.longBitsToDouble(buf.readLong());
	}
}
