package com.tortevex.sherpa.core.bytes;

public class HexUtil {

	/**
	 * Upper-case hex, two digits a byte: {0x0A, (byte) 0xFF} gives "0AFF".
	 */
	public static String toHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
