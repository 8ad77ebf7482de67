// Stand-in for JMessage's DeviceInfo: the other devices a login reports (the in-memory service has none).
package cn.jpush.im.android.api.model;

public class DeviceInfo {
}
