// Stand-in for JMessage's VideoContent: a video message body (the video file and its name).
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class VideoContent extends MessageContent {
    private final String localPath, fileName;

    public VideoContent(String localPath, String fileName) {
        this.localPath = localPath;
        this.fileName = fileName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.video;
    }
}
