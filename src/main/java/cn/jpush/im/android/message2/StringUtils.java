/*
 * Static string helpers for the message code: hashing key pairs, building file and resource paths,
 * hex digests, unique names and reading an owner id from JSON. Log text, path pieces and the hex
 * alphabet come from STRINGS and hexDigits, which the static initializer fills once through a
 * position-keyed XOR. Every method that logs or builds a path reads that shared table.
 * buildDensityPath picks a suffix from the screen density and then gets the final path by
 * reflection, passing the session key and flag from ImContext. appendHex encodes through
 * hexDigits, while the byte-array digestHex uses the hexPairs table.
 */
package cn.jpush.im.android.message2;

import android.text.TextUtils;

import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.ImContext;
import cn.jpush.im.android.tasks.JsonModels;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public final class StringUtils {
	private static final String[] STRINGS;
	private static String hexDigits;

	static {
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"" };
		STRINGS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i]);
		}
		hexDigits = decode("");
	}

	// 字符串按位置逐字符异或解码
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			// This uses the same period-five XOR as the callback registry, but with its own mask;
			// applying it twice returns the input.
			chars[i] = (char) (chars[i] ^ (k == 0 ? 15 : k == 1 ? 9 : k == 2 ? 1 : k == 3 ? 94 : 97));
		}
		return new String(chars).intern();
	}

	public static String hashKey(String key1, String key2) {
		String keyComb = key1 + "" + key2;
		// The joined string's bytes are hashed by HashUtil, and the number is prefixed with a
		// fixed piece. getBytes uses the platform default charset, so non-ASCII names hash as that
		// encoding gives them.
		return STRINGS[10] + String.valueOf(app.upload.lib.util.hash.HashUtil.hash(keyComb.getBytes()));
	}

	public static String buildFilePath(String userName, String timestamp, String extendName) {
		// The timestamp comes before userName, and the extension is added only when it is
		// non-null.
		String foName = STRINGS[1] + timestamp + STRINGS[2] + userName;
		return extendName != null ? foName + "" + extendName : foName;
	}

	public static String joinIds(String GroupID, Collection<Long> list) {
		StringBuilder sb = new StringBuilder();
		// A null or empty collection returns null, not an empty string; this is checked before
		// anything is appended.
		if (list == null || list.size() <= 0) {
			return null;
		}
		sb.append(GroupID);
		sb.append(STRINGS[21]);
		Iterator<Long> it = list.iterator();
		boolean hasNext = it.hasNext();
		while (hasNext) {
			sb.append(it.next());
			hasNext = it.hasNext();
			// The literal added after each id depends on whether another element follows.
			sb.append(hasNext ? "" : "");
		}
		return sb.toString();
	}

	public static String buildDensityPath(String oldPath, boolean isOrigin) {
		if (TextUtils.isEmpty(oldPath))
			return null;
		String path = null;
		// split treats File.separator as a regex, and on Android it is "/". Segment 3 is taken as
		// the user name, and resName runs from the first occurrence of segment 4 to the end. A
		// path with fewer than five segments throws ArrayIndexOutOfBoundsException.
		String[] splitArr = oldPath.split(File.separator);
		String username = splitArr[3];
		String resName = oldPath.substring(oldPath.indexOf(splitArr[4]));

		String newResName = "";
		String densityExt = "";
		if (isOrigin) {
			float density = ScreenInfo.displayMetrics.density;
			float ldpi = (float) 1.5;
			float mdpi = 2;
			float hdpi = 3;
			// Example: density 2.75 gives distances 1.25, 0.75 and 0.25, and the minimum 0.25
			// matches the hdpi branch. The mdpi test comes first, so the ties at 1.75 and 2.5 both
			// take the mdpi suffix. A density of 1.0 is nearest 1.5 and falls to the else branch.
			float diff = Math.min(Math.min(Math.abs(ldpi - density), Math.abs(mdpi - density)), Math.abs(hdpi - density));
			Logger.debug(STRINGS[9], STRINGS[17] + density + STRINGS[16] + diff);
			if (diff == Math.abs(mdpi - density)) {
				densityExt = STRINGS[14];
			} else if (diff == Math.abs(hdpi - density)) {
				densityExt = STRINGS[20];
			} else {
				densityExt = STRINGS[18];
			}
		}
		// The density suffix goes before the last occurrence of the marker when resName contains
		// it; otherwise it is appended at the end. When isOrigin is false the suffix is empty, so
		// the name is unchanged.
		if (resName.contains("")) {
			newResName = resName.substring(0, resName.lastIndexOf("")) + densityExt
					+ resName.substring(resName.lastIndexOf(""));
		} else {
			newResName = resName + densityExt;
		}
		Logger.debug(STRINGS[9], STRINGS[13] + oldPath + STRINGS[11] + username + STRINGS[15]
				+ newResName);
		try {
			// The class and method names come from STRINGS. params is cast to Object so that
			// invoke passes the array as one String[] argument instead of spreading it as varargs.
			// Any reflective failure is printed and null is returned.
			Class<?> uc = Class.forName(STRINGS[12]);
			Object o = uc.getConstructor(String.class, int.class).newInstance(ImContext.sessionKey, ImContext.sessionFlag);

			String[] params = new String[] { username, newResName };
			Method m1 = uc.getDeclaredMethod(STRINGS[19], String[].class);
			path = (String) m1.invoke(o, (Object) params);

		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return path;
	}

	public static String joinPaths(String root, String... paths) {
		// The result starts with a fixed prefix followed by root. The first segment is joined with
		// a literal and later ones with File.separator; with no segments the result is just prefix
		// plus root.
		String factor = STRINGS[0];
		factor = factor + root;
		for (int i = 0; i <= paths.length - 1; i++) {
			if (i == 0) {
				factor = factor.concat("" + paths[i]);
			} else
				factor = factor.concat(File.separator + paths[i]);
		}
		return factor;
	}

	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		// Each byte adds two hex characters and a space, so the output has 3n characters; the 2n
		// capacity is only a starting size.
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
			result.append(' ');
		}
		return result.toString();
	}

	public static String joinValues(String... values) {
		String props = STRINGS[5];
		StringBuilder sb = new StringBuilder();
		int count = values.length;

		for (int i = 0; i < count; i++) {
			if (i != count - 1) {
				// Every value except the last is followed by STRINGS[4], props and a space; the
				// last is followed by STRINGS[3]. With no values the result is empty.
				sb.append(values[i]).append(STRINGS[4]).append(props).append(" ");
			} else {
				sb.append(values[i]).append(STRINGS[3]);
			}
		}

		return sb.toString();
	}

	private static void appendHex(StringBuffer sb, byte b) {
		// The high nibble is written first. The & 0x0f mask removes sign extension, so byte -1
		// gives index 15 for both nibbles.
		sb.append(hexDigits.charAt((b >> 4) & 0x0f)).append(hexDigits.charAt(b & 0x0f));
	}

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isBlank(String str) {
		int strLen;
		if (str == null || (strLen = str.length()) == 0) {
			return true;
		}
		// trim strips every character up to ' ', so a string made only of spaces or control
		// characters counts as blank.
		return (str.trim().length() == 0);
	}

	public static String digestHex(String s) {
		// Null or empty input gives null. The algorithm name comes from STRINGS[6], and an
		// unsupported algorithm also gives null.
		if (s == null || "".equals(s)) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance(STRINGS[6]);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			if (messageDigest == null)
				return "";
			StringBuffer result = new StringBuffer(2 * messageDigest.length);
			for (int i = 0; i < messageDigest.length; i++) {
				appendHex(result, messageDigest[i]);
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}


	public static String generateUniqueName(String origin) {
		// The digest input mixes the config id, the current time and a random number from 0 to
		// 999.
		String name = digestHex("" + (ImConfig.getId() + System.currentTimeMillis() + new Random().nextInt(1000)));

		// The blank check uses the trimmed origin, but the untrimmed origin is what gets appended.
		if (origin != null && !TextUtils.isEmpty(origin.trim())) {
			name = name + "";
			name = name.concat(origin);
		}

		return name;
	}

	public static String firstPathSegment(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		// Example: "a/b" gives "a". A path with no separator comes back whole.
		return path.split(File.separator)[0];
	}

	public static String secondPathSegment(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		String[] list = path.split(File.separator);
		// Example: "a/b/c" gives "b", and "a" alone gives null.
		if (list.length > 1)
			return list[1];
		return null;
	}

	public static String getFileName(String url){
		// url must not be null. The method returns the text after the last marker, or null when
		// the marker is absent.
		int slashIndex = url.lastIndexOf("");
		if(slashIndex == -1)
			return null;
		String fileName = url.substring(slashIndex + 1);
		return fileName;
	}

	public static String lastPathSegment(String path) {
		if (TextUtils.isEmpty(path)) {
			return null;
		}
		String[] list = path.split(File.separator);
		// split drops trailing empty segments, so "a/b/" gives "b". The path "/" splits to a
		// zero-length array and gives null.
		if (list.length > 0)
			return list[list.length - 1];
		return null;
	}

	public static long parseNewOwner(String content) {
		if (TextUtils.isEmpty(content)) {
			return 0;
		} else {
			JsonModels.NewOwnerDescription obj = JsonParser.fromJson(content, JsonModels.NewOwnerDescription.class);
			Logger.debug(STRINGS[9], STRINGS[7] + content + STRINGS[8] + obj.new_owner);
			Number num = obj.new_owner;
			// Empty content returns 0 without parsing, and a parsed object with no new_owner also
			// gives 0.
			return num == null ? 0 : obj.new_owner.longValue();
		}
	}

	public static String digestHex(byte[] s) {
		String result = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance(STRINGS[6]);
			byte[] output = messageDigest.digest(s);
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < output.length; i++) {
				int number = output[i];
				// Shifts the signed byte into 0..255 so it can index hexPairs. For example, -1
				// becomes 255 and is written as hexPairs[15] twice.
				if (number < 0) {
					number += 256;
				}

				stringBuffer.append(hexPairs[number / 16] + hexPairs[number % 16]);
			}
			result = stringBuffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static final String[] hexPairs = { "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", ""
	};

}
