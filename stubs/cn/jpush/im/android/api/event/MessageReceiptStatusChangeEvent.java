// Stand-in for JMessage's MessageReceiptStatusChangeEvent: read receipts changed (messages here are
// sent without read receipts, so it is never posted).
package cn.jpush.im.android.api.event;

public class MessageReceiptStatusChangeEvent {
}
