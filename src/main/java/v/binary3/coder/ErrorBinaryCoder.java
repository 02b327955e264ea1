/*
 * Codes throwables as a three-value body of message, stack trace and cause, with the cause coded
 * recursively through the manager.
 */
package v.binary3.coder;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;

/** 异常编码器: 消息, 堆栈与原因 */
public class ErrorBinaryCoder extends ObjBinaryCoder<Throwable> {
	public ErrorBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(Throwable t, OutputDataView out) {
		// The count lets UnknownBinaryCoder skip this body as three values.
		VBufUtil.encodeNumberInt(3, out);
		mgr.encode(t.getMessage(), out);
		mgr.encode(t.getStackTrace(), out);
		mgr.encode(t.getCause(), out);
	}
	@Override
	protected Throwable decodeBody(InputDataView buf) throws Exception {
		// The count is read and dropped, because exactly three values always follow.
		VBufUtil.decodeNumberInt(buf);
		final String msg = (String) mgr.decode(buf);
		Throwable t;
		try {
			t = (Throwable) bclz.clz.getConstructor(String.class).newInstance(msg);
		} catch (NoSuchMethodException e) {
			// When there is no (String) constructor, the message is not restored.
			t = (Throwable) bclz.newInstance(0);
		}
		t.setStackTrace((StackTraceElement[]) mgr.decode(buf));
		final Throwable cause = (Throwable) mgr.decode(buf);
		if (cause != null) t.initCause(cause);
		return t;
	}
}
