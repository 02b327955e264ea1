/*
 * Reuses the millisecond body of DateBinaryCoder and changes only the decoded type, to
 * java.sql.Date.
 */
package v.binary3.coder.common.date;

import java.util.Date;

import v.binary3.Binary3Class;
import v.binary3.Binary3CoderMgr;

/** java.sql.Date编码器: 毫秒数 */
public final class SqlDateBinaryCoder extends DateBinaryCoder {
	public SqlDateBinaryCoder(Binary3Class bclz, Binary3CoderMgr mgr) {
		super(bclz, mgr);
	}
	@Override
	protected Date newDate(long time) {
		return new java.sql.Date(time);
	}
}
