// Stand-in for JMessage's JMessageClient: register, login, profiles, one-to-one conversations and
// text messages on an in-memory service in this process (LocalImServer); results come back on the
// main thread, events go to the registered receivers. deliverTextMessage and deliverMessage are the
// hand-over points for a test: a message from one user to another, as if sent from the other user's device.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.LocalImServer;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static void reply(BasicCallback callback, int code) {
        MAIN.post(() -> callback.gotResult(code, LocalImServer.describe(code)));
    }

    public static void register(String userName, String password, BasicCallback callback) {
        reply(callback, LocalImServer.register(userName, password));
    }

    public static void register(String userName, String password, RequestCallback<List<DeviceInfo>> callback) {
        int code = LocalImServer.register(userName, password);
        MAIN.post(() -> callback.gotResult(code, LocalImServer.describe(code), new ArrayList<>()));
    }

    /** After a successful login, an OfflineMessageEvent for each conversation that got messages meanwhile. */
    public static void login(String userName, String password, RequestCallback<List<DeviceInfo>> callback) {
        int code = LocalImServer.login(userName, password);
        MAIN.post(() -> {
            callback.gotResult(code, LocalImServer.describe(code), new ArrayList<>());
            if (code != 0) return;
            for (Map.Entry<Conversation, List<Message>> e : LocalImServer.takeOfflineMessages().entrySet()) {
                EventBus.getDefault().post(new OfflineMessageEvent(e.getKey(), e.getValue()));
            }
        });
    }

    public static void logout() {
        LocalImServer.logout();
    }

    public static UserInfo getMyInfo() {
        return LocalImServer.myInfo();
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        UserInfo info = LocalImServer.userInfo(userName);
        int code = getMyInfo() == null ? 871300 : info == null ? 871105 : 0;
        MAIN.post(() -> callback.gotResult(code, LocalImServer.describe(code), code == 0 ? info : null));
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        reply(callback, LocalImServer.updateMyInfo(field, info));
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        reply(callback, LocalImServer.updateMyAvatar(avatar));
    }

    public static List<Conversation> getConversationList() {
        return LocalImServer.conversationList();
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return LocalImServer.singleConversation(userName);
    }

    /** Group chats are not kept by the in-memory service, so there is none to find. */
    public static Conversation getGroupConversation(long groupId) {
        return null;
    }

    public static boolean deleteSingleConversation(String userName) {
        return LocalImServer.deleteSingleConversation(userName);
    }

    public static void registerEventReceiver(Object receiver) {
        EventBus.getDefault().register(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        EventBus.getDefault().unregister(receiver);
    }

    public static Message createSingleTextMessage(String userName, String appKey, String text) {
        return LocalImServer.createTextMessage(userName, text);
    }

    /** Delivers the message; its send-complete callback, if set, gets the result on the main thread. */
    public static void sendMessage(Message message) {
        int code = getMyInfo() == null ? 871300 : 0;
        Message received = code == 0 ? LocalImServer.deliver(message) : null;
        if (message.getOnSendCompleteCallback() != null) reply(message.getOnSendCompleteCallback(), code);
        if (received != null) EventBus.getDefault().post(new MessageEvent(received));
    }

    /**
     * A text from one registered user to another, as if sent from the sender's own device: it lands in
     * both users' conversations, and a MessageEvent goes to the receivers when the addressee is logged in.
     * Returns 0, or 898002 when either user is unknown.
     */
    public static int deliverTextMessage(String fromUserName, String toUserName, String text) {
        Message sent = LocalImServer.textMessage(fromUserName, toUserName, text);
        if (sent == null) return 898002;
        Message received = LocalImServer.deliver(sent);
        if (received != null) EventBus.getDefault().post(new MessageEvent(received));
        return 0;
    }

    /** As deliverTextMessage, for a message of any content (a location or a video sent from the other user's device). */
    public static int deliverMessage(String fromUserName, String toUserName, MessageContent content) {
        Message sent = LocalImServer.message(fromUserName, toUserName, content);
        if (sent == null) return 898002;
        Message received = LocalImServer.deliver(sent);
        if (received != null) EventBus.getDefault().post(new MessageEvent(received));
        return 0;
    }
}
