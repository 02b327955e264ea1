/*
 * Base for coders bound to one Binary3Class. encode writes the class tag and head, then the
 * subclass body; decode passes the already-read tag to skipHead, then reads the body.
 */
package v.binary3.coder;

import v.binary3.Binary3Class;
import v.binary3.Binary3Coder;
import v.binary3.Binary3CoderMgr;
import v.binary3.util.Binary3Util;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** 绑定类的编码器: 先写类头, 再由子类写内容 */
public abstract class ObjBinaryCoder<T> implements Binary3Coder {
	protected final Binary3Class bclz;
	protected final Binary3CoderMgr mgr;

	public ObjBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		this.bclz = bclz;
		this.mgr = mgr;
	}
	public Binary3Class getBclz() {
		return bclz;
	}
	@Override
	@SuppressWarnings("unchecked")
	public final void encode(Object obj, OutputDataView out) {
		// The head goes out before the body so a reader learns the class first.
		bclz.writeHead(out);
		try {
			encodeBody((T) obj, out);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	public final Object decode(int anno, InputDataView buf) {
		Binary3Util.skipHead(anno, buf);
		try {
			return decodeBody(buf);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/** 写内容 */
	protected abstract void encodeBody(T obj, OutputDataView out) throws Exception;

	/** 读内容 */
	protected abstract T decodeBody(InputDataView buf) throws Exception;
}
