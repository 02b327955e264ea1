/*
 * Codes plain objects field by field. init collects the fields, encode writes the count and then
 * each value through the manager, and decode builds an instance and sets the fields back in the
 * same order.
 */
package v.binary3.coder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import v.Initializable;
import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.BinaryFieldHandler;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;

/** 普通对象编码器: 字段数与每个字段 */
public class BaseObjBinaryCoder extends ObjBinaryCoder<Object> implements Initializable {
	/**
	 * Wire order of the fields; it is null until init runs, so init must come before any encode or
	 * decode.
	 */
	private Field[] fields;

	public BaseObjBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	/** 收集本类及父类的非static, 非transient字段 */
	@Override
	public void init() {
		final List<Field> list = new ArrayList<>();
		// Walks from the class up through its superclasses, so the class's own fields come first.
		for (Class<?> c = bclz.clz; c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
					f.setAccessible(true);
					list.add(f);
				}
			}
		}
		fields = list.toArray(new Field[0]);
	}
	@Override
	protected void encodeBody(Object obj, OutputDataView out) throws Exception {
		VBufUtil.encodeNumberInt(fields.length, out);
		for (Field f : fields) {
			mgr.encode(f.get(obj), out);
		}
	}
	@Override
	protected Object decodeBody(InputDataView buf) throws Exception {
		final BinaryFieldHandler handler = mgr.getFieldHandler();
		// If the manager has a handler set, it builds the object; otherwise the class's
		// constructors are tried with size 0.
		final Object obj = handler != null ? handler.newInstance(bclz.clz) : bclz.newInstance(0);
		final int len = VBufUtil.decodeNumberInt(buf);
		for (int i = 0; i < len; i++) {
			fields[i].set(obj, mgr.decode(buf));
		}
		return obj;
	}
}
