/*
 * Codes a Timestamp as the Date millisecond body plus its nanoseconds as four bytes.
 */
package v.binary3.coder.common.date;

import java.sql.Timestamp;
import java.util.Date;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** Timestamp编码器: 毫秒数与纳秒 */
public final class TimestampBinaryCoder extends DateBinaryCoder {
	public TimestampBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(Date obj, OutputDataView out) {
		super.encodeBody(obj, out);
		out.writeInt(((Timestamp) obj).getNanos());
	}
	@Override
	protected Date decodeBody(InputDataView buf) {
		final Timestamp t = new Timestamp(buf.readLong());
		// setNanos replaces the fraction: for getTime 1500 and nanos 500000123, new
		// Timestamp(1500) starts with 500000000 nanos and then becomes 500000123.
		t.setNanos(buf.readInt());
		return t;
	}
}
