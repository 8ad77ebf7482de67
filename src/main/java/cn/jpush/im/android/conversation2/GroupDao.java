/*
 * Stores and reads group records in a local database table through DatabaseHelper, and keeps the
 * in-memory conversations in step with what is written. Each read builds its query from the static
 * strings table, guards it with FeatureChecker.hasColumn, runs it, and passes the cursor to a
 * private reader that consumes and closes it, giving 0, false or null when the cursor is null or
 * empty. Each write turns a GroupData into ContentValues with toContentValues, then inserts or
 * updates either synchronously or through TaskExecutor chains. After a successful write,
 * refreshConversation pushes titles, avatars, no-disturb state and group info into
 * ConversationManager. Column names, SQL and log texts all come from the shared strings array.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jpush.im.android.ImContext;
import cn.jpush.im.android.task.Continuation;
import cn.jpush.im.android.task.TaskExecutor;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.conversation.GroupData;
import cn.jpush.im.android.conversation.UserData;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.FileUtils;
import cn.jpush.im.android.message2.JsonParser;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.message2.StringUtils;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * All members are static and the class keeps no per-instance state; the only shared data are the
 * decoded string tables at the bottom.
 */
public final class GroupDao {
    
    /**
     * The two flags decide whether the no-disturb and block columns are written. Passing false
     * leaves those stored columns untouched on update, while the insert paths pass true, true so
     * that a new row gets both.
     */
    static ContentValues toContentValues(GroupData groupData, boolean updateNoDisturb, boolean updateBlock){
        ContentValues values = new ContentValues();
        values.put(strings[16], groupData.getGroupID());
        values.put(strings[29], groupData.getGroupName());
        values.put(strings[27], groupData.getGroupDescription());
        values.put(strings[30], groupData.getGroupLevel());

        values.put(strings[32], groupData.getGroupFlag());
        values.put(strings[31], groupData.getMaxMemberCount());
        values.put(strings[28], groupData.getAvatar());

        if (updateNoDisturb) {
            values.put(strings[3], groupData.getNoDisturb());
        }
        if (updateBlock) {
            values.put(strings[9], groupData.isGroupBlocked());
        }
        
        return values;
    }
    
    /**
     * Collects the strings[16] column from every row, in cursor order. It returns null rather than
     * an empty list when the cursor is null or has no rows, so getAllGroupIds callers must check
     * for null.
     */
    private static List<Long> readIdList(Cursor cursor) {
        if (null != cursor && cursor.getCount() > 0) {
            try {
                List<Long> list = new ArrayList<Long>();
                while (cursor.moveToNext()) {
                    Long id = cursor.getLong(
                            cursor.getColumnIndex(strings[16]));
                    list.add(id);
                }
                return list;
            } finally {
                cursor.close();
            }
        }
        
        // Closes the cursor on the empty path too; the try/finally above only covers cursors that
        // have rows.
        if (null != cursor) {
            cursor.close();
        }
        return null;
    }
    
    /**
     * Reads the row the cursor is already on and does not move or close it; the caller owns
     * positioning and closing. A row whose JSON parses to null gives an empty LinkedHashSet, but a
     * null cursor still gives null.
     */
    private static Set<Long> readMemberIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String json = cursor.getString(
                cursor.getColumnIndex(strings[4]));
        Set<Long> memberIds = JsonParser.fromJson(json, new TypeToken<Set<Long>>() {
        });
        
