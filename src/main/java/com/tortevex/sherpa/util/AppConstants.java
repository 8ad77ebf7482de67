package com.tortevex.sherpa.util;

/**
 * Event names under the names the older screens use; each is the EventKeys event the newer
 * screens send or listen for in the same place.
 */
public class AppConstants {
    public static String EVENT_PET_ADDED = EventKeys.eventAdd;
    public static String UPDATE_INFO = EventKeys.eventRefreshPersonDate;
    public static String UPDATE_HEAD = EventKeys.eventUpdateHeadImg;
    public static String MESSAGE_UPDATE_MYLIKE = EventKeys.eventDelMyLike;
    public static String MESSAGE_UPDATE_DE = EventKeys.eventDelPost;
    public static String MESSAGE_SENDMESSAGE = EventKeys.eventDelComment;
    public static String PUBLISH_DYNAMIC_SUCCESS = EventKeys.eventAddPost;
    public static String TIMER_LIST_REFRESH = EventKeys.eventRefreshCalendar;
    public static String REFRESH_ACTION = EventKeys.eventRefreshCalendar;
    public static String POST_REMOVED = EventKeys.eventDelPost;
    public static String REFRESH_LIST = EventKeys.eventEdit;
}
