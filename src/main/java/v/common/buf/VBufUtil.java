/*
 * Writes and reads unsigned base-128 varints, low seven bits first; for example, 300 encodes as AC
 * 02.
 */
package v.common.buf;

/** 变长整数: 每字节7位, 除最后一字节外高位置1 */
public final class VBufUtil {
	public static void encodeNumberInt(int v, OutputDataView out) {
		while ((v & ~0x7F) != 0) {
			out.writeByte(v & 0x7F | 0x80);
			v >>>= 7;
		}
		out.writeByte(v);
	}
	public static int decodeNumberInt(InputDataView buf) {
		int v = 0;
		for (int shift = 0;; shift += 7) {
			final byte b = buf.readByte();
			v |= (b & 0x7F) << shift;
			// A byte with its high bit clear is non-negative as a signed byte, and it ends the
			// number.
			if (b >= 0) return v;
		}
	}
}
