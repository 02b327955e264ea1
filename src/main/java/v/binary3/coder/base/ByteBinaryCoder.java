/*
 * Codes a Byte as tag 8 followed by one raw byte.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class ByteBinaryCoder implements Binary3Coder {
	public static final ByteBinaryCoder INSTANCE = new ByteBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(8);
		out.writeByte((Byte) obj);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// The tag is already consumed, so only the value byte is read.
		return buf.readByte();
	}
}
