/*
 * Codes the fixed-size list type returned by Arrays.asList by turning it into an array and back.
 */
package v.binary3.coder.common.collections;

import java.util.Arrays;
import java.util.List;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Arrays.asList()编码器 */
public final class ArrayList0BinaryCoder extends ObjBinaryCoder<List<?>> {
	public ArrayList0BinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	public static Class<?> getClz() {
		// Any instance gives the class, so an empty call is enough.
		return Arrays.asList().getClass();
	}
	@Override
	protected void encodeBody(List<?> obj, OutputDataView out) {
		// The result of toArray is handed to the manager like any other value.
		mgr.encode(obj.toArray(), out);
	}
	@Override
	protected List<?> decodeBody(InputDataView buf) {
		return Arrays.asList((Object[]) mgr.decode(buf));
	}
}
