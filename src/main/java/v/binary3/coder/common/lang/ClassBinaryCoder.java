/*
 * Codes a Class object as its name string and looks the class up by that name on decode.
 */
package v.binary3.coder.common.lang;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Class编码器: 类名 */
public final class ClassBinaryCoder extends ObjBinaryCoder<Class<?>> {
	public ClassBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(Class<?> obj, OutputDataView out) {
		mgr.encode(obj.getName(), out);
	}
	@Override
	protected Class<?> decodeBody(InputDataView buf) throws Exception {
		// Class.forName uses the caller's class loader, so the named class must be loadable there.
		return Class.forName((String) mgr.decode(buf));
	}
}
