// Stand-in for JMessage's Message: one user's copy of a message in a one-to-one conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final UserInfo from;
    private final UserInfo target;
    private final MessageContent content;
    private final MessageDirect direct;
    private final long createTime;
    private transient BasicCallback onSendComplete;

    /** target is the other user of the owner's conversation: the receiver for a sent copy, the sender for a received one. */
    Message(UserInfo from, UserInfo target, MessageContent content, MessageDirect direct, long createTime) {
        this.from = from;
        this.target = target;
        this.content = content;
        this.direct = direct;
        this.createTime = createTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public UserInfo getFromUser() {
        return from;
    }

    public Object getTargetInfo() {
        return target;
    }

    public ConversationType getTargetType() {
        return ConversationType.single;
    }

    /** Messages go out without read receipts, so no receiver is ever waited for. */
    public int getUnreceiptCnt() {
        return 0;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendComplete;
    }
}
