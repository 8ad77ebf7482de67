/*
 * Keeps the callbacks for each outgoing message in two static maps. A key built from recipient,
 * sender and message type maps to a local message id, and that id maps to a three-slot array of
 * callbacks. register fills both maps, and each key-based getter resolves the key to an id and
 * then reads one slot. unregister drops the key and the id's whole array together. Both maps are
 * static, so every caller reads and writes the same shared state.
 */
package cn.jpush.im.android.message2;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存一些必要的回调
 *
 */
public final class CallbackRegistry {

	private static final String[] STRINGS;
	private static Map<String, Integer> keyToId;// 通过 key 获取消息的 local id
	private static SparseArray<Object[]> callbacksById;// 通过消息的 local id 获取相应消息的回调,0、1 位是 ProgressUpdateCallback,2 位是 BasicCallback
	static {
		// STRINGS is filled through decode before the maps are created; the log calls below take
		// their tags and message pieces from it by index.
		String[] encoded = { "", "", "", "", "", "", "", "", "", "", "" };
		STRINGS = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			STRINGS[i] = decode(encoded[i]);
		}
		keyToId = new HashMap<String, Integer>();
		callbacksById= new SparseArray<Object[]>();
	}

	// 字符串按位置逐字符异或解码
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			// The mask repeats every five positions, so the same character can come out
			// differently at positions 0 and 5. Because XOR undoes itself, running decode twice on
			// a string gives the input back.
			chars[i] = (char) (chars[i] ^ (k == 0 ? 120 : k == 1 ? 59 : k == 2 ? 93 : k == 3 ? 73 : 48));
		}
		return new String(chars).intern();
	}

	public static ProgressUpdateCallback getUpdateCallback(int id){
		Object[] result = callbacksById.get(id);
		// instanceof also rejects a null slot, so an id registered without an update callback
		// gives null here rather than failing.
		if(result != null && result[0] instanceof ProgressUpdateCallback){
			Logger.debug(STRINGS[1], STRINGS[0] + id + STRINGS[2] + result[0].toString());
			return (ProgressUpdateCallback)result[0];
		}
		return null;
	}
	
	public static ProgressUpdateCallback getUpdateCallback(String toUserName, String fromUserName, int msgType) {
		String key = buildKey(toUserName, fromUserName, msgType);
		// A missing key and a stored id of 0 are both treated as unregistered, so a registration
		// made with id 0 cannot be found through the key even though register stores it.
		if (keyToId.get(key) != null && keyToId.get(key) != 0 ) {
			return getUpdateCallback(keyToId.get(key));
		}else{
			return null;
		}
	}

	public static void register(String toUsername, String fromUserName, int msgType, int id, ProgressUpdateCallback updateCallback, ProgressUpdateCallback progressCallback, BasicCallback callback) {
		Logger.debug(STRINGS[1], STRINGS[6] + toUsername + STRINGS[3] + msgType + STRINGS[7] + id + STRINGS[2] + updateCallback + progressCallback + callback);
		String key = buildKey(toUsername, fromUserName, msgType);
		// Registering the same key again with a different id replaces the mapping; the array
		// stored under the earlier id is not removed here.
		keyToId.put(key, id);
		// An existing array is reused so that later calls merge into it. For example,
		// register(..., 7, u, null, null) followed by register(..., 7, null, p, b) leaves [u, p,
		// b]. Null arguments never clear a slot.
		Object[] allResult = callbacksById.get(id);
		if (allResult == null)
			allResult = new Object[3];
		if (updateCallback != null)
			allResult[0] = updateCallback;
		if (progressCallback != null) {
			allResult[1] = progressCallback;
		}
		if (callback != null)
			allResult[2] = callback;
		callbacksById.put(id, allResult);
	}

	public static ProgressUpdateCallback getProgressCallback(int id) {
		Object[] result = callbacksById.get(id);
		if (result != null) {
			if (result[1] instanceof ProgressUpdateCallback)
				return (ProgressUpdateCallback) result[1];
		}
		return null;
	}

	public static ProgressUpdateCallback getProgressCallback(String toUserName, String fromUserName, int msgType) {
		String key = buildKey(toUserName, fromUserName, msgType);
		ProgressUpdateCallback callback = null;
		if (keyToId.get(key) != null && keyToId.get(key) != 0 ) {
			callback = getProgressCallback(keyToId.get(key));
		}
		return callback;
	}

	public static BasicCallback getBasicCallback(int id){
		Object[] result = callbacksById.get(id);
		if(result != null && result[2] instanceof BasicCallback){
			Logger.debug(STRINGS[1], STRINGS[10] + id + STRINGS[2] + result[2].toString());
			return (BasicCallback)result[2];
		}
		return null;
	}

	public static BasicCallback getBasicCallback(String toUserName, String fromUserName, int msgType) {
		String key = buildKey(toUserName, fromUserName, msgType);
		if (keyToId.get(key) != null && keyToId.get(key) != 0 ) {
			return getBasicCallback(keyToId.get(key));
		}else{
			return null;
		}
	}

	/**
	 * Removes the key and the whole array for its id at once, so all three callbacks go together;
	 * any other key mapped to the same id then finds no array.
	 */
	public static void unregister(String toUserName, String fromUserName, int msgType) {
		Logger.debug(STRINGS[1], STRINGS[4] + toUserName + STRINGS[3] + msgType);
		String key = buildKey(toUserName, fromUserName, msgType);
		if (keyToId.get(key) != null) {
			int id = keyToId.get(key);
			keyToId.remove(key);
			callbacksById.remove(id);
		} else {
			Logger.warn(STRINGS[1], STRINGS[5]);
		}
	}

	private static String buildKey(String toUserName, String fromUserName, int msgType) {
		// A null fromUserName, or a null or empty toUserName, gives a null key. HashMap accepts
		// null as a key, so all such calls share one entry. An empty fromUserName is still
		// accepted.
		if (fromUserName == null || TextUtils.isEmpty(toUserName)) {
			Logger.debug(STRINGS[1], STRINGS[9] + fromUserName + STRINGS[8] + toUserName + STRINGS[3] + msgType);
			return null;
		}
		// Parts are joined in the order recipient, sender, type, with msgType written in decimal.
		return toUserName + "" + fromUserName + "" + msgType;
	}
}
