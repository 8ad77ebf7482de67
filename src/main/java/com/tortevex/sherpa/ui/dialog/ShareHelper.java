/*
 * Shows a share sheet with WeChat timeline, WeChat chat and Weibo rows. showShareDialog stores the
 * image file that the share builders read, so it has to be called before any share runs. The
 * WeChat path sends a web page message with a 150 by 150 thumbnail. The Weibo path first checks
 * that the app package is installed, then installs the SDK, creates and registers the static
 * shareHandler, and sends a text-plus-image message. Every row dismisses the sheet after its share
 * attempt.
 */
package com.tortevex.sherpa.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.listener.KeyConstants;
import com.tortevex.sherpa.util.NumberParser;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class ShareHelper  {
    private Activity activity;
    private LinearLayout wechatTimelineLayout;
    private LinearLayout wechatFriendLayout;
    private LinearLayout weiboLayout;
    /**
     * Set by each showShareDialog call; when the file does not exist, both share paths fall back
     * to the app logo.
     */
    private File imageFile;
    private String weiboPackage =  "com.sina.weibo";
    /**
     * Replaced by initWeiboSdk on every Weibo tap; it is public and static, so other classes can
     * reach the current handler.
     */
    public static WbShareHandler shareHandler;
    public ShareHelper(Activity activity) {
        this.activity = activity;
    }
    public interface ShareListener {

    }
    public static void setShareListener(ShareListener shareListener) {

    }
    /**
     * 创建图片消息对象。
     * @param context 应用程序上下文。
     * @return 图片消息对象。
     */
    private ImageObject buildImageObject(Context context) {
        ImageObject imageObject = new ImageObject();
        Bitmap bitmap;
        // Assumes imageFile has been set; a file that is missing on disk gives the logo bitmap
        // instead.
        if (imageFile.exists()) {
            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        }
        imageObject.setImageObject(bitmap);
        return imageObject;
    }
    /**
     * 创建文本消息对象。
     * @return 文本消息对象。
     */
    private TextObject buildTextObject(String title, String text, String url) {
        // Carries the title, the body text and the link that the Weibo message opens.
        TextObject textObject = new TextObject();
        textObject.text = text;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }
    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void shareToWeibo(String title, String text, String url) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        weiboMessage.textObject = buildTextObject(title, text, url);
        weiboMessage.imageObject = buildImageObject(activity);

        // Relies on shareHandler being set, which the Weibo click handler ensures by calling
        // initWeiboSdk just before this method.
        shareHandler.shareMessage(weiboMessage, false);
    }
    private void initWeiboSdk() {
        // Installs the SDK with an AuthInfo built from the app key, the redirect URL and the scope
        // constant, then creates and registers a new handler on each call.
        WbSdk.install(activity,new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", KeyConstants.SCOPE));
        shareHandler = new WbShareHandler(activity);
        shareHandler.registerApp();
    }
    /**
     * 微信分享
     * @param url url.
     * @param flag SendMessageToWX.Req.WXSceneSession or SendMessageToWX.Req.WXSceneTimeline.
     */
    private void shareToWeChat(String url, int flag, String title, String text) {
        final String appId = "YOUR_WECHAT_APP_ID";
        // The API is created and the app id registered on every share. Without WeChat installed,
        // only a toast is shown and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.no_support_wechat, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPageObject);
        msg.title = title;
        msg.description = text;
        try {
            Bitmap bmp;
            if (imageFile.exists()) {
                bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            } else {
                bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo);
            }
            // The image is scaled to exactly 150 by 150 whatever its shape, and the full-size
            // bitmap is recycled afterwards. If decoding yields null, the catch block leaves the
            // message without a thumbnail and the request is still sent.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            msg.setThumbImage(thumbBmp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so requests made in
        // different milliseconds get distinct ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Any flag other than WXSceneSession is sent as a timeline share.
        req.scene = flag == SendMessageToWX.Req.WXSceneSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }



    /**
     * 展示分享弹出框
     */
    public  void showShareDialog(String title, String text, String url, String fileName, File imageFile) {
        // Stored before any handler can fire, because both share paths read this field.
        this.imageFile = imageFile;
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        dialog.setContentView(layout);
        wechatTimelineLayout = layout.findViewById(R.id.wechatTimelineLayout);
        wechatFriendLayout = layout.findViewById(R.id.wechatFriendLayout);
        weiboLayout = layout.findViewById(R.id.weiboLayout);

        wechatTimelineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(url, SendMessageToWX.Req.WXSceneTimeline, title, text);
                dialog.dismiss();
            }
        });

        wechatFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(url, SendMessageToWX.Req.WXSceneSession, title, text);
                dialog.dismiss();
            }
        });

        weiboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the Weibo package is missing, a toast is shown and nothing is shared; the
                // dialog is dismissed in both cases.
                if (NumberParser.isAppInstalled(activity, weiboPackage)) {
                    initWeiboSdk();
                    shareToWeibo(title, text, url);
                } else {
                    Toast.makeText(activity, R.string.no_support_wechat, Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Same sizing as BottomDialog.showBottomDialog: full display width and bottom gravity.
        // There is no finishing-activity check here.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置内容区域充满手机屏幕宽度
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
        // 设置显示在窗体的底端
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
