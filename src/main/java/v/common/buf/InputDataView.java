/*
 * Big-endian reads over a wrapped byte array, where every read advances one shared ByteBuffer
 * position. readPos and the mark/reset pair save and restore that position.
 */
package v.common.buf;

import java.nio.ByteBuffer;

/** 字节数组上的输入视图(大端) */
public class InputDataView {
	private final ByteBuffer buf;

	public InputDataView(byte[] data) {
		buf = ByteBuffer.wrap(data);
	}
	public byte readByte() {
		return buf.get();
	}
	public short readShort() {
		return buf.getShort();
	}
	public int readUnsignedShort() {
		// Masking widens the value to 0..65535, so the bytes FF FF read as 65535, not -1.
		return buf.getShort() & 0xFFFF;
	}
	public int readInt() {
		return buf.getInt();
	}
	public long readLong() {
		return buf.getLong();
	}
	public byte[] readBytes(int len) {
		final byte[] b = new byte[len];
		// Throws BufferUnderflowException when fewer than len bytes remain.
		buf.get(b);
		return b;
	}
	public int readPos() {
		return buf.position();
	}
	public void readPos(int pos) {
		buf.position(pos);
	}
	public void markReadPos() {
		buf.mark();
	}
	public void resetReadMark() {
		buf.reset();
	}
}
