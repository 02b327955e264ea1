/*
 * Codes an Integer as tag 20 followed by a fixed four-byte int.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class IntBinaryCoder implements Binary3Coder {
	public static final IntBinaryCoder INSTANCE = new IntBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(20);
		out.writeInt((Integer) obj);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// Reads exactly four bytes after the tag that the caller consumed.
		return buf.readInt();
	}
}
