/*
 * Reads and writes user rows in a single SQLite table through SqlHelper, turning cursors into
 * UserData and UserData into ContentValues. Most operations are gated by FeatureChecker and return
 * 0, null or false when their feature is off. Writes are keyed either by user name plus app key or
 * by user id. A successful write is followed by onUserUpdated, which pushes the new values into
 * ConversationManager (title, avatar, cached user info) and notifies listeners. Every read helper
 * closes the cursor it is given, even when reading from it fails.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImContext;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation.UserData;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.message2.StringUtils;
import cn.jpush.im.android.message2.UserNotifier;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.TaskExecutor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDao {

    private static final String[] STRINGS;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", ""
        };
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
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 80;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 125;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

    /**
     * 根据查询结果，返回 int
     * */
    private static int readInt(Cursor cursor, String name) {
        // Stays 0 when the cursor is null or has no rows, so callers cannot tell a stored 0 from a
        // missing user.
        int i = 0;
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    // Only the first row is read; any further rows are ignored.
                    if (cursor.moveToNext()) {
                        i = cursor.getInt(cursor.getColumnIndex(name));
                    }
                }
            }
        }finally {
            // The cursor is closed here, so callers must not use it after this returns.
            if(cursor != null)
                cursor.close();;
        }

        return i;
    }

    private static int queryInt(String column, String[] values, String name) {
        // The where clause is the column name followed by a fixed suffix from the table; values
        // supplies its bound arguments.
        StringBuilder sb = new StringBuilder(column).append(STRINGS[0]);
        String where = sb.toString();
        Cursor cursor = SqlHelper.query(STRINGS[1], new String[]{name}, where, values, null, null);
        return readInt(cursor, name);
    }

    /**
     * Returns the id column of the first row, or 0 when there is no row. The cursor is closed in
     * every case.
     */
    private static long readUserId(Cursor cursor) {
        long i = 0;
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        i = cursor.getLong(cursor.getColumnIndex(STRINGS[2]));
                    }
                }
            }
        }finally {
            if(cursor != null)
                cursor.close();;
        }

        return i;
    }

    /**
     * Uses the caller's database handle instead of SqlHelper, so it also works inside an open
     * transaction. The lookup is by user name alone, and 0 means the feature is off or no row
     * matched.
     */
    static long queryLong(SQLiteDatabase db, String userName) {
        if(!FeatureChecker.isEnabled(STRINGS[18]))return 0;
        long i = 0;
        Cursor cursor = db.query(STRINGS[1], new String[]{STRINGS[2]}, StringUtils.joinValues(new String[]{STRINGS[4]}), new String[]{userName}, null, null, null);
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        i = cursor.getLong(cursor.getColumnIndex(STRINGS[2]));
                    }
                }
            }
        }finally {
            if(cursor != null)
                cursor.close();;
        }

        return i;
    }

    /**
     * Looks up the id by user name and app key together. It returns 0 when the feature is off or
     * no row matches.
     */
    static long getUserId(String userName, String appKey) {
        if(!FeatureChecker.isEnabled(STRINGS[39]))return 0;
        return readUserId(SqlHelper.query(STRINGS[1], new String[]{STRINGS[2]}, StringUtils.joinValues(new String[]{STRINGS[4], STRINGS[5]}), new String[]{userName, appKey}, null, null));
    }


    private static String readString(Cursor cursor, String name) {
        // The default is an empty string when there is no row, but a row whose column is NULL
        // yields null from getString.
        String str = "";
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        str = cursor.getString(cursor.getColumnIndex(name));
                    }
                }
            }
        }finally {
            if(cursor != null)
                cursor.close();;
        }
        return str;
    }

    private static String queryString(String column, String[] values, String name) {
        StringBuilder sb = new StringBuilder(column).append(STRINGS[0]);
        String where = sb.toString();
        Cursor cursor = SqlHelper.query(STRINGS[1], new String[]{name}, where, values, null, null);
        return readString(cursor, name);
    }

    /**
     * The loop visits every row and keeps only the user built from the last one. The result is
     * null when the cursor is null or empty.
     */
    private static UserData firstUser(Cursor cursor) {
        UserData ud = null;
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        ud = cursorToUser(cursor);
                    }
                }
            }
        }finally {
            if(cursor != null)
                cursor.close();;
        }

        return ud;
    }


    /**
     * Returns a two-element array of user name and app key for the given id. Both entries are null
     * when no row matches, and the array itself is null when the feature is off.
     */
    static String[] getUserKeys(long userId) {
        if(!FeatureChecker.isEnabled(STRINGS[6]))return null;
        return readUserKeys(SqlHelper.query(STRINGS[1], new String[] {STRINGS[4], STRINGS[5]}, StringUtils.joinValues(new String[]{STRINGS[2]}), new String[] {String.valueOf(userId)}, null, null));
    }

    private static String[] readUserKeys(Cursor cursor) {
        // The array is always allocated, so callers get null entries, not a null array, when the
        // cursor is empty.
        String[] keys = new String[2];
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    if (cursor.moveToNext()) {
                        keys[0] = cursor.getString(cursor.getColumnIndex(STRINGS[4]));
                        keys[1] = cursor.getString(cursor.getColumnIndex(STRINGS[5]));
                    }
                }
            }
        }finally {
            if(cursor != null)
                cursor.close();;
        }
        return keys;
    }

    /**
     * 将cursor解析形成UserData 并返回
     * */
    private static UserData cursorToUser(Cursor cursor) {
        if(cursor == null) {
            return null;
        }
        UserData ud = new UserData();
        ud.setUserID(cursor.getLong(cursor.getColumnIndex(STRINGS[2])));
        ud.setUserName(cursor.getString(cursor.getColumnIndex(STRINGS[4])));
        ud.setNickname(cursor.getString(cursor.getColumnIndex(STRINGS[16])));
        ud.setNotename(cursor.getString(cursor.getColumnIndex(STRINGS[10])));
        ud.setNoteText(cursor.getString(cursor.getColumnIndex(STRINGS[9])));
        ud.setSignature(cursor.getString(cursor.getColumnIndex(STRINGS[24])));
        ud.setProfileText(cursor.getString(cursor.getColumnIndex(STRINGS[31])));
        ud.setRegion(cursor.getString(cursor.getColumnIndex(STRINGS[28])));
        ud.setAddress(cursor.getString(cursor.getColumnIndex(STRINGS[34])));
        ud.setStar(cursor.getInt(cursor.getColumnIndex(STRINGS[25])));
        ud.setBlacklist(cursor.getInt(cursor.getColumnIndex(STRINGS[26])));
        ud.setNoDisturb(cursor.getInt(cursor.getColumnIndex(STRINGS[8])));
        String genderStr = cursor.getString(cursor.getColumnIndex(STRINGS[33]));
        // Only a stored value of exactly 1 marks a friend; 0, 2 or any other value reads as not a
        // friend.
        int isFriend = cursor.getInt(cursor.getColumnIndex(STRINGS[3]));
        ud.setFriend(isFriend == 1);
        ud.setExtras(cursor.getString(cursor.getColumnIndex(STRINGS[32])));
        ud.setGenderText(genderStr);
        // Must run after setGenderText, because applyGender derives the gender enum from that
        // text.
        applyGender(ud);
        ud.setAvatar(cursor.getString(cursor.getColumnIndex(STRINGS[30])));
        ud.setmTime(cursor.getInt(cursor.getColumnIndex(STRINGS[29])));
        String appKey = cursor.getString(cursor.getColumnIndex(STRINGS[5]));
        // A row with no stored app key is given the current app key from JCoreInterface, so
        // returned users always carry one.
        if(!TextUtils.isEmpty(appKey)) {
            ud.setAppKey(appKey);
        } else {
            final String userName = ud.getUserName();
            ud.setAppKey(JCoreInterface.getAppKey());
            if(FeatureChecker.isEnabled(STRINGS[27])) {
                // When the user name is known, the missing app key is written back asynchronously
                // to every row with that user name, and the method returns before the lines below.
                if(userName != null) {
                    ContentValues cv = new ContentValues();
                    cv.put(STRINGS[5], JCoreInterface.getAppKey());
                    SqlHelper.updateAsync(STRINGS[1], cv, StringUtils.joinValues(new String[]{STRINGS[4]}), new String[]{userName});
                    return ud;
                }
                Logger.error(STRINGS[17], STRINGS[23]);
            }
            TaskExecutor.forResult(false);
        }
        return ud;
    }

    /**
     * Sets the gender enum from the stored gender text; text that matches none of the branches
     * leaves the existing gender untouched.
     */
    private static void applyGender(UserData ud) {
            String genderStr = ud.getGenderText();
            if ("".equals(genderStr)) {
                ud.setGender(UserInfo.Gender.unknown);
            } else if ("".equals(genderStr)) {
                ud.setGender(UserInfo.Gender.male);
            } else if ("".equals(genderStr)) {
                ud.setGender(UserInfo.Gender.female);
            }
    }

    /**
     * The base profile columns are always written. The blacklist, no-disturb and friend-plus-note
     * groups are added only when their flag is set. On an update, left-out keys keep their stored
     * values; inserts pass true for all three flags, so every column is set.
     */
    private static ContentValues toContentValues(UserData ud, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[2], ud.getUserID());
        values.put(STRINGS[4], ud.getUserName());
        values.put(STRINGS[16], ud.getNickname());
        values.put(STRINGS[24], ud.getSignature());
        values.put(STRINGS[33], ud.getGenderText());
        values.put(STRINGS[31], ud.getProfileText());
        values.put(STRINGS[28], ud.getRegion());
        values.put(STRINGS[30], ud.getAvatar());
        values.put(STRINGS[5], ud.getAppKey());
        values.put(STRINGS[25], ud.getStar());
        values.put(STRINGS[34], ud.getAddress());
        values.put(STRINGS[29], ud.getmTime());
        values.put(STRINGS[32], ud.getExtras());
        if(withBlacklist) {
            values.put(STRINGS[26], ud.getBlacklist());
        }
        if(withNoDisturb) {
            values.put(STRINGS[8], ud.getNoDisturb());
        }
        if(withFriend) {
            // The friend flag is stored as 1 or 0, the same encoding cursorToUser reads back.
            values.put(STRINGS[3], ud.isFriend() ? 1 : 0);
            values.put(STRINGS[10], ud.getNotename());
            values.put(STRINGS[9], ud.getNoteText());
        }
        return values;
    }

    /**
     * 保存用户的信息
     * */
    static boolean saveUser(final UserData ud, final boolean updateCache, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
        // A null user is logged and rejected without touching the database.
        if(ud == null) {
            Logger.critical(STRINGS[17], STRINGS[19]);
            return false;
        }
        // Gender is derived before the row is built, keeping the gender text and enum consistent
        // in memory.
        applyGender(ud);

        final String userName = ud.getUserName();
        final String appKey = ud.getAppKey();
        boolean hasRecord = false;
        // When this feature is off, hasRecord stays false and the method always takes the insert
        // path below.
        if(FeatureChecker.isEnabled(STRINGS[21])) {
            StringBuilder sb = new StringBuilder(STRINGS[22]).append(StringUtils.joinValues(new String[]{STRINGS[4], STRINGS[5]}));
            String sql = sb.toString();
            Cursor cursor = SqlHelper.rawQuery(sql, new String[]{userName, appKey});
            hasRecord = hasRecord(cursor);
        }


        boolean ok = false;
        // Existing row: only the column groups the caller flagged are written, and caches refresh
        // only when updateCache is true and the update succeeded.
        if(hasRecord) {
            //update record
            if(FeatureChecker.isEnabled(STRINGS[20])) {
                if (ud != null) {
                    ContentValues values = toContentValues(ud, withBlacklist, withNoDisturb, withFriend);
                    ok = SqlHelper.update(STRINGS[1], values, StringUtils.joinValues(new String[]{STRINGS[4], STRINGS[5]}), new String[]{ud.getUserName(), ud.getAppKey()});
                    if (ok && updateCache) {
                        onUserUpdated(ud, values);
                    }
                }
            }
        } else {
            //insert record
            ContentValues values = toContentValues(ud, true, true, true);
            // Insert path: caches refresh whenever the insert returns a row id above 0, whatever
            // updateCache says.
            long i = SqlHelper.insert(STRINGS[1], values);
            if(i > 0) {
                onUserUpdated(ud, values);
            }
            ok = i > 0;
        }
        return ok;
    }

    /**
     * 保存或更新缓存中的用户的信息
     * */
    private static void onUserUpdated(UserData ud, ContentValues values) {
        if(ud == null) {
            return;
        }
        // Works out whether the single-conversation title should change, then always pushes values
        // to ConversationManager and notifies listeners.
        boolean updateTitle = false;
        String title = null;
        final String userName = ud.getUserName();
        final String appKey = ud.getAppKey();
        final long userId = ud.getUserID();
        final String nickname = values.getAsString(STRINGS[16]);
        // Null when the values lack the note-name key, for example when the update ran with
        // withFriend false.
        String notename = values.getAsString(STRINGS[10]);
        // A non-empty note name always wins as the title.
        if(!TextUtils.isEmpty(notename)) {
            Logger.info(STRINGS[17], STRINGS[14]);
            updateTitle = true;
            title = notename;
        } else {
            // With no new note name but a new nickname, the stored note name is checked; the
            // nickname becomes the title only if no note name is stored. Example: nickname "Ann"
            // with an empty stored note name gives the title "Ann".
            if(!TextUtils.isEmpty(nickname)) {
                notename = queryString(STRINGS[2], new String[]{String.valueOf(userId)}, STRINGS[10]);
                if(TextUtils.isEmpty(notename)) {
                    Logger.info(STRINGS[17], STRINGS[12]);
                    updateTitle = true;
                    title = nickname;
                }
            } else if(notename != null) {
                String ns = queryString(STRINGS[2], new String[]{String.valueOf(userId)}, STRINGS[16]);
                if(!TextUtils.isEmpty(ns)) {
                    Logger.info(STRINGS[17], STRINGS[11]);
                    updateTitle = true;
                    title = ns;
                }
            }
        }
        if(updateTitle) {
            Logger.info(STRINGS[17], STRINGS[15] + title);
            ConversationManager.getInstance().updateTitle(ConversationType.single, userName, appKey, title);
        }

        // The avatar file path goes into the conversation's extra data whenever a file is set.
        if (ud.getAvatarFile() != null) {
            Logger.info(STRINGS[17], STRINGS[13] + ud.getAvatarFile());
            ConversationManager.getInstance().updateExtra(ConversationType.single, userName, appKey, ud.getAvatarFile().getAbsolutePath());
        }

        ConversationManager.getInstance().updateUserInfo(userName, appKey, values);
        // The no-disturb listener fires only when that key was written, which happens on inserts
        // or on updates with withNoDisturb true.
        if(values.containsKey(STRINGS[8])) {
            ImContext.onNoDisturbChanged();
        }

        UserNotifier.notifyUserUpdated(userName, appKey, userId);
    }

    /**
     * Reloads the user with the given id and refreshes the data that depends on it.
     * */
    private static void refreshUser(long userId, ContentValues values) {
        // UserLookup.prepare must run before getUser. A null lookup result makes onUserUpdated
        // return without doing anything.
        UserLookup.prepare();
        onUserUpdated(UserLookup.getUser(userId), values);
    }

    /**
     * Writes every column asynchronously. The continuation refreshes caches when the new row id is
     * above 0 and then returns the insert task itself, so the caller gets the row id.
     */
    protected static TaskExecutor<Long> insertUser(final UserData ud) {
        final ContentValues values = toContentValues(ud, true, true, true);
        return SqlHelper.insertAsync(STRINGS[1], values).continueWithTask(new Continuation() {
            @Override
            public Object then(TaskExecutor task) throws Exception {
                long i = (Long) task.getResult();
                if(i > 0) {
                    onUserUpdated(ud, values);
                }
                return task;
            }
        });
    }

    /**
     * Asynchronous form of saveUser's update path, with the same per-flag column selection. It
     * yields false when the feature is off or ud is null.
     */
    protected static TaskExecutor<Boolean> updateUserWithFlags(final UserData ud, final boolean updateCache, boolean withBlacklist, boolean withNoDisturb, boolean withFriend){
        if(FeatureChecker.isEnabled(STRINGS[20])) {
            if (ud != null) {
                final ContentValues values = toContentValues(ud, withBlacklist, withNoDisturb, withFriend);
                return SqlHelper.updateAsync(STRINGS[1], values, StringUtils.joinValues(new String[]{STRINGS[4], STRINGS[5]}), new String[]{ud.getUserName(), ud.getAppKey()}).continueWith(new Continuation() {
                    @Override
                    public Object then(TaskExecutor task) throws Exception {
                        boolean r = (Boolean) task.getResult();
                        // Caches refresh only after a successful update, and only if the caller
                        // asked for it.
                        if (r && updateCache) {
                            onUserUpdated(ud, values);
                        }
                        return r;
                    }
                });
            }
        }
        return TaskExecutor.forResult(false);
    }

    /**
     * Applies the same values to every listed id in one update, using a where clause built from
     * the id collection with no bound arguments. A null or empty collection yields false without
     * touching the database.
     */
    static TaskExecutor<Boolean> updateUsers(final Collection<Long> userIds, final ContentValues values) {
        if(!FeatureChecker.isEnabled(STRINGS[20])) {
            return TaskExecutor.forResult(false);
        }

        if(userIds == null || userIds.isEmpty()) {
            return TaskExecutor.forResult(false);
        }
        String where = StringUtils.joinIds(STRINGS[2], userIds);
        return SqlHelper.updateAsync(STRINGS[1], values, where, null).continueWith(new Continuation() {
            @Override
            public Object then(TaskExecutor task) throws Exception {
                boolean ok = (Boolean) task.getResult();
                if (ok) {
                    // After success, each id is reloaded separately so caches and listeners see
                    // the new values.
                    for(Object obj : userIds) {
                        long userId = (Long) obj;
                        refreshUser(userId, values);
                    }
                }
                return (Boolean) task.getResult();
            }
        });
    }


    /**
     * Rows replace map entries keyed by user id. Ids with no matching row keep their previous
     * values, and the cursor is closed afterwards.
     */
    private static void fillUsers(Cursor cursor, Map<Long, UserData> map) {
       try {
            if (cursor != null) {
                if(cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        UserData ui = cursorToUser(cursor);
                        map.put(ui.getUserID(), ui);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        map.values();
    }

    /**
     * Fills the map in place for the ids already used as its keys. An empty key set produces no
     * where clause, so it logs and returns without querying.
     */
    static void loadUsers(Map<Long, UserData> map) {
        if (!FeatureChecker.isEnabled(STRINGS[36])) {
            return;
        }
        Set<Long> keys = map.keySet();
        String where = StringUtils.joinIds(STRINGS[2], keys);
        String sql;
        if (TextUtils.isEmpty(where)) {
            Logger.info(STRINGS[17], STRINGS[35]);
            sql = null;
        } else {
            StringBuilder sb = new StringBuilder(STRINGS[37]).append(where);
            sql = sb.toString();
        }

        if (sql == null) {
            Logger.warn(STRINGS[17], STRINGS[38]);
            return;
        }

        Cursor cursor = SqlHelper.rawQuery(sql, (String[]) null);
        fillUsers(cursor, map);
    }

    /**
     * Returns null when the feature is off or no row matches. Only the last matching row is kept.
     */
    protected static UserData findUser(long userId) {
        UserData userData = null;
        String where = StringUtils.joinValues(new String[]{STRINGS[2]});
        String[] value = new String[]{String.valueOf(userId)};
        if (FeatureChecker.isEnabled(STRINGS[21])) {
            Cursor cursor = SqlHelper.query(STRINGS[1], null, where, value, null, null);
            userData = firstUser(cursor);
        }
        return userData;
    }

    /**
     * Reads one column from each row and keeps the last value. The result is true only when that
     * value is above 0, and false for a null or empty cursor.
     */
    static boolean hasRecord(Cursor cursor) {
        int result = 0;
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        result = cursor.getInt(cursor.getColumnIndex(STRINGS[7]));
                    }
                }
            }
        }finally {
           if(cursor != null) {
               cursor.close();
           }
        }
        return result > 0;
    }

    /**
     * Updates a single row by user id, then reloads that user and refreshes caches when the update
     * succeeds. It yields false when the feature is off.
     */
    static TaskExecutor<Boolean> updateById(final ContentValues values, final long userId) {
        if(!FeatureChecker.isEnabled(STRINGS[20])) {
            return TaskExecutor.forResult(false);
        }
        return SqlHelper.updateAsync(STRINGS[1], values, StringUtils.joinValues(new String[]{STRINGS[2]}), new String[]{String.valueOf(userId)}).continueWith(new Continuation() {
            @Override
            public Object then(TaskExecutor task) throws Exception {
                boolean ret = (Boolean) task.getResult();
                if(ret) {
                    refreshUser(userId, values);
                }
                return ret;
            }
        });
    }

    private static List<UserInfo> readUserList(Cursor cursor) {
        List<UserInfo> users = new ArrayList<UserInfo>();
        try {
            if(cursor != null) {
                if(cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Each UserData is added to the UserInfo list directly, with no
                        // conversion.
                        UserData ui = cursorToUser(cursor);
                        users.add(ui);
                    }
                }
            }
        }finally {
            if(cursor != null)
                cursor.close();
        }
        return users;
    }

    /**
     * Returns null when the feature is off; otherwise returns a list that may be empty.
     */
    static List<UserInfo> getAllUsers() {
        if(!FeatureChecker.isEnabled(STRINGS[41])) {
            return null;
        }
        Cursor cursor = SqlHelper.query(STRINGS[1], null, STRINGS[42], null, null, null);
        return readUserList(cursor);
    }

    /**
     * These getters return 0 or an empty string when the id has no row, so a missing user reads
     * like an unset value.
     */
    static int isFriend(long userId) {
        return queryInt(STRINGS[2], new String[]{String.valueOf(userId)}, STRINGS[3]);
    }

    static int getNoDisturb(long userId) {
        return queryInt(STRINGS[2], new String[]{String.valueOf(userId)}, STRINGS[8]);
    }

    static int getBlacklist(long userId) {
        return queryInt(STRINGS[2], new String[]{String.valueOf(userId)}, STRINGS[26]);
    }

    static String getNotename(long userId) {
        return queryString(STRINGS[2], new String[]{String.valueOf(userId)}, STRINGS[10]);
    }

    static String getNoteText(long userId) {
        return queryString(STRINGS[2], new String[]{String.valueOf(userId)}, STRINGS[9]);
    }

    /**
     * Upsert: an asynchronous existence check by user name and app key, followed by an update or
     * insert inside the continuation. Both branches write every column and always refresh caches
     * on success, unlike saveUser.
     */
    public static TaskExecutor<Boolean> updateUser(UserData newInfo) {
        if (newInfo == null) {
            Logger.critical(STRINGS[17], STRINGS[40]);
            return TaskExecutor.forResult(false);
        }
        applyGender(newInfo);
        final String userName = newInfo.getUserName();
        final String appKey = newInfo.getAppKey();
        final UserData nUserData = newInfo;
        TaskExecutor findTask;
        // With the lookup feature off the check reports no record, so the continuation inserts.
        if (!FeatureChecker.isEnabled(STRINGS[21])) {
            findTask = TaskExecutor.forResult(false);
        } else {
            StringBuilder sql = new StringBuilder(STRINGS[22]).append(StringUtils.joinValues(new String[]{STRINGS[4], STRINGS[5]}));
            // HasRecordContinuation turns the query cursor into a Boolean and closes it.
            findTask = SqlHelper.rawQueryAsync(sql.toString(), new String[]{userName, appKey}).continueWith(new HasRecordContinuation());
        }
        // continueWithTask unwraps the TaskExecutor returned by the continuation, so callers
        // receive a plain Boolean.
        return findTask.continueWithTask(new Continuation() {
            @Override
            public Object then(TaskExecutor task) throws Exception {
                // With the update feature off the result is false even when an insert would have
                // been needed.
                if (!FeatureChecker.isEnabled(STRINGS[20])) {
                    return TaskExecutor.forResult(false);
                }
                boolean ok;
                if (((Boolean) task.getResult()).booleanValue()) { //有此用户信息
                    if (nUserData == null) {
                        return TaskExecutor.forResult(false);
                    }
                    ContentValues values = UserDao.toContentValues(nUserData, true, true, true);
                    ok = SqlHelper.update(STRINGS[1], values, StringUtils.joinValues(new String[]{STRINGS[4], STRINGS[5]}), new String[]{nUserData.getUserName(), nUserData.getAppKey()});
                    if (ok) {
                        UserDao.onUserUpdated(nUserData, values);
                    }
                    return TaskExecutor.forResult(ok);
                }
                //没有用户信息插入
                ContentValues values = UserDao.toContentValues(nUserData, true, true, true);
                // Runs synchronously on the continuation's thread; success means the returned row
                // id is above 0.
                long i = SqlHelper.insert(STRINGS[1], values);
                if (i > 0) {
                    UserDao.onUserUpdated(nUserData, values);
                }
                if (i > 0) {
                    ok = true;
                } else {
                    ok = false;
                }

                return TaskExecutor.forResult(ok);
            }
        });
    }


}
