/*
 * Codes a one-entry map as its key then its value, each through the manager, and rebuilds it with
 * Collections.singletonMap.
 */
package v.binary3.coder.common.collections;

import java.util.Collections;
import java.util.Map;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Collections.singletonMap()编码器 */
public final class SingletonMapBinaryCoder extends ObjBinaryCoder<Map<?, ?>> {
	public SingletonMapBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	public static Class<?> getClz() {
		return Collections.singletonMap(null, null).getClass();
	}
	@Override
	protected void encodeBody(Map<?, ?> obj, OutputDataView out) {
		// The entry set of this class holds exactly one entry.
		final Map.Entry<?, ?> e = obj.entrySet().iterator().next();
		mgr.encode(e.getKey(), out);
		mgr.encode(e.getValue(), out);
	}
	@Override
	protected Map<?, ?> decodeBody(InputDataView buf) {
		// Arguments evaluate left to right, so the key is read first, as it was written.
		return Collections.singletonMap(mgr.decode(buf), mgr.decode(buf));
	}
}
