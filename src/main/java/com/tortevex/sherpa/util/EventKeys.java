/*
 * Names the string keys that components pass to EventBus2.dispatch and listen for, gathering the
 * app-wide event names in one place. Sender and receiver must use the same constant, and two
 * constants sharing a value could not be told apart on the bus.
 */
package com.tortevex.sherpa.util;

public class EventKeys {
    /**
     * Dispatched by AuthCodeRequester with payload 0 after a phone code is sent and the server
     * returned isReged, which is already stored in MyApplication by then.
     */
    public static String eventBindPhone = "bindPhone"; // 手机号绑定
    /**
     * Email counterpart of eventBindPhone, dispatched by requestAuthEmailCode under the same
     * conditions.
     */
    public static String eventBindEmail = "bindEmail"; // 邮箱绑定
    public static String eventRefreshCalendar = "refreshCalendar"; // 刷新日历
    public static String eventChangeHardwareInfo = "changeHardwareInfo"; // 硬件信息发生变化
    /**
     * Dispatched by LocationHelper with payload 0 after each fix with error code 0, once latitude
     * and longitude are committed to preferences, so listeners can read them right away.
     */
    public static String eventGetMyLocation = "getMyLocation"; // 获取位置信息
    public static String eventCloseMain = "closeMain"; // 关闭主界面
    public static String eventNotifyFacilityRail = "NOTIFY_FACILITY_RAIL"; // 警戒范围
    public static String eventCleanMgjNotify = "cleanMGJNotify"; // 清除新消息标识
    public static String eventNotifyPetFriendsThumbsup = "NOTIFY_PET_FRIENDS_THUMBSUP"; // 点赞结果
    public static String eventNotifyTermUpSucc = "NOTIFY_TERM_UP_SUCC";
    public static String eventOutOffFence = "outOffFence"; // 超出范围
    public static String eventLowElectric = "low_electric"; // 低电提醒
    public static String eventNotifyGreen = "NOTIFY_GREEN";
    public static String eventAttentionTopic = "AttentionTopic"; // 关注话题
    public static String eventDel = "del"; // 删除动态
    public static String eventEdit = "edit"; // 编辑动态
    public static String eventAdd = "add"; // 添加动态
    public static String eventSortPet = "sortPet";
    public static String eventMyLike = "myLike"; // 我的点赞
    public static String eventCancelLike = "cancelLike"; // 取消点赞
    public static String eventAuthorization = "authorization"; // 授权
    public static String eventElectricity = "electricity";
    public static String eventDelPost = "delPost";  // 删除pet帖子
    public static String eventAddFood = "addFood";  // 添加食谱
    public static String eventAddPost = "addPost";  // 发帖子
    public static String eventAllowControlFacility = "allowControlFacility"; // 允许控制设备
    public static String eventCancelControlFacility = "cancelControlFacility"; // 取消控制设备
    public static String eventMgjNotify = "mgjNotify"; // 猫狗圈通知
    public static String eventDelMyLike = "delMyLike";  // 猫狗圈删除点赞
    public static String eventLocationFail = "locationFail"; // 定位失败
    public static String eventLocationSuccess = "locationSuccess"; //定位成功
    public static String eventUpdateHeadImg = "updateHeadImg"; // 更新头像
    public static String eventCharge = "charge";
    public static String eventCancelCharge = "cancelCharge";
    public static String eventShareFinish = "shareFinish";
    public static String eventRefreshDialog = "refreshDialog";
    public static String eventDismissDialog = "dimissDialog";
    public static String eventDelComment = "delComment";
    public static String eventRefreshChat = "refreshChat"; // 刷新聊天列表
    public static String eventRefreshPersonDate = "refreshPersonDate"; // 刷新个人信息
}
