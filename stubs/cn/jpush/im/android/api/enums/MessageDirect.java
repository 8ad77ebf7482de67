// Stand-in for JMessage's MessageDirect: whether the owner of a message sent or received it.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {send, receive}
