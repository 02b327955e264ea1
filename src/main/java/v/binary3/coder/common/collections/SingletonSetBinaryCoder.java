/*
 * Codes a one-element set using the body inherited from SingletonListBinaryCoder: one element
 * through the manager.
 */
package v.binary3.coder.common.collections;

import java.util.Collection;
import java.util.Collections;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.common.buf.InputDataView;

/** Collections.singleton()编码器: 唯一的元素 */
public final class SingletonSetBinaryCoder extends SingletonListBinaryCoder {
	public SingletonSetBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	public static Class<?> getClz() {
		// A set holding null is enough to get the class.
		return Collections.singleton(null).getClass();
	}
	@Override
	protected Collection<?> decodeBody(InputDataView buf) {
		return Collections.singleton(mgr.decode(buf));
	}
}
