// Stand-in for JMessage's GetAvatarBitmapCallback: a result code, its message and the avatar.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {
    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatar);
}
