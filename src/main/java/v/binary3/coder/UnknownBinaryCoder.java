/*
 * Skips a body whose class is not known locally by decoding and discarding its values, and encodes
 * any object as null.
 */
package v.binary3.coder;

import v.binary3.Binary3Coder;
import v.binary3.Binary3CoderMgr;
import v.binary3.util.Binary3Util;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;

/** 本地没有的类: 跳过其内容, 解码为null */
public final class UnknownBinaryCoder implements Binary3Coder {
	private final Binary3CoderMgr mgr;

	public UnknownBinaryCoder(Binary3CoderMgr mgr) {
		this.mgr = mgr;
	}
	@Override
	public void encode(Object obj, OutputDataView out) {
		// Writes only tag 0, so the value reads back as null.
		out.writeByte(0);
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		Binary3Util.skipHead(anno, buf);
		// E.g. tag 50 with count 3 marks a map, so 6 values are read and discarded.
		final int len = VBufUtil.decodeNumberInt(buf) * ((anno & ~3) == 48 ? 2 : 1);//Map每项有键与值
		for (int i = 0; i < len; i++) {
			mgr.decode(buf);
		}
		return null;
	}
}
