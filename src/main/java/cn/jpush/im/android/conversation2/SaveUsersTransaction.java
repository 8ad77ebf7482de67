/*
 * Runs a batch of user saves as one SqlHelper transaction. The constructor captures the user list
 * and four flags. execInTransaction then passes each element, cast to UserData, to
 * UserDao.saveUser with those same flags, and logs once before and once after the loop. It always
 * returns null, so callers cannot tell from the return value whether any single save failed.
 */
package cn.jpush.im.android.conversation2;

import cn.jpush.im.android.conversation.UserData;
import cn.jpush.im.android.message2.Logger;

import java.util.List;

final class SaveUsersTransaction implements SqlHelper.Transaction {
    /**
     * Log tag and message texts, filled once by the static block below before any instance exists.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
    }

    /**
     * XOR-decodes one entry of the obfuscated string table.
     * */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            // Each character is XORed with one of five keys, chosen by its position modulo 5, so
            // every fifth character shares a key.
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 37;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        // Interning returns the pooled instance, so equal table entries share one String object.
        return new String(chars).intern();
    }

    /**
     * Elements must be UserData instances, because execInTransaction casts each one and a
     * different type throws ClassCastException.
     */
    final List users;
    /**
     * Passed through unchanged to saveUser, where it decides whether a successful update also
     * refreshes caches; inserts refresh them regardless.
     */
    final boolean updateCache;
    /**
     * These three flags choose which optional column groups saveUser writes when it updates an
     * existing row.
     */
    final boolean withBlacklist;
    final boolean withNoDisturb;
    final boolean withFriend;

    SaveUsersTransaction(List users, boolean updateCache, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
        this.users = users;
        this.updateCache = updateCache;
        this.withBlacklist = withBlacklist;
        this.withNoDisturb = withNoDisturb;
        this.withFriend = withFriend;
    }

    @Override
    public Object execInTransaction() {
        Logger.info(STRINGS[0], STRINGS[2]);
        // Saves run one by one inside the caller's transaction; a false result from saveUser is
        // ignored and the loop goes on.
        for(Object obj : users) {
            UserData ud = (UserData) obj;
            UserDao.saveUser(ud, updateCache, withBlacklist, withNoDisturb, withFriend);
        }
        Logger.info(STRINGS[0], STRINGS[1]);
        return null;
    }
}
