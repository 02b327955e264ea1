/*
 * Other coders also write 0 directly for null elements, which matches this coder's single-byte
 * form.
 */
package v.binary3.coder.base;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** null编码器: 只有标记位0 */
public final class NullBinaryCoder implements Binary3Coder {
	public static final NullBinaryCoder INSTANCE = new NullBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		out.writeByte(0);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// No content follows the tag, so nothing is read.
		return null;
	}
}
