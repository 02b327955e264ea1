/*
 * Codes arrays in two modes. Primitive and String arrays use a shared constant that pairs an
 * ArrayCoder with a fixed element tag; object arrays use an element coder and the component's
 * Binary3Class. Tag 52 and the length always come first. After them comes either the element tag
 * once followed by raw elements, or the component head once followed by each element with its own
 * tag.
 */
package v.binary3.coder.array;

import java.lang.reflect.Array;

import v.binary3.Binary3Class;
import v.binary3.Binary3Coder;
import v.binary3.util.Binary3Util;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;

/** 数组编码器: 标记位52, 长度, 元素标记位(或元素类头), 元素 */
public final class ArrayBinaryCoder implements Binary3Coder {
	/**
	 * Element tags match the single-value coders: 4 boolean, 8 byte, 12 short, 16 char, 20 int, 24
	 * long, 28 float, 32 double, 36 String.
	 */
	public static final ArrayBinaryCoder BOOLS_CODER = new ArrayBinaryCoder(4, BoolsCoder.INSTANCE);
	public static final ArrayBinaryCoder BYTES_CODER = new ArrayBinaryCoder(8, BytesCoder.INSTANCE);
	public static final ArrayBinaryCoder SHORTS_CODER = new ArrayBinaryCoder(12, ShortsCoder.INSTANCE);
	public static final ArrayBinaryCoder CHARS_CODER = new ArrayBinaryCoder(16, CharsCoder.INSTANCE);
	public static final ArrayBinaryCoder INTS_CODER = new ArrayBinaryCoder(20, IntsCoder.INSTANCE);
	public static final ArrayBinaryCoder LONGS_CODER = new ArrayBinaryCoder(24, LongsCoder.INSTANCE);
	public static final ArrayBinaryCoder FLOATS_CODER = new ArrayBinaryCoder(28, FloatsCoder.INSTANCE);
	public static final ArrayBinaryCoder DOUBLES_CODER = new ArrayBinaryCoder(32, DoublesCoder.INSTANCE);
	public static final ArrayBinaryCoder STRS_CODER = new ArrayBinaryCoder(36, StrsCoder.INSTANCE);

	/** 基本类型与String数组的元素标记位 */
	private final int anno2;
	/**
	 * Set only in primitive mode; elementCoder and component are set only in object mode.
	 */
	private final ArrayCoder arrayCoder;
	private final Binary3Coder elementCoder;
	private final Binary3Class component;

	private ArrayBinaryCoder(int anno2, ArrayCoder arrayCoder) {
		this.anno2 = anno2;
		this.arrayCoder = arrayCoder;
		this.elementCoder = null;
		this.component = null;
	}
	public ArrayBinaryCoder(Binary3Coder elementCoder, Binary3Class component) {
		this.anno2 = 0;
		this.arrayCoder = null;
		this.elementCoder = elementCoder;
		this.component = component;
	}
	@Override
	public void encode(Object array, OutputDataView out) {
		// Tag 52 is written here because primitive mode holds no Binary3Class.
		out.writeByte(52);
		VBufUtil.encodeNumberInt(Array.getLength(array), out);
		if (arrayCoder != null) {
			out.writeByte(anno2);
			arrayCoder.encode(array, out);
			return;
		}
		component.writeHead(out);
		for (Object v : (Object[]) array) {
			if (v == null) {
				// Tag 0 marks a null element.
				out.writeByte(0);
			} else {
				elementCoder.encode(v, out);
			}
		}
	}
	@Override
	public Object decode(int anno, InputDataView buf) {
		final int len = VBufUtil.decodeNumberInt(buf);
		// In primitive mode this byte is the element tag; in object mode it is the component's
		// tag, which comes before its head.
		final byte head = buf.readByte();
		if (arrayCoder != null) return arrayCoder.decode(len, head, buf);
		Binary3Util.skipHead(head, buf);
		final Object[] a = component.newArray(len);
		for (int i = 0; i < len; i++) {
			// Each element carries its own tag, and tag 0 leaves the slot null.
			final byte anno2 = buf.readByte();
			if (anno2 != 0) a[i] = elementCoder.decode(anno2, buf);
		}
		return a;
	}
}
