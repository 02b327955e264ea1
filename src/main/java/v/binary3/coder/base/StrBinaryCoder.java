/*
 * Codes a String as tag 36, then a length written by VBufUtil.encodeNumberInt, then the UTF-8
 * bytes.
 */
package v.binary3.coder.base;

import java.nio.charset.StandardCharsets;

import v.binary3.Binary3Coder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;

/** String编码器: 变长字节数与UTF-8字节 */
public final class StrBinaryCoder implements Binary3Coder {
	public static final StrBinaryCoder INSTANCE = new StrBinaryCoder();

	@Override
	public void encode(Object obj, OutputDataView out) {
		final byte[] b = ((String) obj).getBytes(StandardCharsets.UTF_8);
		out.writeByte(36);
		// The length counts bytes, not chars: a char outside ASCII such as U+00E9 counts as 2.
		VBufUtil.encodeNumberInt(b.length, out);
		out.write(b, 0, b.length);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		// The tag is already consumed, so the length comes next.
		return new String(buf.readBytes(VBufUtil.decodeNumberInt(buf)), StandardCharsets.UTF_8);
	}
}
