/*
 * Codes a Character as tag 16 followed by two bytes.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

public final class CharBinaryCoder implements Binary3Coder {
	public static final CharBinaryCoder INSTANCE = new CharBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(16);
		out.writeShort((Character) obj);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// Casting the short back keeps all 16 bits, so chars above 0x7FFF survive.
		return (char) buf.readShort();
	}
}
