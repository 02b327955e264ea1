/*
 * Inherits the empty body from EmptyListBinaryCoder, so only the class head is written for an
 * empty map.
 */
package v.binary3.coder.common.collections;

import java.util.Collections;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.common.buf.InputDataView;

/** Collections.emptyMap()编码器: 没有内容 */
public final class EmptyMapBinaryCoder extends EmptyListBinaryCoder {
	public EmptyMapBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	public static Class<?> getClz() {
		// The class of the empty map is taken from the shared instance.
		return Collections.emptyMap().getClass();
	}
	@Override
	protected Object decodeBody(InputDataView buf) {
		return Collections.emptyMap();
	}
}
