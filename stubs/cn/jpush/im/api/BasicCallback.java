// Stand-in for JMessage's BasicCallback: the result code (0 = success) and message of a call.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
