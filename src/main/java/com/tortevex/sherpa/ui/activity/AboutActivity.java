/*
 * Shows the about screen: the local version name, the company and phone number from the server,
 * and rows that dial, open feedback and privacy pages, open an update link, copy text, or open a
 * website or social profile. initAllMembersView binds the views, makes the activity the click
 * listener for every row, reads the local version code and then calls fetchAboutInfo.
 * fetchAboutInfo fills aboutInfo, phone and remoteVersion, which onClick checks before most
 * actions, so taps on those rows do nothing until the reply arrives. Comparing localVersion with
 * remoteVersion decides both the version label and whether the version rows open a download link.
 */
package com.tortevex.sherpa.ui.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.biz.bean.AboutAppBean;
import com.tortevex.sherpa.config.http.BaseEntity;
import com.tortevex.sherpa.config.http.BaseObserver;
import com.tortevex.sherpa.config.http.RetrofitFactory;
import com.tortevex.sherpa.config.http.util.NetworkUtils;
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.NumberParser;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;//公司名称
    @BindView(R.id.tv_version_)
    TextView tv_version_;//新版本
    @BindView(R.id.ll_version)
    AutoLinearLayout ll_version;//版本更新
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_phone)
    AutoLinearLayout llPhone;
    @BindView(R.id.ll_privacy)
    AutoLinearLayout llPrivacy;
    @BindView(R.id.ll_leaveWord)
    AutoLinearLayout llLeaveWord;
    @BindView(R.id.ll_publish)
    AutoLinearLayout llPublish;
    @BindView(R.id.ll_web)
    AutoLinearLayout llWeb;
    @BindView(R.id.ll_wb)
    AutoLinearLayout llWb;
    /**
     * Null until fetchAboutInfo succeeds; every onClick branch that reads a URL from it checks for
     * null first.
     */
    private AboutAppBean.ResultBean aboutInfo;
    /**
     * Comes from NumberParser.getVersionCode in initAllMembersView; remoteVersion keeps the int
     * default 0 until the server replies.
     */
    private int localVersion;
    private int remoteVersion;
    private String phone;
    /**
     * Package name passed to isAppInstalled to choose between launching the installed app's
     * profile screen and opening the profile URL.
     */
    private String weiboPackage = "com.sina.weibo";

    @Override
    public int getLayoutID() {
        return 2131492894;
    }

    /**
     * Only onSuccees is overridden, so any other outcome is left to BaseObserver and leaves
     * aboutInfo, phone and remoteVersion unset.
     */
    private void fetchAboutInfo() {
        RetrofitFactory.getInstence().API()
                .aboutWe("ANRD")
                .compose(setThread())
                .subscribe(new BaseObserver<AboutAppBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<AboutAppBean.ResultBean> t) throws Exception {
                        aboutInfo = t.getResult();
                        tvPhone.setText(t.getResult().getTel());
                        tv_name.setText(t.getResult().getCompany());
                        phone = t.getResult().getTel();
                        remoteVersion = t.getResult().getNewVersion();
                        // Example: localVersion 5 and remoteVersion 7 take this branch, which
                        // recolors the label and switches its text. Equal values or a lower remote
                        // version take the else branch.
                        if(localVersion < remoteVersion){
                            //此时有新版本
                            tv_version_.setTextColor(getResources().getColor(2131099697));
                            tv_version_.setText(2131690389);
                        }else{
                            tv_version_.setText(2131689984);
                        }

                    }
                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Must run before any @BindView field is touched; it fills them through
        // AboutActivity_ViewBinding.
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        titleTxt.setText(2131689506);
        llPhone.setOnClickListener(this);
        llLeaveWord.setOnClickListener(this);
        llPrivacy.setOnClickListener(this);
        tv_version_.setOnClickListener(this);
        llWeb.setOnClickListener(this);
        llPublish.setOnClickListener(this);
        llWb.setOnClickListener(this);
        ll_version.setOnClickListener(this);

        String version = NumberParser.getVersionName(context);
        tvVersion.setText(getString(R.string.app_name) + " " + version);
        // Read before fetchAboutInfo starts, so the comparison in onSuccees always has the local
        // code.
        localVersion = NumberParser.getVersionCode(context);

        fetchAboutInfo();
    }
    /**
     * Builds a cancelable dialog whose copy row puts the text of the dialog's own text view on the
     * clipboard, not the text of the screen's tvPhone field.
     */
    private void showCopyDialog(){
        final Dialog dialog=new Dialog(context, 2131755549);
        AutoLinearLayout inflate = (AutoLinearLayout) LayoutInflater.from(context).inflate(2131493094, null);
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        AutoRelativeLayout copyAddress=(AutoRelativeLayout) inflate.findViewById(R.id.rl_copy);
        TextView cancelBn=(TextView)inflate.findViewById(R.id.cancel_bn);
        final TextView tv_phone=(TextView)inflate.findViewById(2131297235);

        cancelBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        copyAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                String readyCopyText = tv_phone.getText().toString();
                cmb.setText(readyCopyText);
                toast(2131689704);
            }
        });
        // The window width is set from the display metrics after setContentView and before show,
        // so the dialog spans the full screen width.
        Window win = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams contentViewLayoutParams = win.getAttributes();
        contentViewLayoutParams.width = dm.widthPixels;
        win.setAttributes(contentViewLayoutParams);
        win.setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_phone://拨打电话
                // phone stays null until the server reply, so a tap before then does nothing.
                if(phone!=null){
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.ll_leaveWord://意见反馈
                if(aboutInfo != null) {
                    Intent intent = new Intent(context, ProtocolActivity.class);
                    intent.putExtra("url", aboutInfo.getYhxyUrl());
                    intent.putExtra("type", "idea");
                    startActivity(intent);
                }
                break;
            case R.id.ll_privacy://隐私政策
                if(aboutInfo != null) {
                    Intent intent = new Intent(context, ProtocolActivity.class);
                    intent.putExtra("url", aboutInfo.getYsxyUrl());
                    intent.putExtra("type", "privacy");
                    startActivity(intent);
                }
                break;
            // The row and the label share one check; the download URL opens only when the server
            // reports a higher version code than the installed one.
            case R.id.ll_version://当前版本
            case R.id.tv_version_:
                Logger.info("aboutVersion===" + localVersion);
                if (aboutInfo != null && localVersion < remoteVersion) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(aboutInfo.getNewVersionUrl()));
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
                break;
            case R.id.ll_publish:
                showCopyDialog();
                break;
            case R.id.ll_web://官网
                // When offline, only a toast is shown; when online, the page opens only if
                // aboutInfo and its web URL are both present.
                if(!NetworkUtils.isConnected()){
                    toast(2131690054);
                }else if(aboutInfo != null&&aboutInfo.getWeb()!=null) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(aboutInfo.getWeb()));    //web address
                    intent.setAction("android.intent.action.VIEW");
                    startActivity(intent);
                }
                break;
            case R.id.ll_wb://微博
                // If the package in weiboPackage is installed, its profile activity is started
                // directly with the uid from getWbid. Otherwise the getWb URL is opened with
                // ACTION_VIEW.
                if(!NetworkUtils.isConnected()){
                    toast(getResources().getString(2131690054));
                }else if(aboutInfo != null&&aboutInfo.getWb()!=null) {
                    //安装有微博
                    if (NumberParser.isAppInstalled(context,weiboPackage)) {
                        //调转到指定用户的详细信息
                        Intent intent = new Intent();
                        ComponentName cn = new ComponentName("com.sina.weibo", "com.sina.weibo.page.ProfileInfoActivity");
                        intent.setComponent(cn);
                        intent.putExtra("uid", aboutInfo.getWbid());
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(aboutInfo.getWb());    //web address
                        Intent in = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(in);
                    }
                }
                break;
        }
    }
}
