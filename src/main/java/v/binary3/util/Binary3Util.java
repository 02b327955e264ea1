/*
 * Reads class identity data from an InputDataView: it hashes a length-prefixed name with 64-bit
 * FNV-1a, decodes it as UTF-8, or skips a class head.
 */
package v.binary3.util;

import java.nio.charset.StandardCharsets;

import v.common.buf.InputDataView;

/** 类名与类头的读取工具 */
public final class Binary3Util {
	/** 类名字节的64位hash(FNV-1a) */
	public static long hash(byte[] name) {
		long h = 0xcbf29ce484222325L;
		for (byte b : name) {
			h = (h ^ (b & 0xFF)) * 0x100000001b3L;
		}
		return h;
	}
	public static long readNameHash(int len, InputDataView buf) {
		// Masking treats len as an unsigned byte, so a len of -1 reads 255 bytes.
		return hash(buf.readBytes(len & 0xFF));
	}
	public static String readName(int len, InputDataView buf) {
		return new String(buf.readBytes(len & 0xFF), StandardCharsets.UTF_8);
	}
	/** 跳过类头: native编号或类名 */
	public static void skipHead(int anno, InputDataView buf) {
		// When the low two bits are 1, the head is a two-byte native number; otherwise it is a
		// length byte followed by that many name bytes.
		if ((anno & 3) == 1) {
			buf.readUnsignedShort();
		} else {
			buf.readBytes(buf.readByte() & 0xFF);
		}
	}
}
