/*
 * Chat-room info model: the constructor sets only the room id, and copyFrom later fills the
 * remaining fields from a fetched instance. getOwnerInfo resolves the owner's UserInfo. An
 * ownerUID of 0 means the owner is unknown, so it first fetches the room, caches the owner uid and
 * then fetches that user. Otherwise it asks UserInfoHelper directly. Results are delivered to the
 * caller's callback.
 */
package cn.jpush.im.android.conversation;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.UserInfoHelper;
import cn.jpush.im.android.tasks.GetChatRoomInfoTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;

import java.util.Collections;
import java.util.List;

public final class ChatRoomDetail extends ChatRoomInfo {

    public ChatRoomDetail(long rid) {
        super.roomID = rid;
    }

    /**
     * Copies in place so existing references, such as a conversation's cached target info, see the
     * new data; roomID is left as it is.
     */
    final void copyFrom(ChatRoomDetail other) {
        this.name = other.name;
        this.appkey = other.appkey;
        this.ownerUID = other.ownerUID;
        this.maxMemberCount = other.maxMemberCount;
        this.desc = other.desc;
        this.totalMemberCount = other.totalMemberCount;
        this.createTime = other.createTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Feature name passed to FeatureChecker before owner lookups.
     */
    private final static String checkTag;

    static {
        // The same cyclic XOR scheme as ChatRoomConversation.decode, with its own key.
        int[] key = {15, 49, 68, 114, 106};
        char[] cs = "".toCharArray();
        int length = cs.length;
        int i = 0;
        do {
            cs[i] = (char) (cs[i] ^ key[i % 5]);
            i++;
        } while (length > i);

        checkTag = new String(cs).intern();
    }

    @Override
    public final void getOwnerInfo(final GetUserInfoCallback callback) {
        if (!FeatureChecker.isAllowed(checkTag, callback)) {
            return;
        }
        // A zero uid means the owner is unknown, so the room is fetched first.
        if (0 == this.ownerUID) {
            new GetChatRoomInfoTask(Collections.singleton(this.roomID), new RequestCallback() {
                @Override
                public final void gotResult(int responseCode, String responseMessage, Object result) {
                    List<ChatRoomDetail> rooms = (List<ChatRoomDetail>) result;
                    // An empty or missing room list reports the server's code and message with a
                    // null user.
                    if (rooms == null || rooms.size() <= 0) {
                        FeatureChecker.invokeCallback(callback, responseCode, responseMessage, (UserInfo) null);
                        return;
                    }
                    final ChatRoomDetail cri = rooms.get(0);
                    // Caching the uid lets later calls take the direct branch without refetching
                    // the room.
                    ChatRoomDetail.this.ownerUID = cri.ownerUID;
                    (new GetUserInfoTask(cri.ownerUID, callback, true, false, false)).execute();
                }
            }, false).execute();
        } else {
            UserInfoHelper.getUserInfoList(this.ownerUID, new GetUserInfoListCallback() {
                @Override
                public final void gotResult(int responseCode, String responseMessage, List<UserInfo> result) {
                    // Only the first user is passed on; an empty or null list gives null.
                    UserInfo ui = (result == null || result.isEmpty()) ? null : result.get(0);
                    FeatureChecker.invokeCallback(callback, responseCode, responseMessage, ui);
                }
            });
        }
    }
}
