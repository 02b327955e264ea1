/*
 * Each coder writes its own tag, and decode receives that tag already read.
 */
package v.binary3;

import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** 编码器: 写入标记位与内容, 按标记位读出 */
public interface Binary3Coder {
	void encode(Object obj, OutputDataView out);

	Object decode(int anno, InputDataView buf);
}
