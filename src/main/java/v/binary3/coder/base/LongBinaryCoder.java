/*
 * Codes a Long as tag 24 followed by a fixed eight-byte long.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class LongBinaryCoder implements Binary3Coder {
	public static final LongBinaryCoder INSTANCE = new LongBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(24);
		out.writeLong((Long) obj);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// Reads exactly eight bytes after the tag that the caller consumed.
		return buf.readLong();
	}
}
