/*
 * Codes the shared empty list from Collections.emptyList as a class head with no body.
 * EmptyMapBinaryCoder and EmptySetBinaryCoder reuse it and override only the decoded value.
 */
package v.binary3.coder.common.collections;

import java.util.Collections;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Collections.emptyList()编码器: 没有内容 */
public class EmptyListBinaryCoder extends ObjBinaryCoder<Object> {
	public EmptyListBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	public static Class<?> getClz() {
		return Collections.emptyList().getClass();
	}
	@Override
	protected void encodeBody(Object obj, OutputDataView out) {
	}
	@Override
	protected Object decodeBody(InputDataView buf) {
		// The shared immutable instance is returned rather than a new list.
		return Collections.emptyList();
	}
}
