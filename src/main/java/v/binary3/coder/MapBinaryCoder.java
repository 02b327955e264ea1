/*
 * Codes maps as an entry count, then each key followed by its value, and rebuilds the same map
 * class on decode.
 */
package v.binary3.coder;

import java.util.Map;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;

/** Map编码器: 长度与每项的键值 */
public class MapBinaryCoder extends ObjBinaryCoder<Map<Object, Object>> {
	public MapBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(Map<Object, Object> map, OutputDataView out) {
		VBufUtil.encodeNumberInt(map.size(), out);
		for (Map.Entry<Object, Object> e : map.entrySet()) {
			mgr.encode(e.getKey(), out);
			mgr.encode(e.getValue(), out);
		}
	}
	@Override
	@SuppressWarnings("unchecked")
	protected Map<Object, Object> decodeBody(InputDataView buf) throws Exception {
		final int len = VBufUtil.decodeNumberInt(buf);
		// The count doubles as the (int) constructor argument when no no-arg constructor exists.
		final Map<Object, Object> map = (Map<Object, Object>) bclz.newInstance(len);
		for (int i = 0; i < len; i++) {
			// Java evaluates arguments left to right, so the key is read before the value, as it
			// was written.
			map.put(mgr.decode(buf), mgr.decode(buf));
		}
		return map;
	}
}
