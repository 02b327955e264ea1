/*
 * Codes any CharSequence as its toString content through the manager. StrBufferBinaryCoder reuses
 * this and changes the decoded type.
 */
package v.binary3.coder.common.lang;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** StringBuilder编码器: 内容字符串 */
public class StrBuilderBinaryCoder extends ObjBinaryCoder<CharSequence> {
	public StrBuilderBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(CharSequence obj, OutputDataView out) {
		mgr.encode(obj.toString(), out);
	}
	@Override
	protected CharSequence decodeBody(InputDataView buf) {
		// A new builder is made from the decoded string, so the original capacity is not kept.
		return new StringBuilder((String) mgr.decode(buf));
	}
}
