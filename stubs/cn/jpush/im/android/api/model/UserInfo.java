// Stand-in for JMessage's UserInfo: an IM user's name, nickname and avatar.
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public class UserInfo {
    /**
     * Only nickname is kept here, while JMessage's Field names more profile fields, such as gender
     * and signature.
     */
    public enum Field {nickname}

    private final String userName;
    private String nickname = "";
    private String notename = "";
    private String avatarPath;

    UserInfo(String userName) {
        this.userName = userName;
    }

    UserInfo copy() {
        UserInfo copy = new UserInfo(userName);
        copy.nickname = nickname;
        copy.notename = notename;
        copy.avatarPath = avatarPath;
        return copy;
    }

    void update(Field field, UserInfo from) {
        if (field == Field.nickname) nickname = from.nickname;
    }

    void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return LocalImServer.APP_KEY;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNotename() {
        return notename;
    }

    /** The avatar's id (here its file path), or null when the user has none. */
    public String getAvatar() {
        return avatarPath;
    }

    public File getAvatarFile() {
        return avatarPath == null ? null : new File(avatarPath);
    }

    /**
     * Decodes the avatar from its local file rather than downloading it as JMessage does, so a
     * missing or unreadable file gives 871311.
     */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        final String path = avatarPath;
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
            if (bitmap == null) callback.gotResult(871311, "User avatar not specified. download avatar failed.", null);
            else callback.gotResult(0, "Success", bitmap);
        });
    }
}