        return memberIds == null ? new LinkedHashSet<Long>() : memberIds;
    }
    
    /**
     * Unlike readMemberIds, a null parse result is returned as is, so a stored group can report
     * null admins while its member set is empty.
     */
    private static Set<Long> readAdminIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String json = cursor.getString(
                cursor.getColumnIndex(strings[15]));
        Set<Long> memberIds = JsonParser.fromJson(json, new TypeToken<Set<Long>>() {
        });
        
        return memberIds;
    }
    
    /**
     * Same contract as readAdminIds, but for the column strings[35]: it reads the current row
     * only, and a null parse result stays null.
     */
    private static Set<Long> readBlockedMemberIds(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String json = cursor.getString(
                cursor.getColumnIndex(strings[35]));
        Set<Long> memberIds = JsonParser.fromJson(json, new TypeToken<Set<Long>>() {
        });
        
        return memberIds;
    }
    
    /**
     * Walks every row and keeps the int from the last one, then answers true only if that value is
     * positive. For example, one row holding 3 gives true, one row holding 0 gives false, and a
     * null or empty cursor leaves result at 0 and gives false.
     */
    static boolean hasRows(Cursor cursor){
        int result = 0;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex(strings[25]));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        // Logs the final value that decided the answer, so a row that was found but held 0 can be
        // told apart in the log from a missing row.
        Logger.i(strings[17], strings[26] + result);
        if (result > 0){
            return true;
        }else {
            return false;
        }
    }
    
    /**
     * Builds a GroupData from the first row only. The return inside the loop skips any later rows,
     * and the finally still closes the cursor on that early return. It yields null when the cursor
     * is null or has no rows.
     */
    private static GroupData readGroup(Cursor cursor) {
        
        if (null != cursor && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    if (cursor != null) {
                        GroupData groupData = new GroupData();
                        groupData.setId(cursor.getInt(
                                cursor.getColumnIndex(
                                        strings[49])));
                        groupData.setGroupID(cursor.getLong(cursor.getColumnIndex(
                                strings[16])));
                        groupData.setAppKey(cursor.getString(cursor.getColumnIndex(
                                strings[48])));
                        groupData.setGroupName(cursor.getString(
                                cursor.getColumnIndex(strings[29])));
                        groupData.setGroupDescription(cursor.getString(
                                cursor.getColumnIndex(
                                        strings[27])));
                        groupData.setGroupLevel(cursor.getInt(
                                cursor.getColumnIndex(strings[30])));
                        groupData.setGroupFlag(cursor.getInt(
                                cursor.getColumnIndex(strings[32])));
                        groupData.setOwnerId(cursor.getLong(
                                cursor.getColumnIndex(strings[47])));
                        groupData.setNoDisturb(cursor.getInt(
                                cursor.getColumnIndex(strings[3])));
                        groupData.setMaxMemberCount(cursor.getInt(cursor.getColumnIndex(
                                strings[31])));
                        groupData.setBlocked(cursor.getInt(
                                cursor.getColumnIndex(strings[9])));
                        // The three set readers parse JSON from the same current row, so they must
                        // run here, before the loop exits and the finally closes the cursor.
                        groupData.setMemberIds(readMemberIds(cursor));
                        groupData.setAdmins (readAdminIds (cursor));
                        groupData.setBlockedMembers(readBlockedMemberIds(cursor));
                        groupData.setAvatar(cursor.getString(cursor.getColumnIndex(
                                strings[28])));
                        return groupData;
                    }
                    return null;
                }
            } finally {
                cursor.close();
            }
        } else if (null != cursor) {
            cursor.close();
        }
        
        return null;
    }

    /**
     * columnName is joined into the SQL text between two fixed fragments, while groupId is a bound
     * argument. A caller therefore has to pass a real column name. A result of 0 means the check
     * failed, no row matched, or the stored value was 0; callers cannot tell these apart.
     */
    public static int queryIntColumn(
            long groupId, String columnName
    ) {
        if (!FeatureChecker.hasColumn(strings[6])) {
            return 0;
        }
        String sql = strings[5] + columnName +
                strings[7];
        String[] args = {String.valueOf(groupId)};
        Cursor cursor = DatabaseHelper.query(sql, args);
        return readIntColumn(cursor, columnName);
    }

    /**
     * Takes the first row only (the break) and closes the cursor on every path; 0 is the default
     * when nothing is read.
     */
    private static int readIntColumn(Cursor cursor, String columnName) {
        int result = 0;
        if (null != cursor && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    result = cursor.getInt(cursor.getColumnIndex(columnName));
                    break;
                }
            } finally {
                cursor.close();
            }
        } else if (null != cursor) {
            cursor.close();
        }
        return result;
    }

    /**
     * Uses the same column check as queryIntColumn and reads strings[47], the column that
     * readGroup passes to setOwnerId, from the first matching row. It returns 0 when the check
     * fails or no row matches.
     */
    public static long getLongColumnById(long groupId) {
        if (!FeatureChecker.hasColumn(strings[6])) {
            return 0;
        }
        String sql = strings[20];
        String[] args = {String.valueOf(groupId)};
        Cursor cursor = DatabaseHelper.query(sql, args);
        return readLongColumn(cursor);
    }

    private static long readLongColumn(Cursor cursor) {
        long result = 0;
        if (null != cursor && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    result = cursor.getLong(cursor.getColumnIndex(
                            strings[47]));
                    break;
                }
            } finally {
                cursor.close();
            }
        } else if (null != cursor) {
            cursor.close();
        }
        return result;
    }

    /**
     * Returns the admin-id set from the first row matching groupId. It gives null when the column
     * check fails, no row matches, or the stored JSON parses to null.
     */
    public static Set<Long> getIdSetById(long groupId) {
        if (!FeatureChecker.hasColumn(strings[11])) {
            return null;
        }
        String sql = strings[12];
        String[] args = {String.valueOf(groupId)};
        Cursor cursor = DatabaseHelper.query(sql, args);
        return readFirstAdminIds(cursor);
    }

    private static Set<Long> readFirstAdminIds(Cursor cursor) {
        Set<Long> adminIds = null;
        if (null != cursor && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    adminIds = readAdminIds(cursor);
                    break;
                }
            } finally {
                cursor.close();
            }
        } else if (null != cursor) {
            cursor.close();
        }
        return adminIds;
    }

    /**
     * Takes a group id and returns the set parsed by readBlockedMemberIds from the first matching
     * row. Null follows the same three cases as getIdSetById.
     */
    public static Set<Long> getIdSetByKey(long groupId) {
        if (!FeatureChecker.hasColumn(strings[41])) {
            return null;
        }
        String sql = strings[40];
        String[] args = {String.valueOf(groupId)};
        Cursor cursor = DatabaseHelper.query(sql, args);
        return readFirstBlockedMemberIds(cursor);
    }

    private static Set<Long> readFirstBlockedMemberIds(Cursor cursor) {
        Set<Long> blockedIds = null;
        if (null != cursor && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    blockedIds = readBlockedMemberIds(cursor);
                    break;
                }
            } finally {
                cursor.close();
            }
        } else if (null != cursor) {
            cursor.close();
        }
        return blockedIds;
    }

    /**
     * Returns the member set of the first matching row. An existing row with empty or unparsable
     * JSON gives an empty set, whereas a failed column check or no row gives null.
     */
    public static Set<Long> getMemberIds(long groupId) {
        if (!FeatureChecker.hasColumn(strings[43])) {
            return null;
        }
        String sql = strings[44];
        String[] args = {String.valueOf(groupId)};
        Cursor cursor = DatabaseHelper.query(sql, args);
        return readFirstMemberIds(cursor);
    }

    private static Set<Long> readFirstMemberIds(Cursor cursor) {
        Set<Long> memberIds = null;
        if (null != cursor && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    memberIds = readMemberIds(cursor);
                    break;
                }
            } finally {
                cursor.close();
            }
        } else if (null != cursor) {
            cursor.close();
        }
        return memberIds;
    }

    /**
     * Returns null on a failed column check or when no row matches; otherwise it returns the group
     * from the first row.
     */
    public static GroupData getGroup(long groupId) {
        if (!FeatureChecker.hasColumn(strings[14])) {
            return null;
        }
        String sql = strings[13];
        String[] args = {String.valueOf(groupId)};
        Cursor cursor = DatabaseHelper.query(sql, args);
        return readGroup(cursor);
    }

    /**
     * Relies on hasRows, so existence here means the last row's strings[25] value is positive, not
     * merely that some row came back.
     */
    public static boolean isGroupExists(long groupId) {
        if (!FeatureChecker.hasColumn(strings[34])) {
            return false;
        }
        String sql = strings[33];
        String[] args = {String.valueOf(groupId)};
        Cursor cursor = DatabaseHelper.query(sql, args);
        return hasRows(cursor);
    }

    /**
     * Passes null selection args, so the SQL in strings[24] is run with no bound parameters.
     */
    public static List<Long> getAllGroupIds() {
        if (!FeatureChecker.hasColumn(strings[23])) {
            return null;
        }
        String sql = strings[24];
        Cursor cursor = DatabaseHelper.query(sql, null);
        return readIdList(cursor);
    }
    
    /**
     * Builds a title from at most five members' display names, falling back to the given title and
     * then to the numeric group id. With eight members, the set is copied to an array and its
     * first five, in the set's iteration order, are kept.
     */
    public static String buildGroupDisplayName(long groupId, String title) {
        StringBuilder builder = new StringBuilder();
        Collection<Long> members = getMemberIds(groupId);
        if (null != members && members.size() > 5) {
            Long[] memberArray = new Long[members.size()];
            members.toArray(memberArray);
            // Arrays.copyOf truncates to five elements, and Arrays.asList wraps them as a
            // fixed-size list that replaces the original collection.
            members = Arrays.asList(Arrays.copyOf(memberArray, 5));
        }
        
        List<UserData> users = UserInfoCache.getInstance().getUsers(members);
        // A single null entry sends the code to the fallback, so a partial list of names is never
        // shown.
        if (users == null || users.isEmpty() || users.contains(null)) {
            if (!TextUtils.isEmpty(title)) {
                Logger.d(strings[17], strings[19]);
                builder.append(title);
            } else {
                Logger.d(strings[17], strings[18]);
                builder.append(groupId);
            }
        } else {
            Iterator<UserData> it = users.iterator();
            while (it.hasNext()) {
                builder.append(it.next().getDisplayName(true));
                if (it.hasNext()) {
                    builder.append("");
                }
            }
        }
        return builder.toString();
    }
    
    /**
     * Synchronous upsert. A new group is inserted with every column, while an existing one is
     * updated without the no-disturb and block columns, so those stored values survive. It returns
     * true for a positive insert row id or a successful update.
     */
    public static boolean upsertGroup(GroupData groupData) {
        if (groupData == null) {
            Logger.e(strings[17], strings[22]);
            return false;
        }
        
        if (!isGroupExists(groupData.getGroupID())) {
            return insertGroup(groupData) > 0;
        } else {
            if (groupData != null){
                return updateGroup(groupData.getGroupID(),toContentValues(groupData, false, false));
            }
            Logger.e(strings[17], strings[21]);
            return false;
        }
    }
    
    /**
     * Asynchronous counterpart of upsertGroup. Existence comes from queryAsync plus hasRows. The
     * update branch honours both flags, while the insert branch always writes every column,
     * refreshes the conversation, and maps the row id to a boolean.
     */
    public static TaskExecutor<Boolean> saveGroup(GroupData groupData, boolean updateNoDisturb,
                                                  boolean updateBlock) {
        if (groupData == null){
            Logger.e(strings[17], strings[22]);
            return TaskExecutor.forResult(false);
        }
        
        long groupId = groupData.getGroupID();
        final String sql = strings[33];
        final String[] args = {String.valueOf(groupId)};

        TaskExecutor<Boolean> hasGroup;
        // When the column check fails, existence is taken as false, so the chain goes straight to
        // the insert branch.
        if (!FeatureChecker.hasColumn(strings[42])) {
            hasGroup = TaskExecutor.forResult(false);
        } else {
            hasGroup = DatabaseHelper.queryAsync(sql, args).continueWith(new Continuation<Cursor, Boolean>() {
                @Override
                public Boolean then(TaskExecutor<Cursor> task)
                        throws Exception {
                    return hasRows(task.getResult());
                }
            });
        }
        
        return hasGroup.continueWithTask(new Continuation<Boolean, TaskExecutor<Boolean>>() {
            @Override
            public TaskExecutor<Boolean> then(TaskExecutor<Boolean> task)
                    throws Exception {
                boolean hasGroup = task.getResult();
                if (hasGroup) {
                    if (groupData == null) {
                        Logger.e(strings[17], strings[21]);
                        return TaskExecutor.forResult(false);
                    }
                    return updateGroupValues(groupData.getGroupID(),
                            toContentValues(groupData, updateNoDisturb, updateBlock));
                } else {
                    // values is final because the next continuation reuses the same instance to
                    // refresh the conversation after the insert.
                    final ContentValues values = toContentValues(groupData, true, true);
                    return DatabaseHelper.insertAsync(strings[0], values)
                            .continueWith(new Continuation<Long, Long>() {
                                @Override
                                public Long then(TaskExecutor<Long> task)
                                        throws Exception {
                                    long id = task.getResult();
                                    // Unlike insertGroup, this refresh runs before the row id is
                                    // compared with zero.
                                    refreshConversation(groupData.getGroupID(), values);
                                    return id;
                                }
                            }).continueWith(new Continuation<Long, Boolean>() {
                                @Override
                                public Boolean then(TaskExecutor<Long> task)
                                        throws Exception {
                                    // A positive row id counts as a successful insert; zero or a
                                    // negative id becomes false.
                                    return task.getResult() > 0;
                                }
                            });
                }
            }
        });
    }
    
    /**
     * Asynchronous form of updateGroup. It matches the row through strings[39] with groupId bound,
     * and refreshes the conversation only when the update reports true. A failed column check or
     * null values gives an already completed false task.
     */
    public static TaskExecutor<Boolean> updateGroupValues(long groupId,
                                                                final ContentValues values) {
        if (!FeatureChecker.hasColumn(strings[36])) {
            return TaskExecutor.forResult(false);
        }
        if (values == null) {
            Logger.e(strings[17], strings[38]);
            return TaskExecutor.forResult(false);
        }
        final String table = strings[0];
        final String whereCaluse = strings[39];
        final String[] whereArgs = {String.valueOf(groupId)};
        return DatabaseHelper.updateAsync(table, values, whereCaluse, whereArgs).continueWith(new Continuation<Boolean, Boolean>() {
            // The three log strings are decoded with UPDATE_LOG_KEYS once for each continuation
            // instance created by this method.
            private final String[] logStrings = decode(new String[]{"", "", ""}, UPDATE_LOG_KEYS);

            @Override
            public Boolean then(TaskExecutor<Boolean> task)
                    throws Exception {
                boolean result = task.getResult();
                // Logs the update result together with the values that were written.
                Logger.d(logStrings[0], logStrings[1] + result + logStrings[2] + values);
                if (result) {
                    refreshConversation(groupId, values);
                }
                return result;
            }
        });
    }
    
    /**
     * Synchronous insert with every column and no column check. groupData must not be null because
     * toContentValues reads it directly; upsertGroup checks this before calling. It refreshes only
     * on a positive row id and returns that id.
     */
    public static long insertGroup(GroupData groupData) {
        final ContentValues values = toContentValues(groupData, true, true);
        long result = DatabaseHelper.insert(strings[0], values);
        if (result > 0) {
            refreshConversation(groupData.getGroupID(), values);
        }
        return result;
    }
    
    /**
     * Synchronous update of the single row matched by strings[39]. On success, refreshConversation
     * reads the stored row back, so the refresh has to come after the write.
     */
    public static boolean updateGroup(long groupId, ContentValues values) {
        if (!FeatureChecker.hasColumn(strings[36])) {
            return false;
        }
        if (values == null) {
            Logger.e(strings[17], strings[38]);
            return false;
        }

        String table = strings[0];
        String whereCaluse = strings[39];
        String[] whereArgs = {String.valueOf(groupId)};
        boolean result = DatabaseHelper.update(table, values, whereCaluse, whereArgs);
        if (result) {
            refreshConversation(groupId, values);
        }

        return result;
    }

    /**
     * Updates many groups in one statement. An empty or null collection returns false before the
     * column check is reached.
     */
    public static boolean updateGroups(
            Collection<Long> groupIds, final ContentValues values) {
        if (groupIds == null || groupIds.isEmpty()) {
            Logger.i(strings[17], strings[37]);
            return false;
        }

        if (!FeatureChecker.hasColumn(strings[36])) {
            return false;
        }

        String table = strings[0];
        // The id filter is built by StringUtils.joinIds from column strings[16] and the ids, so no
        // selection args are bound below.
        String whereCaluse = StringUtils.joinIds(strings[16],
                groupIds);
        String[] whereArgs = null;
        boolean result = DatabaseHelper.update(table, values, whereCaluse, whereArgs);
        if (result) {
            // One update covers all rows, so each id is refreshed separately once the single
            // result is true.
            for (Long groupId : groupIds) {
                refreshConversation(groupId, values);
            }
        }
        return result;
    }

    /**
     * Each key present in values triggers its own side effect, and updateGroupInfo always runs
     * last with the full values. Callers invoke it only after a successful write because the
     * member-list branch reloads the row from the database.
     */
    static void refreshConversation(long groupId, ContentValues values) {
        // A title is set only when the name key exists and is non-empty, so clearing the name does
        // not blank the conversation title here.
        if (values.containsKey(strings[29]) &&
                !TextUtils.isEmpty(values.getAsString(strings[29]))) {
            Logger.d(strings[17], strings[46]);
            ConversationManager.getInstance().updateTitle(ConversationType.group, String.valueOf(groupId),
                    "", values.getAsString(strings[29]));
        }
        // The title is rebuilt only for a group with no name whose conversation title is empty,
        // equals its target id, or whose group has at most five members. For example, an unnamed
        // group of four members gets a new title even if one was set before.
        if (values.containsKey(strings[4])) {
            GroupData g = getGroup(groupId);
            Conversation c = ConversationManager.getInstance()
                    .findOrCreateGroupConversation(groupId);
            if (g != null && TextUtils.isEmpty(g.getGroupName())
                    && c != null && (TextUtils.isEmpty(c.getTitle())
                    || c.getTitle().equalsIgnoreCase(c.getTargetId())
                    || g.getGroupMembers().size() <= 5)) {
                Logger.d(strings[17], strings[45]);
                ConversationManager.getInstance().updateTitle(
                        ConversationType.group, String.valueOf(groupId), "",
                        buildGroupDisplayName(groupId, c.getTitle()));
            }
        }
        // The avatar is passed through FileUtils.encodeAvatar and stored as the conversation
        // extra, not as the title.
        if (values.containsKey(strings[28])) {
            ConversationManager.getInstance().updateExtra(ConversationType.group, String.valueOf(groupId),
                    "", FileUtils.encodeAvatar(values.getAsString(strings[28])));
        }
        // Changing the no-disturb column triggers ImContext.refreshNoDisturb so that in-memory
        // no-disturb state follows the stored value.
        if (values.containsKey(strings[3])) {
            ImContext.refreshNoDisturb();
        }

        ConversationManager.getInstance().updateGroupInfo(groupId, values);
    }
    
    /**
     * Sets the no-disturb column to 0 on rows matched by strings[2], with no bound args. Despite
     * its name, the local sql holds the argument for the column check. On success it calls
     * resetGroupFlags instead of refreshing each conversation.
     */
    public static TaskExecutor<Boolean> clearAllNoDisturb(){
        String sql = strings[1];
        if (!FeatureChecker.hasColumn(sql)) {
            return TaskExecutor.forResult(false);
        }
        final ContentValues values = new ContentValues();
        values.put(strings[3],0);
        String table = strings[0];
        String whereCaluse = strings[2];
        String[] whereArgs = null;
        final TaskExecutor<Boolean> updateResult = DatabaseHelper.updateAsync(table, values, whereCaluse, whereArgs);
        return updateResult.continueWith(new Continuation<Boolean, Boolean>() {
            @Override
            public Boolean then(TaskExecutor<Boolean> task)
                    throws Exception {
                boolean result = task.getResult();
                if(result){
                    ConversationManager.getInstance().resetGroupFlags();
                }
                return result;
            }
        });
    }

    /**
     * Mirrors clearAllNoDisturb for the block column strings[9], filtering with strings[10] and
     * calling resetGroupStatus on success.
     */
    public static TaskExecutor<Boolean> clearAllBlocked(){
        String sql = strings[8];
        if (!FeatureChecker.hasColumn(sql)) {
            return TaskExecutor.forResult(false);
        }
        final ContentValues values = new ContentValues();
        values.put(strings[9],0);
        String table = strings[0];
        String whereCaluse = strings[10];
        String[] whereArgs = null;
        TaskExecutor<Boolean> updateResult = DatabaseHelper.updateAsync(table, values, whereCaluse, whereArgs);
        return updateResult.continueWith(new Continuation<Boolean, Boolean>() {
            @Override
            public Boolean then(TaskExecutor<Boolean> task)
                    throws Exception {
                boolean result = task.getResult();
                if(result){
                    ConversationManager.getInstance().resetGroupStatus();
                }
                return result;
            }
        });
    }

    // XOR keys applied by character position to the encoded string tables
    private static final int[] STRING_KEYS = {74, 19, 31, 15, 84};
    /**
     * Key for the three log strings decoded inside updateGroupValues.
     */
    private static final int[] UPDATE_LOG_KEYS = {103, 7, 103, 68, 49};

    /**
     * Every method indexes this array by fixed position, so reordering or removing entries shifts
     * every lookup. STRING_KEYS is declared above it, so the keys are already set when this
     * initializer runs; moving them below would hand decode a null array.
     */
    private static final String[] strings = decode(new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", ""
    }, STRING_KEYS);

    // Decodes each entry by XOR-ing every character with the key at its position modulo the key length
    private static String[] decode(String[] encoded, int[] keys) {
        // The output keeps the input's length and order, so index n of the result decodes index n
        // of the input array.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                // With five keys, the character at position 7 is combined with keys[2], and each
                // entry restarts at keys[0].
                chars[j] = (char) (chars[j] ^ keys[j % keys.length]);
            }
            // intern returns the pooled instance, so equal decoded texts share one String object.
            decoded[i] = new String(chars).intern();
        }
        return decoded;
    }
}
