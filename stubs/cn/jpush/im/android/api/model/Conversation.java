// Stand-in for JMessage's Conversation: one user's one-to-one chat with another user, its messages and unread count.
package cn.jpush.im.android.api.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.TextContent;

public class Conversation {
    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();
    private int unreadCount;
    private long lastMsgDate = System.currentTimeMillis();

    Conversation(UserInfo target) {
        this.target = target;
    }

    /** The logged-in user's conversation with userName, made if missing; null when nobody is logged in or the user is unknown. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        // appKey is ignored in this stub, which looks the user up by name alone; JMessage uses
        // appKey to find the target user in that app.
        return LocalImServer.createSingleConversation(userName);
    }

    synchronized void add(Message message, boolean unread) {
        messages.add(message);
        lastMsgDate = message.getCreateTime();
        if (unread) unreadCount++;
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public String getTargetAppKey() {
        return target.getAppKey();
    }

    public Object getTargetInfo() {
        return target;
    }

    public String getTitle() {
        if (!TextUtils.isEmpty(target.getNotename())) return target.getNotename();
        if (!TextUtils.isEmpty(target.getNickname())) return target.getNickname();
        return target.getUserName();
    }

    public File getAvatarFile() {
        return target.getAvatarFile();
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized String getLatestText() {
        Message latest = getLatestMessage();
        return latest != null && latest.getContent() instanceof TextContent ? ((TextContent) latest.getContent()).getText() : "";
    }

    public synchronized int getUnReadMsgCnt() {
        return unreadCount;
    }

    public synchronized long getLastMsgDate() {
        return lastMsgDate;
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public synchronized void resetUnreadCount() {
        unreadCount = 0;
    }
}
