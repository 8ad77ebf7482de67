// Stand-in for JMessage's ConversationType: single (one-to-one) chats are the only kind kept here.
package cn.jpush.im.android.api.enums;

public enum ConversationType {single}
