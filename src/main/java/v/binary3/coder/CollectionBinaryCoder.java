/*
 * Codes collections as an element count followed by each element through the manager; decode
 * rebuilds the same class.
 */
package v.binary3.coder;

import java.util.Collection;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;

/** 集合编码器: 长度与每个元素 */
public class CollectionBinaryCoder extends ObjBinaryCoder<Collection<Object>> {
	public CollectionBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(Collection<Object> c, OutputDataView out) {
		VBufUtil.encodeNumberInt(c.size(), out);
		for (Object o : c) {
			mgr.encode(o, out);
		}
	}
	@Override
	@SuppressWarnings("unchecked")
	protected Collection<Object> decodeBody(InputDataView buf) throws Exception {
		final int len = VBufUtil.decodeNumberInt(buf);
		// The count is passed as the (int) constructor argument when the class has no no-arg
		// constructor.
		final Collection<Object> c = (Collection<Object>) bclz.newInstance(len);
		for (int i = 0; i < len; i++) {
			// Elements are added in stream order, which is the iteration order at encode time.
			c.add(mgr.decode(buf));
		}
		return c;
	}
}
