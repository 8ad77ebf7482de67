/*
 * Formats hex strings: padLeft prefixes zeros up to a length and leaves longer strings unchanged,
 * and reverseHexPairs reverses two-character groups, so "A1B2C3" becomes "C3B2A1" and an odd last
 * character is dropped.
 */
package com.tortevex.sherpa.core.bytes;

public class HexStrings {
	/**
	 * 前面补0
	 */
	public static String padLeft(String str, int length) {
		int strLen = str.length();
		StringBuffer sb = new StringBuffer("");
		for (int i=0; i < (length - strLen); i++) {
			sb.append("0");
		}
		sb.append(str);
		return sb.toString();
	}
	
	// 按两个字符一组倒序排列
	public static String reverseHexPairs(String str) {
		String result = "";
		int len = str.length()/2;
		for (int i=0; i < len; i++) {
			result = str.substring(i*2, i*2+2) + result;			
		}
		return result;
	}
	
}
