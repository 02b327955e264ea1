/*
 * Codes a Short as tag 12 followed by two bytes.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class ShortBinaryCoder implements Binary3Coder {
	public static final ShortBinaryCoder INSTANCE = new ShortBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(12);
		out.writeShort((Short) obj);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// Reads exactly two bytes after the tag that the caller consumed.
		return buf.readShort();
	}
}
