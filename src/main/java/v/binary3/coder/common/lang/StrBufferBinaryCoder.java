/*
 * Reuses the string body of StrBuilderBinaryCoder and rebuilds a StringBuffer instead on decode.
 */
package v.binary3.coder.common.lang;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.common.buf.InputDataView;

/** StringBuffer编码器: 内容字符串 */
public final class StrBufferBinaryCoder extends StrBuilderBinaryCoder {
	public StrBufferBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected CharSequence decodeBody(InputDataView buf) {
		return new StringBuffer((String) mgr.decode(buf));
	}
}
