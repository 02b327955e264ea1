/*
 * Codes a stack trace element as three strings through the manager plus a fixed four-byte line
 * number.
 */
package v.binary3.coder.common.lang;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** StackTraceElement编码器: 类名, 方法名, 文件名与行号 */
public final class StackBinaryCoder extends ObjBinaryCoder<StackTraceElement> {
	public StackBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(StackTraceElement obj, OutputDataView out) {
		mgr.encode(obj.getClassName(), out);
		mgr.encode(obj.getMethodName(), out);
		mgr.encode(obj.getFileName(), out);
		// Negative line numbers, such as -2 for native methods, are kept as they are.
		out.writeInt(obj.getLineNumber());
	}
	@Override
	protected StackTraceElement decodeBody(InputDataView buf) {
		// Arguments are read left to right, which matches the order they were written.
		return new StackTraceElement((String) mgr.decode(buf), (String) mgr.decode(buf), (String) mgr.decode(buf), buf.readInt());
	}
}
