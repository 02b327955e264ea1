/*
 * Codes dates as a fixed eight-byte millisecond count; subclasses override newDate to rebuild
 * java.sql types from the same body.
 */
package v.binary3.coder.common.date;

import java.util.Date;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Date编码器: 毫秒数 */
public class DateBinaryCoder extends ObjBinaryCoder<Date> {
	public DateBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(Date obj, OutputDataView out) {
		// Sub-millisecond detail is dropped here; TimestampBinaryCoder adds the nanos separately.
		out.writeLong(obj.getTime());
	}
	@Override
	protected Date decodeBody(InputDataView buf) {
		return newDate(buf.readLong());
	}
	/** 按毫秒数构造日期 */
	protected Date newDate(long time) {
		return new Date(time);
	}
}
