/*
 * Shows a web page in a WebView and sets the toolbar title according to the "web" extra. For "use"
 * and "web" it loads the "url" extra and sets a fixed title string. For "idea" it asks the server
 * for an about-app record and loads its getZcxyUrl value, and the page title then reaches the
 * toolbar through onWebTitle. The back key and the toolbar home button step back through the
 * WebView history before leaving the activity, and onDestroy passes the WebView to WebViewUtils
 * for teardown.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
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
import com.tortevex.sherpa.util.Logger;
import com.tortevex.sherpa.util.WebViewUtils;

public class WebActivity extends BaseActivity implements WebViewUtils.TitleListener {

    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.toolbars)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * Both values come from intent extras in initAllMembersView. webType chooses the branch there
     * and is read again in onWebTitle.
     */
    String url;
    String webType;

    WebViewUtils webViewUtils;

    /**
     * Runs asynchronously, and the WebView loads the returned URL only in onSuccees. If the
     * request does not succeed, this method loads nothing.
     */
    private void loadAboutWeb() {
        RetrofitFactory.getInstence().API()
                .aboutWe("ANRD")
                .compose(setThread())
                .subscribe(new BaseObserver<AboutAppBean.ResultBean>(context) {
                    @Override
                    protected void onSuccees(BaseEntity<AboutAppBean.ResultBean> t) throws Exception {
                        AboutAppBean.ResultBean resultBean = t.getResult();
                        webView.loadUrl(resultBean.getZcxyUrl());

                    }
                });
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);

        initToolBar(toolbar, "");
        webType = getExtra("web");
        url = getExtra("url");
        Logger.info("url====" + url);

        // Registers this activity as the receiver of page titles, which arrive through onWebTitle.
        webViewUtils = new WebViewUtils(context);
        webViewUtils.setTitleListener(this);
        webViewUtils.initWebView(webView);

        // webType must not be null here. A value that matches none of the three cases loads no
        // page.
        if (webType.equals("use")) {
            titleTxt.setText(R.string.sherpa_use_agrervent);
            webView.loadUrl(url);
        } else if (webType.equals("idea")) {
            loadAboutWeb();

        } else if (webType.equals("web")) {
            webView.loadUrl(url);
            titleTxt.setText(R.string.imoe_star);
        }

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_web_view;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onWebTitle(String title) {
        // Only the "idea" page takes its title from the loaded document. The other cases keep the
        // string resource set at startup.
        if (webType.equals("idea")) {
            titleTxt.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webViewUtils.destroyWebView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches, so the default key handling never runs for
        // it. When there is no history, onBackPressed leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();//返回上一个页面
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow follows the same rule as the back key: go back in history if
            // possible, otherwise leave.
            case android.R.id.home:
                goBackOrFinish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBackOrFinish() {
        if (webView.canGoBack())
            webView.goBack(); // goBack()表示返回webView的上一页面
        else
            onBackPressed();
    }

}
