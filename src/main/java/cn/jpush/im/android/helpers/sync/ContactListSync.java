/*
 * Turns a batch of contact-list change events into net sets of added and removed user ids and
 * group ids, then applies those sets to the local user cache and group table once refreshed info
 * comes back. collectEvents fills the instance fields and processEvents reads them, so both must
 * be called in that order on the same instance. In full-sync mode collectEvents only records which
 * list type to refetch, and processEvents starts the matching fetch task instead of applying
 * deltas. Except on the early return for an empty delta, processEvents ends by updating the
 * events' status through ConversationManager.
 */
package cn.jpush.im.android.helpers.sync;

import android.content.ContentValues;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImConfig;
import cn.jpush.im.android.conversation2.ConversationManager;
import cn.jpush.im.android.conversation2.GroupDao;
import cn.jpush.im.android.conversation2.UserInfoCache;
import cn.jpush.im.android.message.ProtocolMessage;
import cn.jpush.im.android.message2.FeatureChecker;
import cn.jpush.im.android.message2.JsonParser;
import cn.jpush.im.android.message2.Logger;
import cn.jpush.im.android.message2.UserInfoHelper;
import cn.jpush.im.android.tasks.AbstractTask;
import cn.jpush.im.android.tasks.GetBlackListTask;
import cn.jpush.im.android.tasks.GetBlockedGroupsTask;
import cn.jpush.im.android.tasks.GetFriendListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTaskMng;
import cn.jpush.im.android.tasks.GetNoDisturbListTask;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ContactListSync extends BaseSync {

    // XOR key of the encoded strings
    private static final int[] STRING_KEY = {71, 102, 48, 27, 44};

    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    private static final String tag = ContactListSync.class.getSimpleName();

    /**
     * Holds the type parsed from the conversation id in full sync, or the type of the last
     * non-skipped event otherwise; processEvents switches on it and acts only for the values 100
     * to 103.
     */
    private int listType;
    /**
     * Linked sets keep insertion order and drop duplicates; applyChange moves an id between a
     * removed set and its added set, so one id never sits in both sets of the same kind.
     */
    private final Set<Long> addedUids = new LinkedHashSet<Long>();
    private final Set<Long> removedUids = new LinkedHashSet<Long>();
    /**
     * Memo data keyed by uid, filled by extra-7 events and cleared per uid by extra-6 events; it
     * is handed to the user cache only when listType is 100.
     */
    private final Map<Long, JsonModels.ContactInfoEntity> contactInfos = new HashMap<Long, JsonModels.ContactInfoEntity>();
    private final Set<Long> addedGroupIds = new LinkedHashSet<Long>();
    private final Set<Long> removedGroupIds = new LinkedHashSet<Long>();

    /**
     * XORs each char with the key, cycling through the key by index modulo its length, and interns
     * the result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        // the first character is always processed, whatever the length
        do {
            chars[index] = (char) (chars[index] ^ STRING_KEY[index % STRING_KEY.length]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * The four event types 100 to 103 inclusive count as contact-list events; processEvents starts
     * a different fetch task for each of them.
     */
    static boolean isContactType(final int eventType) {
        return (100 <= eventType && eventType <= 103);
    }

    /**
     * Only type 103 is treated as a group list, so for extras 1 and 2 this picks the group sets
     * for type 103 and the user sets for every other type.
     */
    private static boolean isNotBlockedGroupType(final int type) {
        return (103 != type);
    }

    /**
     * The latest call wins for each id: for example, uid 7 added and then removed ends up only in
     * removedUids, and a later add would move it back to addedUids.
     */
    private void applyChange(final boolean isUser, final boolean isRemove, final List<Long> ids) {
        if (isUser && isRemove) {
            addedUids.removeAll(ids);
            removedUids.addAll(ids);
        } else if (isUser) {
            addedUids.addAll(ids);
            removedUids.removeAll(ids);
        } else if (isRemove) {
            addedGroupIds.removeAll(ids);
            removedGroupIds.addAll(ids);
        } else {
            addedGroupIds.addAll(ids);
            removedGroupIds.removeAll(ids);
        }
    }


    @Override
    protected final void collectEvents(String conversationId, List<ProtocolMessage.Event> events, int convType) {
        // 根据返回的事件生成最终状态，重置当前列表状态。
        if (fullSync) {
            Logger.v(tag, STRINGS[11]);
            if (conversationId != null) {
                try {
                    listType = Integer.parseInt(conversationId.split("")[1]);
                } catch (NumberFormatException e) {
                    Logger.e(tag, STRINGS[10]);
                }
            }
            return;
        } else {
            // Sorting by sequence in a TreeMap makes later changes override earlier ones in
            // applyChange; if two events share a sequence, only the one later in the list is kept.
            Map<Long, ProtocolMessage.Event> map = new TreeMap<Long, ProtocolMessage.Event>();
            for (ProtocolMessage.Event oldEvent : events) {
                map.put(oldEvent.getSequence(), oldEvent);
            }
            for (ProtocolMessage.Event event : map.values()) {
                // Events sent by the current user are skipped and do not change listType.
                if (JCoreInterface.getUid() == event.getFromUid()) {
                    Logger.dd(tag, STRINGS[4]);
                    continue;
                }
                Logger.v(tag, STRINGS[5] + event.getEventId() + STRINGS[7] + event.getCtime() + STRINGS[3] + event.getEventType()
                        + STRINGS[13] + event.getExtra() + STRINGS[1] + event.getDescription().asString()
                        + STRINGS[15] + event.getToUidList());
                List<Long> ids = event.getToUidList();
                // listType is overwritten by every event that is not skipped, so after the loop it
                // reflects only the last one.
                listType = event.getEventType();
                switch (event.getExtra()) {
                    case 1:
                        // Extra 1 is applied as a removal and extra 2 as an addition, to user or
                        // group sets depending on the list type.
                        applyChange(isNotBlockedGroupType(listType), true, ids);
                        break;
                    case 2:
                        applyChange(isNotBlockedGroupType(listType), false, ids);
                        break;
                    case 5:
                        applyChange(true, true, ids);
                        break;
                    case 6:
                        applyChange(true, false, ids);
                        // A re-add through extra 6 discards any memo cached earlier in this batch
                        // for those uids.
                        for (long uid : ids) {
                            contactInfos.remove(uid);
                        }
                        break;
                    case 7:
                        // Extra 7 files the uid as removed and merges memo fields: the non-null
                        // fields of the parsed entity overwrite the cached entity, or the parsed
                        // entity is stored whole when none is cached; only the first id of the
                        // list is used.
                        applyChange(true, true, ids);
                        long uid = ids.get(0);
                        JsonModels.ContactInfoEntity newEntity = JsonParser.parseJson(event.getDescription().asString(), JsonModels.ContactInfoEntity.class);
                        JsonModels.ContactInfoEntity cacheEntity = contactInfos.get(uid);
                        if (cacheEntity != null) {
                            if (newEntity.memo_name != null) {
                                cacheEntity.memo_name = newEntity.memo_name;
                            }
                            if (newEntity.memo_others != null) {
                                cacheEntity.memo_others = newEntity.memo_others;
                            }
                        } else {
                            contactInfos.put(uid, newEntity);
                        }
                        break;
                    case 31:
                        applyChange(true, true, ids);
                        break;
                    case 32:
                        applyChange(true, false, ids);
                        break;
                    case 33:
                        applyChange(false, true, ids);
                        break;
                    case 34:
                        applyChange(false, false, ids);
                        break;
                    case 35:
                        // Extras 35 and 36 only set a global flag to 1 or 0 and leave every id set
                        // unchanged.
                        ImConfig.setFlag(1);
                        break;
                    case 36:
                        ImConfig.setFlag(0);
                        break;
                    default: //just drop
                        break;
                }
            }
        }
        Logger.v(tag, STRINGS[8] + convType + STRINGS[6] + listType + STRINGS[14] + removedUids
                + STRINGS[2] + addedUids + STRINGS[0] + removedGroupIds + STRINGS[12] + addedGroupIds + STRINGS[9]);
    }

    @Override
    protected final void processEvents(final List<ProtocolMessage.Event> events, final BasicCallback callback) {
        AbstractTask task;
        // Full sync starts one fetch task chosen by listType and reports success at once without
        // waiting for it; a listType outside 100 to 103 starts nothing.
        if (fullSync) {
            Logger.v(tag, STRINGS[19] + listType);
            switch (listType) {
                case 100:
                    task = new GetFriendListTask(null, false);
                    task.execute();
                    break;
                case 101:
                    task = new GetBlackListTask(null, false);
                    task.execute();
                    break;
                case 102:
                    task = new GetNoDisturbListTask(false);
                    task.execute();
                    break;
                case 103:
                    task = new GetBlockedGroupsTask(null, false);
                    task.execute();
                    break;
            }
            FeatureChecker.invokeCallback(callback, 0, STRINGS[18]);
        } else {
            // Combines every touched user id, removed ones first, into the list to refresh; the
            // group ids are combined the same way.
            List<Long> ids = new ArrayList<Long>(removedUids);
            ids.addAll(addedUids);
            List<Long> groupIds = new ArrayList<Long>(removedGroupIds);
            groupIds.addAll(addedGroupIds);
            // With no net change it reports success and returns before updateEventStatus is
            // reached.
            if (ids.isEmpty() && groupIds.isEmpty()) {
                FeatureChecker.invokeCallback(callback, 0, STRINGS[18]);
                return;
            }
            // When there are user ids, group changes are applied only inside this user-info
            // callback; the group-info fetch runs only when no user id changed.
            if (!ids.isEmpty()) {
                UserInfoHelper.refreshUserInfos(ids, new UserInfoHelper.Callback() {
                    @Override
                    public void gotResult(int status, String desc, List<String> objects) {
                        // Deltas are applied only on status 0; for lists 101 and 102 the removed
                        // uids get true and the added uids get false.
                        if (status == 0) {
                            ContentValues values = new ContentValues();
                            switch (listType) {
                                case 100:
                                    UserInfoCache.getInstance().cacheContactInfos(contactInfos);
                                    UserInfoCache.getInstance().setFriends(addedUids);
                                    break;
                                case 101:
                                    UserInfoCache.getInstance().setBlacklisted(removedUids, true);
                                    UserInfoCache.getInstance().setBlacklisted(addedUids, false);
                                    break;
                                case 102:
                                    UserInfoCache.getInstance().setNoDisturb(removedUids, true);
                                    UserInfoCache.getInstance().setNoDisturb(addedUids, false);
                                    // One ContentValues is reused: the column is set to 1 for the
                                    // removed group ids, then overwritten with 0 for the added
                                    // ones.
                                    values.put(STRINGS[16], 1);
                                    GroupDao.updateGroups(removedGroupIds, values);
                                    values.put(STRINGS[16], 0);
                                    GroupDao.updateGroups(addedGroupIds, values);
                                    break;
                                case 103:
                                    values.put(STRINGS[17], 1);
                                    GroupDao.updateGroups(removedGroupIds, values);
                                    values.put(STRINGS[17], 0);
                                    GroupDao.updateGroups(addedGroupIds, values);
                                    break;
                            }
                        }
                        // The caller receives the refresh status and description even when it
                        // failed and nothing was applied.
                        FeatureChecker.invokeCallback(callback, status, desc);
                    }
                });
            } else if (!groupIds.isEmpty()) {
                // Each group id is wrapped in an entity with a null second argument for the batch
                // fetch; the linked map keeps removed ids before added ones.
                Map<Long, GetGroupInfoListTaskMng.GroupEntity> groupEntities = new LinkedHashMap<Long, GetGroupInfoListTaskMng.GroupEntity>();
                for (long groupId : groupIds) {
                    groupEntities.put(groupId, new GetGroupInfoListTaskMng.GroupEntity(groupId, null));
                }
                new GetGroupInfoListTask(ImConfig.getContext(), groupEntities, new GetGroupInfoListTask.GetGroupInfoInBatchCallback() {
                    @Override
                    public void gotResult(int status, String desc, Map<Long, GetGroupInfoListTaskMng.GroupEntity> groupEntityMap) {
                        if (status == 0) {
                            ContentValues values = new ContentValues();
                            // Applies the same listType switch as the user-info branch once the
                            // group info has been fetched.
                            switch (listType) {
                                case 100:
                                    UserInfoCache.getInstance().cacheContactInfos(contactInfos);
                                    UserInfoCache.getInstance().setFriends(addedUids);
                                    break;
                                case 101:
                                    UserInfoCache.getInstance().setBlacklisted(removedUids, true);
                                    UserInfoCache.getInstance().setBlacklisted(addedUids, false);
                                    break;
                                case 102:
                                    UserInfoCache.getInstance().setNoDisturb(removedUids, true);
                                    UserInfoCache.getInstance().setNoDisturb(addedUids, false);
                                    values.put(STRINGS[16], 1);
                                    GroupDao.updateGroups(removedGroupIds, values);
                                    values.put(STRINGS[16], 0);
                                    GroupDao.updateGroups(addedGroupIds, values);
                                    break;
                                case 103:
                                    values.put(STRINGS[17], 1);
                                    GroupDao.updateGroups(removedGroupIds, values);
                                    values.put(STRINGS[17], 0);
                                    GroupDao.updateGroups(addedGroupIds, values);
                                    break;
                            }
                        }
                        FeatureChecker.invokeCallback(callback, status, desc);
                    }
                }, false).execute();
            }
        }
        // Runs right after the tasks or fetches are started, without waiting for their callbacks.
        ConversationManager.getInstance().updateEventStatus(0, events);
    }
}
