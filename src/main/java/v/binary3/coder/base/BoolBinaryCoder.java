/*
 * Codes a Boolean entirely in its tag byte, with no content bytes.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Boolean编码器: 标记位4为false, 5为true */
public final class BoolBinaryCoder implements Binary3Coder {
	public static final BoolBinaryCoder INSTANCE = new BoolBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte((Boolean) obj ? 5 : 4);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// Only tag 5 gives true; any other tag decodes as false.
		return anno == 5;
	}
}
