/*
 * Element-only coders for primitive and String arrays; ArrayBinaryCoder writes the length and tag.
 */
package v.binary3.coder.array;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** 数组元素编码器: 只写读元素, 长度与标记位由调用者处理 */
public interface ArrayCoder {
	void encode(Object array, OutputDataView out);

	Object decode(int len, int anno, InputDataView buf);
}
