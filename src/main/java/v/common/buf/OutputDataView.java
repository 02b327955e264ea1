/*
 * Growable big-endian writer that splits wider values into bytes, highest first, through write,
 * which keeps only the low eight bits.
 */
package v.common.buf;

import java.io.ByteArrayOutputStream;

/** 可自动扩容的输出缓冲区(大端) */
public class OutputDataView extends ByteArrayOutputStream {
	public void writeByte(int v) {
		write(v);
	}
	public void writeShort(int v) {
		write(v >>> 8);
		write(v);
	}
	public void writeInt(int v) {
		writeShort(v >>> 16);
		writeShort(v);
	}
	public void writeLong(long v) {
		writeInt((int) (v >>> 32));
		writeInt((int) v);
	}
}
