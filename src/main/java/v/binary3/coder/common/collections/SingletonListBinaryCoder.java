/*
 * Codes a singleton list as its one element through the manager. SingletonSetBinaryCoder reuses
 * this encoding and changes only the decoded type.
 */
package v.binary3.coder.common.collections;

import java.util.Collection;
import java.util.Collections;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Collections.singletonList()编码器: 唯一的元素 */
public class SingletonListBinaryCoder extends ObjBinaryCoder<Collection<?>> {
	public SingletonListBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	public static Class<?> getClz() {
		// A null element is allowed here, and it is enough to get the class.
		return Collections.singletonList(null).getClass();
	}
	@Override
	protected void encodeBody(Collection<?> obj, OutputDataView out) {
		// Only one element exists, so nothing else is written.
		mgr.encode(obj.iterator().next(), out);
	}
	@Override
	protected Collection<?> decodeBody(InputDataView buf) {
		return Collections.singletonList(mgr.decode(buf));
	}
}
