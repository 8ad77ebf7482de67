/*
 * Stores and reads chat messages in a per-owner SQLite table whose name is the ownerId, converting
 * between ChatMessage objects and ContentValues rows. Almost every method first checks with
 * tableExists or tableExistsAsync that the owner's table is present, and logs and returns null,
 * false, 0 or an empty result otherwise. Writes are built by toContentValues; reads pass through
 * bindMessage and messageFromCursor, which may also schedule asynchronous row repairs. Some
 * operations run synchronously on the caller's thread, while others return TaskExecutor chains or
 * run inside a DbHelper transaction. Column names, SQL fragments and log texts come from the
 * string tables decoded once when the class loads.
 */
package cn.jpush.im.android.conversation2;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.task.Continuation;
import cn.jpush.im.android.task.TaskExecutor;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.conversation.ChatMessage;
import cn.jpush.im.android.message.protocol.receipt.MemberReceipt;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.JsonParser;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.message2.MessageBuilder;
import cn.jpush.im.android.message2.MessageRowHelper;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageDao {

    /**
     * Entries are looked up by position everywhere in the class: they serve as ContentValues keys,
     * query columns, SQL pieces joined with ownerId, and log tag and text. Reordering or removing
     * an entry shifts every index after it.
     */
    private static final String[] STRINGS = decode(new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", ""
    }, 3, 25, 120, 84, 4);

    /**
     * Each of these smaller tables is used by one code path only: saveMessages, updateRecord,
     * updateReceiptMetas and the app-key repair in messageFromCursor.
     */
    private static final String[] SAVE_STRINGS = decode(new String[]{"", "", ""}, 92, 19, 2, 4, 22);

    private static final String[] UPDATE_STRINGS = decode(new String[]{"", "", ""}, 37, 107, 16, 83, 85);

    private static final String[] RECEIPT_STRINGS = decode(new String[]{"", "", "", "", "", "", ""}, 74, 4, 8, 58, 12);

    private static final String[] APP_KEY_STRINGS = decode(new String[]{"", "", ""}, 49, 66, 104, 78, 22);

    // Restores a table of obfuscated strings: each char is XORed with a key cycling over five values.
    private static String[] decode(String[] encoded, int k0, int k1, int k2, int k3, int k4) {
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                // The key repeats every five characters. For example, positions 0 and 5 use k0,
                // and position 7 uses k2.
                switch (pos % 5) {
                    case 0:
                        key = k0;
                        break;
                    case 1:
                        key = k1;
                        break;
                    case 2:
                        key = k2;
                        break;
                    case 3:
                        key = k3;
                        break;
                    default:
                        key = k4;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ key);
            }
            // Interning returns the shared canonical instance, so decoded entries with equal text
            // become one object.
            decoded[n] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * Runs in one DbHelper transaction. A message whose nonzero server id already has a row reuses
     * that row's id instead of adding a duplicate, and every message gets its row id written back.
     * If the current user has changed since the caller read currentUserId, nothing is written and
     * an error is logged.
     */
    public static TaskExecutor<Void> saveMessages(final long currentUserId, final Collection<ChatMessage> messages,
                                                  final String ownerId) {
        return DbHelper.runInTransaction(new DbHelper.Transaction() {
            @Override
            public Object execInTransaction() {
                if (tableExists(ownerId)) {
                    if (currentUserId == ImConfig.currentUserId()) {
                        for (ChatMessage message : messages) {
                            ContentValues cv = toContentValues(message);
                            // A message not yet given a server id (0) matches no other row.
                            int rowId = message.getServerMessageId() == 0 ? 0 : queryIdByServerId(message.getServerMessageId(), ownerId);
                            if (rowId == 0) {
                                // insertRow returns a long, which is narrowed to int because
                                // message ids are stored as int.
                                rowId = (int) DbHelper.insertRow(ownerId, cv);
                            }
                            message.setId(rowId);
                        }
                    } else {
                        Logger.e(SAVE_STRINGS[1], SAVE_STRINGS[2]);
                    }
                } else {
                    Logger.d(SAVE_STRINGS[1], SAVE_STRINGS[0]);
                }
                // The transaction always yields null, so callers learn only that it has finished.
                return null;
            }
        });
    }

    /**
     * The update is asynchronous and matches the row by its primary key through updateRecord. The
     * content's type column is left unchanged; updateContentAndType updates both.
     */
    public static TaskExecutor<Boolean> updateContent(String ownerId, int id, MessageContent content) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[9], content.toJson());
        return updateRecord(ownerId, id, cv);
    }

    public static TaskExecutor<Boolean> updateStatus(String ownerId, int id, MessageStatus newMessageStatus) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[10], newMessageStatus.toString());
        return updateRecord(ownerId, id, cv);
    }

    /**
     * Inside one transaction, builds a map from each receipt's user id to 0. It then overwrites
     * each entry with the stored STRINGS[15] value of the row whose STRINGS[7] column equals that
     * key. A receipt is applied and reported only when its count is below the stored value. For
     * example, stored 5 with receipt 3 updates the row and adds a meta, but receipt 5 is skipped.
     * When the table or row is missing the value stays 0, so only a negative count would pass.
     */
    public static TaskExecutor<List<MessageReceiptStatusChangeEvent.MessageReceiptMeta>> updateReceiptMetas(final String ownerId, final Collection<MemberReceipt> memberReceipts) {
        return DbHelper.runInTransaction(new DbHelper.Transaction() {
            @Override
            public Object execInTransaction() {
                Map<Long, Integer> ids = new HashMap<Long, Integer>();
                for (MemberReceipt mr : memberReceipts) {
                    // Receipts that share a user id collapse into one map key.
                    ids.put(mr.getUserId(), 0);
                }
                Logger.i(STRINGS[4], STRINGS[41] + ownerId + STRINGS[42] + ids);
                if (!ids.isEmpty()) {
                    if (tableExists(ownerId)) {
                        Cursor cursor = DbHelper.query(ownerId, new String[]{STRINGS[7], STRINGS[15]}, MessageRowHelper.joinIds(STRINGS[7], ids.keySet()), null, null, null);
                        if (cursor != null && cursor.getCount() > 0) {
                            try {
                                while (cursor.moveToNext()) {
                                    ids.put(cursor.getLong(cursor.getColumnIndex(STRINGS[7])), cursor.getInt(cursor.getColumnIndex(STRINGS[15])));
                                }
                            } finally {
                                cursor.close();
                            }
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    }
                    Logger.i(STRINGS[4], STRINGS[43] + ids);
                }
                List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> list = new ArrayList<MessageReceiptStatusChangeEvent.MessageReceiptMeta>();
                // A single ContentValues is reused for every receipt. Both keys are overwritten on
                // each pass, so no values from an earlier receipt carry over.
                ContentValues cv = new ContentValues();
                for (MemberReceipt mr : memberReceipts) {
                    Logger.i(RECEIPT_STRINGS[6], RECEIPT_STRINGS[3] + mr.getUserId() + RECEIPT_STRINGS[4] + mr.getMtime() + RECEIPT_STRINGS[2] + mr.getReceiptCount() + RECEIPT_STRINGS[5] + ids.get(mr.getUserId()));
                    // Every receipt's user id was put into the map above, so this unboxing never
                    // sees null.
                    if (mr.getReceiptCount() < ids.get(mr.getUserId())) {
                        cv.put(RECEIPT_STRINGS[1], mr.getReceiptCount());
                        cv.put(RECEIPT_STRINGS[0], mr.getMtime());
                        updateByServerId(ownerId, mr.getUserId(), cv);
                        list.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(mr.getUserId(), mr
                                .getReceiptCount(), mr.getMtime()));
                    }
                }
                return list;
            }
        });
    }

    /**
     * Returns the primary key of the first row whose STRINGS[7] column equals serverMessageID, or
     * 0 when there is none. It does not check tableExists itself; each caller shown checks first.
     */
    public static int queryIdByServerId(long serverMessageID, String ownerId) {
        int id = 0;
        Cursor cursor = DbHelper.query(ownerId, new String[]{STRINGS[34]}, MessageRowHelper.joinValues(new String[]{STRINGS[7]}), new String[]{String.valueOf(serverMessageID)}, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToNext();
            id = cursor.getInt(cursor.getColumnIndex(STRINGS[34]));
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return id;
    }

    public static ChatMessage loadMessageById(int id, Object target, ConversationType conversationType, String ownerId) {
        if (tableExists(ownerId)) {
            // The query matches on the primary key column STRINGS[34], ordered by STRINGS[38].
            // firstMessage takes the first row and closes the cursor.
            Cursor cursor = DbHelper.query(ownerId, null, MessageRowHelper.joinValues(new String[]{STRINGS[34]}), new String[]{String.valueOf(id)}, STRINGS[38], null);
            return firstMessage(cursor, ownerId, target, conversationType);
        } else {
            Logger.d(STRINGS[4], STRINGS[44]);
            return null;
        }
    }

    public static ChatMessage loadMessageByServerId(long serverId, Object target, ConversationType conversationType, String ownerId) {
        if (tableExists(ownerId)) {
            Cursor cursor = DbHelper.query(ownerId, null, MessageRowHelper.joinValues(new String[]{STRINGS[7]}), new String[]{String.valueOf(serverId)}, STRINGS[38], null);
            return firstMessage(cursor, ownerId, target, conversationType);
        } else {
            Logger.d(STRINGS[4], STRINGS[44]);
            return null;
        }
    }

    /**
     * Queries the whole table in STRINGS[30] order and takes the first row, so that sort order
     * decides which message counts as the last.
     */
    public static ChatMessage loadLastMessage(Object target, ConversationType type, String ownerId) {
        if (tableExists(ownerId)) {
            Cursor cursor = DbHelper.query(ownerId, null, null, null, STRINGS[30], "");
            return lastMessage(cursor, ownerId, target, type);
        } else {
            Logger.d(STRINGS[4], STRINGS[31]);
            return null;
        }
    }

    /**
     * Attaches the caller's target and conversation type, which are not stored in the row. Returns
     * null when no message could be built.
     */
    private static ChatMessage bindMessage(String ownerId, Cursor cursor, Object target,
                                           ConversationType conversationType) {
        ChatMessage message = messageFromCursor(ownerId, cursor);
        if (message == null) {
            return null;
        }
        message.setTarget(target);
        message.setConversationType(conversationType);
        return message;
    }

    /**
     * Closes the cursor on every path. Returns null for a null or empty cursor, otherwise the
     * message from the first row.
     */
    private static ChatMessage firstMessage(Cursor cursor, String ownerId, Object target,
                                            ConversationType conversationType) {
        ChatMessage message = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    message = bindMessage(ownerId, cursor, target, conversationType);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return message;
    }

    /**
     * Uses the same logic as firstMessage and reads the cursor's first row. Which message is
     * "last" depends entirely on the query's ordering.
     */
    private static ChatMessage lastMessage(Cursor cursor, String ownerId, Object target,
                                           ConversationType conversationType) {
        ChatMessage message = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    message = bindMessage(ownerId, cursor, target, conversationType);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return message;
    }

    /**
     * Reads the cursor's current row. If the stored content type is unknown, the message is
     * rebuilt by MessageBuilder.fillMessage from the raw STRINGS[20] column. Otherwise the content
     * is parsed from its JSON column. Shared fields are then copied onto the result, and repairs
     * may be scheduled in the background.
     */
    private static ChatMessage messageFromCursor(final String ownerId, Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        ChatMessage msg;
        String contentType = cursor.getString(cursor.getColumnIndex(STRINGS[21]));
        long createTime = cursor.getLong(cursor.getColumnIndex(STRINGS[3]));
        long serverMsgId = cursor.getLong(cursor.getColumnIndex(STRINGS[7]));
        int id = cursor.getInt(cursor.getColumnIndex(STRINGS[34]));
        ContentType ct;
        try {
            // A stored name that is not a ContentType constant maps to unknown instead of failing
            // the read.
            ct = ContentType.valueOf(contentType);

        } catch (IllegalArgumentException e) {
            ct = ContentType.unknown;
        }
        if (ct == ContentType.unknown) {
            Logger.w(STRINGS[4], STRINGS[36]);
            msg = MessageBuilder.fillMessage(cursor.getString(cursor.getColumnIndex(STRINGS[20])),
                    MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[18]))), createTime,
                    serverMsgId, 0, 0, null, false);
        } else {
            msg = new ChatMessage();
            msg.setContent(MessageContent.fromJson(cursor.getString(cursor.getColumnIndex(STRINGS[9])), ct));
            msg.setContentType(ct);
            msg.setContentTypeName(contentType);
            msg.setCreateTime(createTime);
            msg.setServerMessageId(serverMsgId);
        }
        if (msg != null) {
            msg.resetStatus();
            msg.setId(id);
            msg.setFromName(cursor.getString(cursor.getColumnIndex(STRINGS[12])));
            msg.setFromId(cursor.getString(cursor.getColumnIndex(STRINGS[11])));
            // These enum reads are not wrapped in a catch, so a stored value that is not a
            // constant throws IllegalArgumentException out of the load.
            msg.setDirect(MessageDirect.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[18]))));
            msg.setStatus(MessageStatus.valueOf(cursor.getString(cursor.getColumnIndex(STRINGS[10]))));
            msg.setVersion(cursor.getInt(cursor.getColumnIndex(STRINGS[19])));
            msg.setHaveRead(cursor.getInt(cursor.getColumnIndex(STRINGS[17])));
            msg.setUnreceiptCnt(cursor.getInt(cursor.getColumnIndex(STRINGS[15])));
            msg.setUnreceiptMtime(cursor.getLong(cursor.getColumnIndex(STRINGS[13])));
            msg.setTargetIds(JsonParser.fromJson(cursor.getString(cursor.getColumnIndex(STRINGS[14])),
                    new TypeToken<List<Long>>() {
                    }));
            String appKey = cursor.getString(cursor.getColumnIndex(STRINGS[16]));
            // A row with no stored app key gets the current app key in memory. When feature
            // STRINGS[35] is enabled, that key is also written to the row in the background, so
            // later loads find it.
            if (TextUtils.isEmpty(appKey)) {
                msg.setFromAppKey(JCoreInterface.getAppKey());
                // The id is copied into a final local so the anonymous continuation can use it.
                final int msgId = msg.getId();
                if (FeatureChecker.isEnabled(STRINGS[35])) {
                    final ContentValues cv = new ContentValues();
                    cv.put(STRINGS[16], JCoreInterface.getAppKey());
                    tableExistsAsync(ownerId).continueWith(new Continuation() {
                        @Override
                        public Object then(TaskExecutor task) throws Exception {
                            if ((Boolean) task.getResult()) {
                                return DbHelper.updateRowsAsync(ownerId, cv, MessageRowHelper.joinValues(new String[]{APP_KEY_STRINGS[1]}),
                                        new String[]{String.valueOf(msgId)});
                            }
                            Logger.d(APP_KEY_STRINGS[2], APP_KEY_STRINGS[0]);
                            return TaskExecutor.forResult(Boolean.FALSE);
                        }
                    });

                } else {
                    TaskExecutor.forResult(Boolean.FALSE);
                }
            } else {
                msg.setFromAppKey(appKey);
            }
            // The stored type was unknown but fillMessage produced a concrete type. Writing the
            // type and content back lets the next load take the direct path. Both updates are
            // asynchronous and not awaited.
            if (ct == ContentType.unknown && msg.getContentType() != ContentType.unknown) {
                final int id0 = msg.getId();
                final ContentType contentType0 = msg.getContentType();
                ContentValues cv = new ContentValues();
                cv.put(STRINGS[21], contentType0.toString());
                updateRecord(ownerId, id0, cv);
                updateContent(ownerId, msg.getId(), msg.getContent());
            }
        }
        return msg;
    }

    /**
     * Deletes every row in the owner's table; the table itself stays.
     */
    public static Boolean deleteMessages(String ownerId) {
        if (tableExists(ownerId)) {
            return DbHelper.deleteRows(ownerId, null, null);
        } else {
            Logger.d(STRINGS[4], STRINGS[39]);
            return false;
        }
    }

    /**
     * Uses the same deduplication as saveMessages, but runs synchronously, outside a transaction
     * and without the user check. For example, if server id 42 is already at row 7, it returns 7
     * and inserts nothing. Returns 0 when the table is missing.
     */
    public static Long saveMessage(ChatMessage message, String ownerId) {
        long id = 0;
        ContentValues cv = toContentValues(message);
        if (tableExists(ownerId)) {
            int rowId;
            if (0 != message.getServerMessageId().longValue()
                    && ((rowId = queryIdByServerId(message.getServerMessageId().longValue(), ownerId)) != 0)) {
                id = rowId;
            } else {
                id = DbHelper.insertRow(ownerId, cv);
            }
            message.setId((int) id);
        } else {
            Logger.d(STRINGS[4], STRINGS[45]);
        }
        return id;
    }

    public static List<Long> queryMessageIds(int id, String ownerId) {
        List<Long> res = new ArrayList<Long>();
        if (tableExists(ownerId)) {
            // The SQL is built by concatenating ownerId and id into the STRINGS[5] and STRINGS[0]
            // fragments. The STRINGS[7] value of each resulting row is collected.
            String sql = STRINGS[5] + ownerId + STRINGS[0] + id;
            Cursor cursor = DbHelper.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    while (cursor.moveToNext()) {
                        res.add(cursor.getLong(cursor.getColumnIndex(STRINGS[7])));
                    }
                } finally {
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
        Logger.i(STRINGS[4], STRINGS[2] + id + STRINGS[6] + ownerId + STRINGS[1] + res);
        return res;
    }

    /**
     * Appends every row, in STRINGS[38] order, to the caller's list and returns that same list.
     */
    public static <T extends Message> List<T> loadMessages(ArrayList<T> res, Object target, ConversationType type,
                                                           String ownerId) {
        if (tableExists(ownerId)) {
            String sortOrder = STRINGS[38];
            Cursor cursor = DbHelper.query(ownerId, null, null, null, sortOrder, null);
            return fillMessages(cursor, res, ownerId, target, type);
        }
        Logger.d(STRINGS[4], STRINGS[37]);
        return res;
    }

    public static <T extends Message> List<T> loadMessagesInRange(ArrayList<T> res, String offset, int count,
                                                                  int limit, Object target,
                                                                  ConversationType conversationType,
                                                                  String ownerId) {
        if (tableExists(ownerId)) {
            // offset, limit and count are spliced into the SQL text as given; offset is a string
            // and goes in unchanged.
            String sql = STRINGS[27] + ownerId + STRINGS[29] + offset + STRINGS[28] + limit + STRINGS[26] + count;
            Cursor cursor = DbHelper.rawQuery(sql, null);
            return fillMessages(cursor, res, ownerId, target, conversationType);
        } else {
            Logger.d(STRINGS[4], STRINGS[25]);
            return res;
        }
    }

    /**
     * The cast is unchecked. If fillMessage returns null for a row, null is added to res.
     */
    private static <T extends Message> List<T> fillMessages(Cursor cursor, List<T> res, String ownerId, Object target, ConversationType conversationType) {
        if (cursor != null && cursor.getCount() > 0) {
            try {
                while (cursor.moveToNext()) {
                    res.add((T) bindMessage(ownerId, cursor, target, conversationType));
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return res;
    }

    /**
     * Runs synchronously through updateById, unlike the TaskExecutor-based updateContent and
     * updateStatus.
     */
    public static boolean updateCreateTime(String ownerId, int primaryKey, long value) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[3], value);
        return updateById(ownerId, primaryKey, cv);
    }

    public static boolean updateServerMessageId(String ownerId, int primaryKey, Long value) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[7], value);
        return updateById(ownerId, primaryKey, cv);
    }

    /**
     * Applies the new count only if mtime is later than the stored one. For example, stored 100
     * with mtime 100 returns false, while 101 updates the row. A missing row or table reads as 0,
     * so any positive mtime passes, but then the update matches nothing.
     */
    public static boolean updateUnreceiptCount(String ownerId, long serverId, int unreceiptCount, long mtime) {
        long oldMtime = getUnreceiptMtime(serverId, ownerId);
        if (mtime > oldMtime) {
            ContentValues cv = new ContentValues();
            cv.put(STRINGS[15], unreceiptCount);
            cv.put(STRINGS[13], mtime);
            return updateByServerId(ownerId, serverId, cv);
        }
        return false;
    }

    /**
     * Writes the content and its type together, so the type column always matches the JSON that
     * messageFromCursor will parse.
     */
    public static boolean updateContentAndType(String ownerId, int primaryKey, MessageContent content) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[9], content.toJson());
        cv.put(STRINGS[21], String.valueOf(content.getContentType()));
        return updateById(ownerId, primaryKey, cv);
    }

    public static boolean updateStatusFlag(String ownerId, int primaryKey, MessageStatus messageStatus) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[10], messageStatus.toString());
        return updateById(ownerId, primaryKey, cv);
    }

    public static void dropTable(String ownerId) {
        if (tableExists(ownerId)) {
            // The table name is appended directly to the STRINGS[23] statement.
            DbHelper.execSql(STRINGS[23] + ownerId);
        } else {
            Logger.d(STRINGS[4], STRINGS[22]);
        }
    }

    public static Boolean queryIdExists(int id, String ownerId) {
        if (tableExists(ownerId)) {
            return hasRows(DbHelper.query(ownerId, new String[]{STRINGS[34]}, MessageRowHelper.joinValues(new String[]{STRINGS[34]}),
                    new String[]{String.valueOf(id)}, null, null));
        } else {
            Logger.d(STRINGS[4], STRINGS[40]);
            return false;
        }
    }

    public static Boolean tableExists(String ownerId) {
        // Null or empty ownerId is treated as having no table, with no query run.
        if (TextUtils.isEmpty(ownerId)) {
            return false;
        }
        // Any returned row counts as existing. hasRows closes the cursor.
        Cursor cursor = DbHelper.rawQuery(STRINGS[8] + ownerId + "", null);
        return hasRows(cursor);
    }

    /**
     * Asynchronous form of tableExists. An empty id resolves at once to FALSE.
     */
    private static TaskExecutor<Boolean> tableExistsAsync(String ownerId) {
        if (TextUtils.isEmpty(ownerId)) {
            return TaskExecutor.forResult(Boolean.FALSE);
        }
        return DbHelper.rawQueryAsync(STRINGS[8] + ownerId + "", null).continueWithResult(new Continuation() {
            @Override
            public Object then(TaskExecutor task) throws Exception {
                return hasRows((Cursor) task.getResult());
            }
        });
    }


    /**
     * Closes every non-null cursor, so callers must not read from the cursor afterwards.
     */
    private static boolean hasRows(Cursor cursor) {
        Boolean exists = false;
        if (cursor != null && cursor.getCount() > 0) {
            exists = true;
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    /**
     * Synchronous update matched on primary key column STRINGS[34]. Returns false when the table
     * is missing.
     */
    private static Boolean updateById(String ownerId, int primaryKey, ContentValues cv) {
        if (tableExists(ownerId)) {
            return DbHelper.updateRows(ownerId, cv, MessageRowHelper.joinValues(new String[]{STRINGS[34]}),
                    new String[]{String.valueOf(primaryKey)});
        } else {
            Logger.d(STRINGS[4], STRINGS[24]);
            return false;
        }
    }

    /**
     * Synchronous update matched on the STRINGS[7] column, the column toContentValues fills from
     * getServerMessageId.
     */
    private static Boolean updateByServerId(String ownerId, long serverId, ContentValues cv) {
        if (tableExists(ownerId)) {
            return DbHelper.updateRows(ownerId, cv, MessageRowHelper.joinValues(new String[]{STRINGS[7]}),
                    new String[]{String.valueOf(serverId)});
        } else {
            Logger.d(STRINGS[4], STRINGS[24]);
            return false;
        }
    }

    /**
     * Flattens every persisted field of a message. Custom content is cast so that CustomContent's
     * own toJson is used.
     */
    private static ContentValues toContentValues(ChatMessage msg) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[12], msg.getFromName());
        cv.put(STRINGS[11], msg.getFromID());
        cv.put(STRINGS[18], msg.getDirect().toString());
        cv.put(STRINGS[14], JsonParser.toJson(msg.getTargetIds()));

        if (ContentType.custom == msg.getContentType()) {
            cv.put(STRINGS[9], ((CustomContent) msg.getContent()).toJson());
        } else {
            cv.put(STRINGS[9], msg.getContent().toJson());
        }

        cv.put(STRINGS[21], msg.getContentType().toString());
        cv.put(STRINGS[10], msg.getStatus().toString());

        cv.put(STRINGS[3], msg.getCreateTime());
        cv.put(STRINGS[16], msg.getFromAppKey());
        cv.put(STRINGS[7], msg.getServerMessageId());
        // Stored under STRINGS[20], the same column messageFromCursor passes to fillMessage when
        // the type is unknown.
        cv.put(STRINGS[20], msg.ownerId);
        cv.put(STRINGS[19], msg.getVersion().intValue());
        // The read flag is stored as 1 or 0 and read back with getInt in messageFromCursor.
        cv.put(STRINGS[17], (msg.haveRead() ? 1 : 0));
        cv.put(STRINGS[15], msg.getUnreceiptCnt());
        cv.put(STRINGS[13], msg.getUnreceiptMtime());
        return cv;
    }

    /**
     * Checks for the table asynchronously, then the continuation returns either the asynchronous
     * update task or a FALSE task when the table is missing.
     */
    private static TaskExecutor<Boolean> updateRecord(final String ownerId, final int primaryKey, final ContentValues cv) {
        return tableExistsAsync(ownerId).continueWith(new Continuation() {
            @Override
            public Object then(TaskExecutor task) throws Exception {
                if ((Boolean) task.getResult()) {
                    return DbHelper.updateRowsAsync(ownerId, cv, MessageRowHelper.joinValues(new String[]{UPDATE_STRINGS[0]}),
                            new String[]{String.valueOf(primaryKey)});
                } else {
                    Logger.d(UPDATE_STRINGS[1], UPDATE_STRINGS[2]);
                }
                return TaskExecutor.forResult(Boolean.FALSE);
            }
        });
    }

    /**
     * Returns 0 when the table or matching row is missing. Otherwise it returns the STRINGS[13]
     * value of the first row with that server id, which updateUnreceiptCount compares against.
     */
    private static long getUnreceiptMtime(long serverId, String ownerId) {
        long mtime = 0;
        if (tableExists(ownerId)) {
            Cursor cursor = DbHelper.query(ownerId, new String[]{STRINGS[13]},
                    MessageRowHelper.joinValues(new String[]{STRINGS[7]}), new String[]{String.valueOf(serverId)}, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    if (cursor.moveToNext()) {
                        mtime = cursor.getLong(cursor.getColumnIndex(STRINGS[13]));
                    }
                } finally {
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
        Logger.i(STRINGS[4], STRINGS[33] + serverId + STRINGS[32] + mtime);
        return mtime;
    }
}
