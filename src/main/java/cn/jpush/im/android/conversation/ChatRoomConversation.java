/*
 * Chat-room conversation in which unread counts, drafts, titles, message removal and retraction do
 * nothing: those overrides only log and return false, 0 or nothing. Each message mutator first
 * asks FeatureChecker whether its feature is allowed, then rejects missing or invalid arguments
 * with an error log, and otherwise sets fields on the ChatMessage object itself. Receipt handling
 * only ever compares against the conversation's latest message. getTargetInfo builds a
 * ChatRoomDetail on first use, fills it asynchronously through GetChatRoomInfoTask and posts a
 * refresh event once it is filled.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.message.GroupMemberProto;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.task.TaskExecutor;
import cn.jpush.im.android.tasks.GetChatRoomInfoTask;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 指代一个聊天室会话
 */
public class ChatRoomConversation extends Conversation2 {
    /**
     * Lookup table of texts filled once by the static initializer; each method picks its log
     * message or feature name from it by a fixed index.
     */
    private static final String[] strings;
    static final String TAG;
    private static final String failureLog;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        // Every entry goes through decode with the same five-int key, so each index in decoded
        // matches the same index in encoded.
        for (int n = 0; n < encoded.length; n++) {
            decoded[n] = decode(encoded[n], new int[]{96, 63, 59, 55, 35});
        }
        strings = decoded;
        TAG = ChatRoomConversation.class.getSimpleName();
        // failureLog has its own key and is logged only when the room-info fetch in getTargetInfo
        // fails.
        failureLog = decode("", new int[]{16, 62, 119, 110, 70});
    }

    // XORs each char with the key entry at its index modulo 5
    private static String decode(String encoded, int[] key) {
        char[] cs = encoded.toCharArray();
        int length = cs.length;
        int i = 0;
        do {
            // key[i % 5] cycles through the key, for example index 7 uses key[2], so the key needs
            // at least five entries.
            cs[i] = (char) (cs[i] ^ key[i % 5]);
            i++;
        } while (length > i);
        // Interning returns the pooled instance, so equal decoded texts share one object.
        return new String(cs).intern();
    }

    /**
     * Chat rooms keep no unread count here, so resetting only logs and reports false.
     */
    @Override
    public synchronized boolean resetUnreadCount() {
        Logger.info(TAG, strings[5]);
        return false;
    }


    /**
     * The requested count is ignored; nothing is stored.
     */
    @Override
    public synchronized boolean setUnReadMessageCnt(int cnt) {
        Logger.info(TAG, strings[6]);
        return false;
    }

    /**
     * Always reports zero unread messages.
     */
    @Override
    public int getUnReadMsgCnt() {
        Logger.info(TAG, strings[8]);
        return 0;
    }

    /**
     * Equal timestamps also count as newest: with lastMsgDate 1000, a message created at 1000
     * becomes the latest and one at 999 does not.
     */
    @Override
    protected final Message saveMessage(ChatMessage chatMessage) {
        if (chatMessage.getCreateTime() >= lastMsgDate) {
            ConversationManager.getInstance().updateLatestMessage(this.type, this.targetId, this.targetAppKey, chatMessage);
        }
        // The same message is returned whether or not it became the latest.
        return chatMessage;
    }

    @Override
    public final synchronized int getUnreadMessageCount() {
        Logger.info(TAG, strings[4]);
        return 0;
    }

    /**
     * Nothing is removed; callers always get false.
     */
    @Override
    protected final boolean removeMessage(int id) {
        Logger.info(TAG, strings[12]);
        return false;
    }

    /**
     * Only logs; the callback is left untouched.
     */
    @Override
    public void retractMessage(Message message, final BasicCallback callback) {
        Logger.info(TAG, strings[22]);
    }



    @Override
    public final void setDraft(String draft) {
        Logger.info(TAG, strings[28]);
    }

    /**
     * Gate first, then arguments: a null message or an id of 0 or below logs both values and
     * returns false.
     */
    @Override
    public final boolean setServerMessageId(Message msg, Long msgId) {
        if (!FeatureChecker.isAllowed(strings[16], null)) {
            return false;
        }
        if (msg == null || 0 >= msgId) {
            Logger.error(TAG, new StringBuilder(strings[9]).append(msg).append(strings[17]).append(msgId).toString());
            return false;
        }
        ((ChatMessage) msg).setServerMessageId(msgId);
        return true;
    }

    @Override
    public final boolean setMessageStatus(Message msg, MessageStatus status) {
        if (!FeatureChecker.isAllowed(strings[10], null)) {
            return false;
        }
        if (msg == null || status == null) {
            Logger.error(TAG, new StringBuilder(strings[9]).append(msg).append(strings[11]).append(status).toString());
            return false;
        }
        ((ChatMessage) msg).setStatus(status);
        return true;
    }

    /**
     * The three overloads share one feature key and one log format and differ only in which typed
     * extra setter they call.
     */
    @Override
    public boolean updateMessageExtra(Message message, String key, Number value) {
        if (!FeatureChecker.isAllowed(strings[3], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(TAG, new StringBuilder(strings[2]).append(message).append(strings[0]).append(key).append(strings[1]).append(value).toString());
            return false;
        }
        ((ChatMessage) message).getContent().setNumberExtra(key, value);
        return true;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (!FeatureChecker.isAllowed(strings[3], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(TAG, new StringBuilder(strings[2]).append(message).append(strings[0]).append(key).append(strings[1]).append(value).toString());
            return false;
        }
        ((ChatMessage) message).getContent().setBooleanExtra(key, value);
        return true;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, String value) {
        if (!FeatureChecker.isAllowed(strings[3], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.error(TAG, new StringBuilder(strings[2]).append(message).append(strings[0]).append(key).append(strings[1]).append(value).toString());
            return false;
        }
        ((ChatMessage) message).getContent().setStringExtra(key, value);
        return true;
    }


    /**
     * The whole map is handed to setExtras in one call.
     */
    @Override
    public boolean updateMessageExtras(Message message, Map<String, String> map) {
        if (!FeatureChecker.isAllowed(strings[26], null)) {
            return false;
        }
        if (message == null || message.getContent() == null || map == null) {
            Logger.error(TAG, new StringBuilder(strings[25]).append(message).append(strings[27]).append(map).toString());
            return false;
        }
        ((ChatMessage) message).getContent().setExtras(map);
        return true;
    }

    /**
     * Same effect as setServerMessageId, but it takes a primitive id and skips that method's
     * argument checks.
     */
    @Override
    public final boolean updateMessageId(Message msg, long serverMsgId) {
        if (!FeatureChecker.isAllowed(strings[18], null)) {
            return false;
        }
        ChatMessage message = (ChatMessage) msg;
        message.setServerMessageId(serverMsgId);
        return true;
    }

    @Override
    public final boolean setMessageContent(Message msg, MessageContent content) {
        if (!FeatureChecker.isAllowed(strings[13], null)) {
            return false;
        }
        if (msg == null || content == null) {
            Logger.error(TAG, new StringBuilder(strings[14]).append(msg).append(strings[15]).append(content).toString());
            return false;
        }
        ChatMessage mcm = (ChatMessage) msg;
        // The enum type and its string form are both set before the content, so the two type
        // fields agree with the new content.
        mcm.setContentType(content.getContentType());
        mcm.setContentTypeString(content.getContentType().toString());
        mcm.setContent(content);
        return true;
    }


    /**
     * Returns true once the gate passes, whether or not any id matched.
     */
    @Override
    public final boolean markMessagesReceipted(Collection<Long> messageIds) {
        if (!FeatureChecker.isAllowed(strings[7], null)) {
            return false;
        }
        for (Long id : messageIds) {
            // Ids are compared only with the latest message: for ids {5, 9} and a latest server id
            // of 9, only that message is marked read.
            ChatMessage msg = (ChatMessage) this.getLatestMessage();
            if (msg != null && id.equals(msg.getServerMessageId())) {
                msg.setHaveRead(1);
            }
        }
        return true;
    }

    /**
     * Returns an already completed task holding 0.
     */
    @Override
    public final TaskExecutor<Long> getUnreceiptCount(long serverMsgId, long time) {
        Logger.info(TAG, strings[23]);
        return TaskExecutor.forResult(0L);
    }


    @Override
    public final TaskExecutor<Void> updateReceipts(Collection<GroupMemberProto.ReceiptEntry> receipts) {
        if (!FeatureChecker.isAllowed(strings[20], null)) {
            // Unlike the other gated methods, a refused gate yields null instead of a task.
            return null;
        }
        // Each entry is applied only if it refers to the latest message; entries for older
        // messages are dropped.
        for (GroupMemberProto.ReceiptEntry r : receipts) {
            ChatMessage cm = (ChatMessage) this.getLatestMessage();
            if (cm != null && r.getMsgId() == cm.getServerMessageId()) {
                cm.setUnreceiptCnt(r.getUnreadCount());
                cm.setUnreceiptMtime(r.getMtime());
            }
        }
        return TaskExecutor.forResult((Void) null);
    }

    @Override
    public final boolean updateUnreceipt(Message msg, int cnt, long mtime) {
        if (!FeatureChecker.isAllowed(strings[24], null)) {
            return false;
        }
        ChatMessage cm = (ChatMessage) msg;
        // Only strictly newer data is applied: with a stored mtime of 100, mtime 100 is rejected
        // and 101 is accepted.
        if (mtime > cm.getUnreceiptMtime()) {
            cm.setUnreceiptCnt(cnt);
            cm.setUnreceiptMtime(mtime);
            return true;
        }
        return false;
    }

    @Override
    public final void setTitle(String title) {
        Logger.info(TAG, strings[19]);
    }

    /**
     * Lets the fetch callback reset the cached info, so the next getTargetInfo call starts a new
     * fetch.
     */
    private static void clearTargetInfo(ChatRoomConversation c) {
        c.targetInfo = null;
    }

    /**
     * The first call returns a placeholder holding only the room id, plus the title if it is set,
     * while the fetch runs; the callback later fills that same object in place.
     */
    @Override
    public Object getTargetInfo() {
        if (!FeatureChecker.isAllowed(strings[21], null)) {
            return null;
        }
        if (this.targetInfo == null) {
            // targetId must parse as a long, otherwise Long.parseLong throws
            // NumberFormatException.
            this.targetInfo = new ChatRoomDetail(Long.parseLong(this.targetId));
            // A title equal to the room id is treated as having no real name, so it is not copied
            // into the placeholder.
            if (!this.targetId.equals(this.title)) {
                ((ChatRoomDetail) this.targetInfo).setName(this.title);
            }
            new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(this.targetId)), new RequestCallback() {
                @Override
                public final void gotResult(int responseCode, String responseDesc, Object result) {
                    List<ChatRoomDetail> roomInfos = (List<ChatRoomDetail>) result;
                    // Success needs response code 0 and at least one room in the result.
                    if (responseCode == 0 && roomInfos.size() > 0) {
                        ((ChatRoomDetail) ChatRoomConversation.this.targetInfo).copyFrom(roomInfos.get(0));
                        // The title falls back to the room id when the server sends no name.
                        ChatRoomConversation.this.title = ((ChatRoomDetail) ChatRoomConversation.this.targetInfo).getName() == null ? ChatRoomConversation.this.targetId : ((ChatRoomDetail) ChatRoomConversation.this.targetInfo).getName();
                        // Posting this event tells listeners that the conversation's info has
                        // changed.
                        EventBus.getDefault().post(new ConversationRefreshEvent(ChatRoomConversation.this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED));
                    } else {
                        // The field is cleared, but a caller that already holds the placeholder
                        // keeps that unfilled object.
                        ChatRoomConversation.clearTargetInfo(ChatRoomConversation.this);
                        Logger.warn(ChatRoomConversation.TAG, failureLog);
                    }
                }
            }, false).execute();
        }
        // It can still be the placeholder if the fetch has not finished.
        return this.targetInfo;
    }

    @Override
    protected final String getTitle() {
        return title;
    }
}
