/*
 * Handles group approval events of types 56, 57 and 58. collectEvents gathers the sender and
 * recipient uids of every event, and processEvents fetches those users in one batch before walking
 * the events. For each event not yet handled, it posts an approval, refusal or
 * approved-notification event on the event bus and records the event id as handled. Approval and
 * refusal events need a second fetch of the sender and are posted sticky from those callbacks, so
 * they can arrive after the batch callback has already reported success.
 */
package cn.jpush.im.android.helpers.sync;

import android.text.TextUtils;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.event.GroupApprovalRefuseEvent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.message.ProtocolMessage;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.JsonParser;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.message2.UserInfoHelper;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.jpush.JsonObject;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupApprovalSync extends BaseSync {

    // XOR keys of the encoded strings
    private static final int[] STRING_KEY = {94, 89, 114, 86, 6};
    /**
     * A second key, used only to decode the result description passed to the caller.
     */
    private static final int[] RESULT_DESC_KEY = {123, 37, 12, 51, 29};

    private static final String[] STRINGS = {
            decode("", STRING_KEY),
            decode("", STRING_KEY),
            decode("", STRING_KEY),
            decode("", STRING_KEY),
            decode("", STRING_KEY),
            decode("", STRING_KEY)
    };

    private static final String tag = GroupApprovalSync.class.getSimpleName();

    /**
     * Union of sender and recipient uids over all collected events; collectEvents only adds to it,
     * and the linked set drops duplicates.
     */
    private final Set<Long> userIds = new LinkedHashSet<Long>();

    private static String decode(String encoded, int[] key) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // the first character is always processed, whatever the length
        do {
            chars[index] = (char) (chars[index] ^ key[index % key.length]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    static boolean isGroupApprovalType(final int eventType) {
        return 56 == eventType || 57 == eventType || 58 == eventType;
    }

    @Override
    protected final void collectEvents(String conversationId, List<ProtocolMessage.Event> events, int convType) {
        for (ProtocolMessage.Event event : events) {

            userIds.add(event.getFromUid());

            userIds.addAll(event.getToUidList());
        }
    }

    @Override
    protected final void processEvents(final List<ProtocolMessage.Event> events, final BasicCallback callback) {
        // The callback ignores the batch status and the fetched list and walks the events in list
        // order whatever the outcome.
        UserInfoHelper.fetchUserInfos(userIds, new GetUserInfoListCallback(false) {
            private final String resultDesc = decode("", RESULT_DESC_KEY);

            @Override
            public final void gotResult(final int status, final String desc, List<UserInfo> userInfos) {
                for (ProtocolMessage.Event event : events) {
                    // When the feature check fails, the event is skipped before recordEvent, so it
                    // is not marked handled.
                    if (!FeatureChecker.isSupported(STRINGS[1])) {
                        Logger.w(tag, STRINGS[0]);
                        continue;
                    }


                    Logger.d(tag, STRINGS[4] + event.getEventId());

                    ConversationManager manager = ConversationManager.getInstance();
                    // Event ids already recorded are skipped, so a replayed batch posts each event
                    // only once.
                    if (manager.isEventHandled(0, event.getEventId())) {
                        Logger.i(tag, STRINGS[2] + event.getEventId());
                        continue;
                    }

                    switch (event.getEventType()) {
                        case 56:
                            //approval
                            GroupApprovalEvent.Builder approvalBuilder = new GroupApprovalEvent.Builder();

                            // An approval with no target uids posts nothing but still reaches
                            // recordEvent below, so it is marked handled.
                            if (event.getToUidList() == null || event.getToUidList().isEmpty()) {
                                break;
                            }
                            approvalBuilder.setcTime(event.getCtime()).setDesc(event.getDescription().asString()).setEventId(event.getEventId()).setEventType(event.getEventType())
                                    .setExtra(event.getExtra()).setGid(event.getGid()).setFromUid(event.getFromUid())
                                    .setToUidList(event.getToUidList()).setFromGid(event.getFromGid()).setReturnCode(event.getReturnCode());
                            // The built event is completed and posted later in ApprovalCallback,
                            // once the sender's info arrives.
                            UserInfoHelper.fetchUserInfo(event.getFromUid(), new ApprovalCallback(approvalBuilder));
                            break;
                        case 57:
                            //refuse
                            GroupApprovalRefuseEvent.Builder refuseBuilder = new GroupApprovalRefuseEvent.Builder();
                            refuseBuilder.setcTime(event.getCtime()).setDesc(event.getDescription().asString()).setEventId(event.getEventId()).setEventType(event.getEventType())
                                    .setExtra(event.getExtra()).setGid(event.getGid()).setFromUid(event.getFromUid())
                                    .setToUidList(event.getToUidList()).setFromGid(event.getFromGid()).setReturnCode(event.getReturnCode());
                            UserInfoHelper.fetchUserInfo(event.getFromUid(), new RefuseCallback(refuseBuilder));
                            break;
                        case 58:
                            //approved_notification
                            long adminEventId = 0;

                            // adminEventId stays 0 when the description is empty or its JSON lacks
                            // the key.
                            String eventDesc = event.getDescription().asString();
                            if (!TextUtils.isEmpty(eventDesc)) {
                                JsonObject jsonObject = JsonParser.fromJson(eventDesc, JsonObject.class);
                                if (jsonObject.has(STRINGS[5])) {
                                    adminEventId = jsonObject.getAsJsonPrimitive(STRINGS[5]).getAsLong();
                                }
                            }
                            GroupApprovedNotificationEvent gapEvent = new GroupApprovedNotificationEvent(
                                    false, adminEventId, event.getFromGid(),
                                    event.getFromUid(), event.getToUidList());

                            EventBus.getDefault().post(gapEvent);

                            break;
                        default:
                            // Unknown types are logged and still recorded as handled.
                            Logger.w(tag, STRINGS[3] + event.getEventType());
                            break;
                    }
                    // 记录已处理的事件
                    ConversationManager.getInstance().recordEvent(0, event.getEventId(), event.getCtime());
                }

                // Success is reported once after the loop, without waiting for the per-sender
                // fetches started above.
                FeatureChecker.invokeCallback(callback, 0, resultDesc);
            }
        });
    }


    /**
     * Completes a GroupApprovalEvent with the sender's info and posts it sticky; status and
     * description are ignored, and a null user posts nothing.
     */
    private final class ApprovalCallback extends GetUserInfoCallback {

        private GroupApprovalEvent.Builder approvalBuilder;

        ApprovalCallback(GroupApprovalEvent.Builder builder) {
            this.approvalBuilder = builder;
        }

        @Override
        public final void gotResult(int status, String desc, UserInfo userInfo) {
            GroupApprovalEvent approvalEvent;
            if (userInfo != null) {
                approvalBuilder.setFromUser(userInfo);
                approvalEvent = approvalBuilder.build();

                EventBus.getDefault().postSticky(approvalEvent);
            }
        }
    }

    /**
     * Completes a GroupApprovalRefuseEvent the same way, posting it sticky only when the sender's
     * info is not null.
     */
    private final class RefuseCallback extends GetUserInfoCallback {

        private GroupApprovalRefuseEvent.Builder refuseBuilder;

        RefuseCallback(GroupApprovalRefuseEvent.Builder builder) {
            this.refuseBuilder = builder;
        }

        @Override
        public final void gotResult(int status, String desc, UserInfo userInfo) {
            GroupApprovalRefuseEvent refuseEvent;
            if (userInfo != null) {
                refuseBuilder.setFromUser(userInfo);
                refuseEvent = refuseBuilder.build();

                EventBus.getDefault().postSticky(refuseEvent);
            }
        }
    }
}
