/*
 * Codes a TimeUnit as its ordinal in one byte and decodes it by indexing values().
 */
package v.binary3.coder.common.unit;

import java.util.concurrent.TimeUnit;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;
import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;

/** TimeUnit编码器: 序号 */
public final class TimeUnitBinaryCoder extends ObjBinaryCoder<TimeUnit> {
	public TimeUnitBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected void encodeBody(TimeUnit obj, OutputDataView out) {
		out.writeByte(obj.ordinal());
	}
	@Override
	protected TimeUnit decodeBody(InputDataView buf) {
		// Ordinals follow declaration order, so both sides need the same enum; e.g. ordinal 3 maps
		// to SECONDS.
		return TimeUnit.values()[buf.readByte()];
	}
}
