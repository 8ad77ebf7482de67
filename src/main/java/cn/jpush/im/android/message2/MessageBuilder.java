/*
 * Turns server message payloads (a SendRequest or a MessageProto) into ChatMessage objects and
 * files them into their conversation. fillMessage parses and checks the JSON and fills in
 * direction, status, app keys and sending options. getConversation then finds or creates the
 * matching conversation through ConversationManager. refreshMessage adds a single message, and
 * buildMessageList adds a batch through addMessages. Failures are logged and reported through
 * MessageNotifier event codes, and the method returns null; every log text comes from the strings
 * table that the static initializer builds when the class loads.
 */
package cn.jpush.im.android.message2;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.api.content.MediaContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.common.MessageNotifier;
import cn.jpush.im.android.conversation.ChatMessage;
import cn.jpush.im.android.conversation.Conversation2;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.message.receipt.MemberInfo;
import cn.jpush.im.android.message.request.SendRequest;
import cn.jpush.im.android.message.sync.MessageProto;

import com.google.gson.jpush.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MessageBuilder {
    /**
     * Table of 23 log and error texts, filled once by the static initializer; every method reads
     * it by index, so the slot order set there must stay in step with these indices.
     */
    private static final String[] strings;

    /**
     * Adds one parsed message to its conversation. It returns null on null input or when no
     * conversation can be found or created. The target info is set on the object that addMessage
     * returns, not on the argument.
     */
    private static Message refreshMessage(ChatMessage chatMessage) {
        if (chatMessage == null) {
            return null;
        }
        Conversation2 conversation = getConversation(chatMessage);
        if (conversation == null) {
            Logger.warn(strings[2], strings[1]);
            return null;
        }
        // The second argument tells addMessage to count the message as unread: it must be
        // received, not custom, and newer than the conversation's last message. Example: last
        // message time 1000 and a received text at 1200 gives true; a sent message, or one at 900,
        // gives false.
        chatMessage = conversation.addMessage(chatMessage, chatMessage.getDirect() == MessageDirect.receive
                && chatMessage.getContentType() != ContentType.custom
                && chatMessage.getCreateTime() > conversation.getLastMsgTime());
        chatMessage.setTargetInfo(conversation.getTargetInfo());
        return chatMessage;
    }

    /**
     * Builds and stores a message from a SendRequest. A null request or an empty JSON body posts
     * event 871315 and returns null. msg.getTime() serves as both create time and unreceipt time,
     * no sending options are attached, and notify is true, so fillMessage reports its own
     * validation errors too.
     */
    public static Message createMessage(final SendRequest msg, int unreceiptCnt) {
        if (null == msg) {
            Logger.error(strings[2], strings[20]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[6], null);
            return null;
        }

        // The message counts as sent only when its sender uid equals the logged-in uid; everything
        // else is treated as received.
        MessageDirect direct = (msg.getFromUid() == ImConfig.getUid() ? MessageDirect.send : MessageDirect.receive);

        String content = msg.getBody().getJson();
        if (TextUtils.isEmpty(content)) {
            Logger.error(strings[2], strings[20]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[6], null);
            return null;
        }

        // Any exception from parsing, validation or adding to the conversation is caught here and
        // reported with the same event as a missing body.
        try {
            Logger.debug(strings[2], strings[22] + content);
            ChatMessage chatMessage = fillMessage(content, direct, msg.getTime(), msg.getMsgId(), unreceiptCnt, msg.getTime(), null, true);
            Message message = refreshMessage(chatMessage);
            Logger.debug(strings[2], strings[19] + message);
            return message;
        } catch (Exception e) {
            Logger.error(strings[2], strings[21] + e.getMessage(), e);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[6], null);
        }
        return null;
    }

    /**
     * Same flow as createMessage but from a MessageProto, with MessageSendingOptions rebuilt from
     * the proto. The options are built inside the try, so an exception while reading the notice
     * fields is caught and reported like a parse failure.
     */
    public static Message createMessageWithOptions(MessageProto msg, int unreceiptCnt) {
        if (null == msg) {
            Logger.error(strings[2], strings[20]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[6], null);
            return null;
        }

        MessageDirect direct = (msg.getSenderUid() == ImConfig.getUid() ? MessageDirect.send : MessageDirect.receive);
        String content = msg.getPayload().getContentType().getJson();
        if (TextUtils.isEmpty(content)) {
            Logger.error(strings[2], strings[20]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[6], null);
            return null;
        }

        try {
            Logger.debug(strings[2], strings[22] + content);
            MessageSendingOptions options = new MessageSendingOptions();
            // Showing a notification is the inverse of the proto's silent flag.
            options.setShowNotification(!msg.getOptions().isSilent());
            options.setCustomNotificationEnabled(msg.getPayload().getNotice().isEnabled());
            options.setNotificationTitle(msg.getPayload().getNotice().getTitle().getJson());
            options.setNotificationText(msg.getPayload().getNotice().getText().getJson());
            options.setNotificationAtPrefix(msg.getPayload().getNotice().getAtPrefix().getJson());
            ChatMessage chatMessage = fillMessage(content, direct, msg.getTime(), msg.getMsgId(), unreceiptCnt, msg.getTime(), options, true);
            Message message = refreshMessage(chatMessage);
            Logger.debug(strings[2], strings[19] + message);
            return message;
        } catch (Exception e) {
            Logger.error(strings[2], strings[21] + e.getMessage(), e);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, strings[6], null);
        }
        return null;
    }

    /**
     * Parses a batch of protos and adds them to one conversation in a single addMessages call.
     * Entries that fail to parse are skipped. The conversation is taken from the first entry that
     * parses and then used for every later entry. It returns null when nothing parses or no
     * conversation can be resolved; otherwise it returns what addMessages returns.
     */
    public static List<ChatMessage> buildMessageList(long sessionId, List<MessageProto> messageProtos,
            Map<Long, MemberInfo> unreceiptMap, Collection<Long> deleteIDs, Collection<Long> retractIDs){
        Conversation2 conversation = null;
        int unreadCnt = 0;
        ChatMessage last = null;
        List<ChatMessage> list = new ArrayList<>();
        long uid = ImConfig.getUid();
        for (MessageProto msg : messageProtos) {
            // Options are rebuilt for every proto because each message carries its own silent flag
            // and notice texts.
            MessageSendingOptions options = new MessageSendingOptions();
            options.setShowNotification(!msg.getOptions().isSilent());
            options.setCustomNotificationEnabled(msg.getPayload().getNotice().isEnabled());
            options.setNotificationTitle(msg.getPayload().getNotice().getTitle().getJson());
            options.setNotificationText(msg.getPayload().getNotice().getText().getJson());
            options.setNotificationAtPrefix(msg.getPayload().getNotice().getAtPrefix().getJson());

            long unreceiptMtime = 0;
            int unreceiptCnt = 0;
            String messageContent;
            MessageDirect direct;
            long time;
            long msgID;
            // Both branches read content, time and id the same way; only own messages look up
            // unreceipt data, so received messages keep a count of 0 and an mtime of 0.
            if (msg.getSenderUid() == uid) {
                // The map is keyed by server message id; MemberInfo's type is used as the
                // unreceipt count and its time as the unreceipt mtime.
                MemberInfo info = unreceiptMap.get(msg.getMsgId());
                if(info != null){
                    unreceiptCnt = info.getType();
                    unreceiptMtime = info.getTime();
                    Logger.debug(strings[2], strings[4]+unreceiptCnt+strings[3]+unreceiptMtime);
                }
                messageContent = msg.getPayload().getContentType().getJson();
                direct = MessageDirect.send;
                time = msg.getTime();
                msgID = msg.getMsgId();
            } else {
                messageContent = msg.getPayload().getContentType().getJson();
                direct = MessageDirect.receive;
                time = msg.getTime();
                msgID = msg.getMsgId();
            }
            // notify is true, so each invalid entry posts its own error event even though the
            // batch goes on.
            ChatMessage chatMessage = fillMessage(messageContent, direct, time, msgID, unreceiptCnt, unreceiptMtime, options,
                    true);
            if (chatMessage != null) {
                list.add(chatMessage);
                // Resolved only once; later messages reuse it even if their own target fields
                // differ.
                if (conversation == null) {
                    conversation = getConversation(chatMessage);
                }
                if (null != conversation) {
                    // Same unread rule as refreshMessage, plus ids listed in deleteIDs are never
                    // counted. Example: three received texts newer than the last message time, one
                    // of them in deleteIDs, gives unreadCnt 2.
                    if (chatMessage.getDirect() == MessageDirect.receive
                            && ContentType.custom != chatMessage.getContentType()
                            && chatMessage.getCreateTime() > conversation.getLastMsgTime()
                            && !deleteIDs.contains(chatMessage.getServerMessageId())) {
                        unreadCnt++;
                    }
                    // Skipped when no conversation was found yet; the method then returns null
                    // after the loop, so these messages are not stored.
                    chatMessage.setTargetInfo(conversation.getTargetInfo());
                }
                // Keeps the newest message by create time; on equal times the one met first stays.
                if (last == null || chatMessage.getCreateTime() > last.getCreateTime()) {
                    last = chatMessage;
                }
            }
        }

        if (list.isEmpty()) {
            Logger.warn(strings[2], strings[0]);
            return null;
        }
        if (conversation == null) {
            Logger.warn(strings[2], strings[1]);
            return null;
        }
        // The list is sorted by time before it is handed over; the input protos may come in any
        // order.
        Collections.sort(list, new FeatureChecker.TimeComparator());
        return conversation.addMessages(sessionId, list, deleteIDs, retractIDs, last, unreadCnt);
    }

    /**
     * Parses one message JSON and normalizes it. The checks run in this order: required fields
     * (positive version, non-empty target and sender ids, content type string and content JSON)
     * post 871314; a version other than 1 posts 871313; a group or chatroom target id that is not
     * a long posts 871315. Each failure returns null, and events are posted only when notify is
     * true.
     */
    public static ChatMessage fillMessage(String messageJson, MessageDirect direct, long createTime, long msgID,
            int unreceiptCnt, long unreceiptMtime, MessageSendingOptions options, boolean notify) {
        ChatMessage message = JsonParser.fromJson(messageJson, ChatMessage.class);
        if (message == null) {
            Logger.warn(strings[2], strings[14]);
            return null;
        }

        int version = message.getVersion();
        String targetID = message.getTargetID();
        String fromID = message.getFromID();
        String contentTypeStr = message.getContentTypeString();
        JsonElement contentJson = message.getContentJson();
        if (version <= 0 || StringUtils.isEmpty(targetID) || StringUtils.isEmpty(fromID) || contentTypeStr == null
                || contentJson == null) {
            String error = strings[8];
            Logger.error(strings[2], strings[10] + error + strings[16] + version + strings[13] + targetID + strings[5]
                    + fromID + strings[15] + contentTypeStr + strings[17] + contentJson);
            if (notify) {
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(871314, error, null);
            }
            return null;
        }

        // Only reached with version > 0, so this rejects versions such as 2 that passed the first
        // check.
        if (1 != message.getVersion()) {
            String err = strings[7];
            Logger.error(strings[2], strings[10] + err + strings[16] + message.getVersion());
            if (notify) {
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(871313, err, null);
            }
            return null;
        }

        // Group and chatroom targets must be numeric: a target id of "abc" fails here, while a
        // single chat accepts any non-empty id.
        if (ConversationType.group == message.getTargetType() || ConversationType.chatroom == message.getTargetType()) {
            try {
                Long.parseLong(targetID);
            } catch (NumberFormatException e) {
                String error = strings[6];
                Logger.error(strings[2], strings[12]);
                if (notify) {
                    MessageNotifier.getInstance();
                    MessageNotifier.postMessageEvent(871315, error, null);
                }
                return null;
            }
        }

        ConversationType targetType = message.getTargetType();
        String targetAppKey = message.getTargetAppKey();
        String fromAppKey = message.getFromAppKey();

        // A missing target type defaults to single; the local is updated as well, so the
        // single-chat app key default below also applies.
        if (targetType == null) {
            Logger.info(strings[2], strings[18]);
            message.setTargetType(ConversationType.single);
            targetType = ConversationType.single;
        }

        if (targetType == ConversationType.single && StringUtils.isEmpty(targetAppKey)) {
            message.setTargetAppKey(JCoreInterface.getAppKey());
        }

        // An empty sender app key falls back to this app's key, so later code and the single-chat
        // receive branch never see an empty sender key.
        if (StringUtils.isEmpty(fromAppKey)) {
            Logger.info(strings[2], strings[11]);
            message.setFromAppKey(JCoreInterface.getAppKey());
        }

        // Create time and server id come from the caller and override any values in the JSON.
        message.setCreateTime(createTime);
        message.setServerMessageId(msgID);
        ContentType contentType;
        // valueOf needs the exact enum constant name; any other string becomes unknown and keeps
        // the raw message JSON, while the original type string is still stored as the content type
        // name.
        try {
            contentType = ContentType.valueOf(contentTypeStr);
        } catch (IllegalArgumentException e) {
            // Unknown content types keep the raw message json.
            Logger.warn(strings[2], strings[9]);
            contentType = ContentType.unknown;
            message.json = messageJson;
        }

        message.setContentType(contentType);
        message.setContentTypeName(contentTypeStr);
        // The content is decoded with the resolved type, so an unknown type is decoded as unknown
        // content.
        MessageContent messageContent = MessageContent.fromJson(contentJson, contentType);
        message.setContent(messageContent);
        message.setDirect(direct);
        message.setSendingOptions(options);

        // Sent messages are marked send_success. An unreceipt mtime of 0 falls back to the create
        // time: mtime 0 with createTime 1500 stores 1500.
        if (direct == MessageDirect.send) {
            message.setStatus(MessageStatus.send_success);
            message.setUnreceiptCnt(unreceiptCnt);
            message.setUnreceiptMtime(unreceiptMtime == 0L ? createTime : unreceiptMtime);
        } else {
            // For a received single message the target fields are replaced by the sender's, and
            // getConversation reads the target fields, so the message is filed under the sender's
            // conversation.
            if (targetType == ConversationType.single) {
                message.setTargetAppKey(message.getFromAppKey());
                message.setTargetID(message.getFromID());
                message.setTargetName(message.getFromName());
            }

            // Received media content starts in receive_fail, while all other content starts in
            // receive_success.
            if (message.getContent() instanceof MediaContent) {
                message.setStatus(MessageStatus.receive_fail);
            } else {
                message.setStatus(MessageStatus.receive_success);
            }
        }
        return message;
    }

    /**
     * Gets or creates the conversation keyed by the message's target type, id and app key, passing
     * its target name and create time. A single chat takes its title from the sender's name; other
     * types take it from the target name. It returns null when ConversationManager returns null.
     */
    private static Conversation2 getConversation(ChatMessage message) {
        String targetID = message.getTargetID();
        String targetName = message.getTargetName();
        String targetAppKey = message.getTargetAppKey();
        ConversationType targetType = message.getTargetType();

        Conversation2 conversation = ConversationManager.getInstance().getOrCreateConversationWithTime(
                targetType, targetID, targetAppKey, targetName, message.getCreateTime());
        if (conversation == null) {
            return null;
        }

        if (targetType == ConversationType.single) {
            conversation.setTitle(message.getFromName());
        } else {
            conversation.setTitle(targetName);
        }

        return conversation;
    }

    // Decodes the obfuscated string table.
    static {
        // One slot per table entry; the loop below fills slots 0 to 22 in order.
        String[] decoded = new String[23];
        String string = "";
        int index = -1;
        int i = 0;
        decode:
        while(true){
            char[] charArray = string.toCharArray();
            // Each character is XORed with one of five keys chosen by its position modulo 5, so
            // the key pattern repeats every five characters.
            for(int b=0,len=charArray.length;b == 0 || b < len;b++){
                switch(b%5){
                    case 0:
                        charArray[b] = (char)(charArray[b] ^ 53);
                        break;
                    case 1:
                        charArray[b] = (char)(charArray[b] ^ 80);
                        break;
                    case 2:
                        charArray[b] = (char)(charArray[b] ^ 101);
                        break;
                    case 3:
                        charArray[b] = (char)(charArray[b] ^ 13);
                        break;
                    default:
                        charArray[b] = (char)(charArray[b] ^ 15);
                        break;
                }
            }
            // Interned, so equal texts share one String instance.
            String word = new String(charArray).intern();
            // index is the loop state. It starts at -1, so the first pass takes the default case
            // and fills slot 0. Each case k fills slot k+1 and moves on to k+1, and case 21 fills
            // slot 22.
            switch(index){
                case 0:
                    decoded[i] = word;
                    string = "";
                    i = 2;
                    index = 1;
                    break;
                case 1:
                    decoded[i] = word;
                    string = "";
                    i = 3;
                    index = 2;
                    break;
                case 2:
                    decoded[i] = word;
                    string = "";
                    i = 4;
                    index = 3;
                    break;
                case 3:
                    decoded[i] = word;
                    string = "";
                    i = 5;
                    index = 4;
                    break;
                case 4:
                    decoded[i] = word;
                    string = "";
                    i = 6;
                    index = 5;
                    break;
                case 5:
                    decoded[i] = word;
                    string = "";
                    i = 7;
                    index = 6;
                    break;
                case 6:
                    decoded[i] = word;
                    string = "";
                    i = 8;
                    index = 7;
                    break;
                case 7:
                    decoded[i] = word;
                    string = "";
                    i = 9;
                    index = 8;
                    break;
                case 8:
                    decoded[i] = word;
                    string = "";
                    i = 10;
                    index = 9;
                    break;
                case 9:
                    decoded[i] = word;
                    string = "";
                    i = 11;
                    index = 10;
                    break;
                case 10:
                    decoded[i] = word;
                    string = "";
                    i = 12;
                    index = 11;
                    break;
                case 11:
                    decoded[i] = word;
                    string = "";
                    i = 13;
                    index = 12;
                    break;
                case 12:
                    decoded[i] = word;
                    string = "";
                    i = 14;
                    index = 13;
                    break;
                case 13:
                    decoded[i] = word;
                    string = "";
                    i = 15;
                    index = 14;
                    break;
                case 14:
                    decoded[i] = word;
                    string = "";
                    i = 16;
                    index = 15;
                    break;
                case 15:
                    decoded[i] = word;
                    string = "";
                    i = 17;
                    index = 16;
                    break;
                case 16:
                    decoded[i] = word;
                    string = "";
                    i = 18;
                    index = 17;
                    break;
                case 17:
                    decoded[i] = word;
                    string = "";
                    i = 19;
                    index = 18;
                    break;
                case 18:
                    decoded[i] = word;
                    string = "";
                    i = 20;
                    index = 19;
                    break;
                case 19:
                    decoded[i] = word;
                    string = "";
                    i = 21;
                    index = 20;
                    break;
                case 20:
                    decoded[i] = word;
                    i = 22;
                    string = "";
                    index = 21;
                    break;
                case 21:
                    decoded[i] = word;
                    // The table is published only here, after all 23 slots are filled, and the
                    // labeled break ends the loop.
                    strings = decoded;
                    break decode;
                default:
                    decoded[i] = word;
                    string = "";
                    i = 1;
                    index = 0;
                    break;
            }
        }
    }
}
