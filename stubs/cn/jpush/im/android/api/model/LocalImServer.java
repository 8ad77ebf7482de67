// Part of the JMessage stand-in: the process-wide, in-memory IM service behind JMessageClient
// (users with their passwords and profiles, each user's one-to-one conversations, the logged-in user).
package cn.jpush.im.android.api.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;

public final class LocalImServer {
    /** The users of this service all belong to the one app, so no app key tells them apart. */
    static final String APP_KEY = "";

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Map<Conversation, List<Message>>> offline = new HashMap<>();
    private static String current;

    private LocalImServer() {
    }

    /** JMessage's text for a result code. */
    public static String describe(int code) {
        switch (code) {
            case 0: return "Success";
            case 801003: return "Login failed: user not exist";
            case 801004: return "Login failed: invalid password";
            case 871105: return "User info not found.";
            case 871300: return "Have not logged in.";
            case 871303: return "Invalid username.";
            case 871304: return "Invalid password.";
            case 871309: return "Attached file not found.";
            case 898001: return "User exist";
            case 898002: return "No such user";
            default: return "Error " + code;
        }
    }

    public static synchronized int register(String userName, String password) {
        if (TextUtils.isEmpty(userName)) return 871303;
        if (TextUtils.isEmpty(password)) return 871304;
        if (users.containsKey(userName)) return 898001;
        passwords.put(userName, password);
        users.put(userName, new UserInfo(userName));
        conversations.put(userName, new LinkedHashMap<>());
        return 0;
    }

    public static synchronized int login(String userName, String password) {
        if (!users.containsKey(userName)) return 801003;
        if (!passwords.get(userName).equals(password)) return 801004;
        current = userName;
        return 0;
    }

    public static synchronized void logout() {
        current = null;
    }

    /** The messages that reached the logged-in user's conversations while the user was logged out; handed out once. */
    public static synchronized Map<Conversation, List<Message>> takeOfflineMessages() {
        Map<Conversation, List<Message>> pending = current == null ? null : offline.remove(current);
        return pending == null ? new LinkedHashMap<>() : pending;
    }

    /** A copy of the logged-in user's profile, or null when nobody is logged in. */
    public static synchronized UserInfo myInfo() {
        return current == null ? null : users.get(current).copy();
    }

    public static synchronized UserInfo userInfo(String userName) {
        UserInfo user = users.get(userName);
        return user == null ? null : user.copy();
    }

    public static synchronized int updateMyInfo(UserInfo.Field field, UserInfo info) {
        if (current == null) return 871300;
        users.get(current).update(field, info);
        return 0;
    }

    public static synchronized int updateMyAvatar(File avatar) {
        if (current == null) return 871300;
        if (avatar == null || !avatar.isFile()) return 871309;
        users.get(current).setAvatarPath(avatar.getAbsolutePath());
        return 0;
    }

    /** The logged-in user's conversations, latest message first; null when nobody is logged in. */
    public static synchronized List<Conversation> conversationList() {
        if (current == null) return null;
        List<Conversation> list = new ArrayList<>(conversations.get(current).values());
        list.sort((a, b) -> Long.compare(b.getLastMsgDate(), a.getLastMsgDate()));
        return list;
    }

    public static synchronized Conversation singleConversation(String userName) {
        return current == null ? null : conversations.get(current).get(userName);
    }

    static synchronized Conversation createSingleConversation(String userName) {
        if (current == null || !users.containsKey(userName)) return null;
        return conversation(current, userName);
    }

    public static synchronized boolean deleteSingleConversation(String userName) {
        if (current == null) return false;
        Conversation removed = conversations.get(current).remove(userName);
        if (removed != null && offline.containsKey(current)) offline.get(current).remove(removed);
        return removed != null;
    }

    /** A text from the logged-in user to userName, not yet sent; null when nobody is logged in or the user is unknown. */
    public static synchronized Message createTextMessage(String userName, String text) {
        return current == null ? null : textMessage(current, userName, text);
    }

    /** A text from one user to another, not yet sent; null when either user is unknown. */
    public static synchronized Message textMessage(String fromUserName, String toUserName, String text) {
        if (!users.containsKey(fromUserName) || !users.containsKey(toUserName)) return null;
        return new Message(users.get(fromUserName), users.get(toUserName), new TextContent(text), MessageDirect.send, System.currentTimeMillis());
    }

    /** A message with any content from one user to another, not yet sent; null when either user is unknown. */
    public static synchronized Message message(String fromUserName, String toUserName, MessageContent content) {
        if (!users.containsKey(fromUserName) || !users.containsKey(toUserName)) return null;
        return new Message(users.get(fromUserName), users.get(toUserName), content, MessageDirect.send, System.currentTimeMillis());
    }

    /**
     * Puts a sent message in its sender's conversation and a received copy in its receiver's. Returns
     * the received copy when the receiver is the logged-in user; otherwise keeps it for the receiver's
     * next login and returns null.
     */
    public static synchronized Message deliver(Message sent) {
        String from = sent.getFromUser().getUserName(), to = ((UserInfo) sent.getTargetInfo()).getUserName();
        Message received = new Message(sent.getFromUser(), sent.getFromUser(), sent.getContent(), MessageDirect.receive, sent.getCreateTime());
        conversation(from, to).add(sent, false);
        Conversation inbox = conversation(to, from);
        inbox.add(received, true);
        if (to.equals(current)) return received;
        offline.computeIfAbsent(to, k -> new LinkedHashMap<>()).computeIfAbsent(inbox, k -> new ArrayList<>()).add(received);
        return null;
    }

    private static Conversation conversation(String owner, String other) {
        return conversations.get(owner).computeIfAbsent(other, k -> new Conversation(users.get(other)));
    }
}
