/*
 * Shows a web page from the "url" extra in a WebView, with a title chosen from the "type" extra.
 * For the "idea" and "privacy" types, the title then follows the page title reported through
 * WebViewUtils. The back key and the toolbar home button both step back through the web history
 * before leaving the screen. The WebView is torn down in onDestroy.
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
import com.tortevex.sherpa.util.WebViewUtils;

public class QuestionDetailsActivity extends BaseActivity implements WebViewUtils.OnTitleChangeListener {

    @Override
    public int getLayoutID() {
        return R.layout.activity_question_details;
    }

    private String url;
    private WebViewUtils webViewUtils;
    private String type;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.webView)
    WebView webView;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initToolBar(toolbar, "");
        url = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        // type must not be null. Any value other than these three leaves the title text unset.
        if (type.equals("help")) {
            titleTxt.setText("问题解答");
        } else if (type.equals("idea")) {
            titleTxt.setText("用户协议");
        } else if (type.equals("privacy")) {
            titleTxt.setText("隐私政策");
        }
        // The title listener is registered and the WebView set up before loadUrl.
        webViewUtils = new WebViewUtils(context);
        webViewUtils.setOnTitleChangeListener(this);
        webViewUtils.initWebView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The WebView is released through WebViewUtils after the base class's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webViewUtils.destroyWebView(webView);
    }

    /**
     * The back key is always consumed. It steps back in web history when possible and otherwise
     * leaves the screen, the same as goBackOrExit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * For "help", the fixed title set in initAllMembersView stays.
     */
    @Override
    public void onTitleChanged(String title) {
        if (type.equals("idea") || type.equals("privacy")) {
            titleTxt.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                goBackOrExit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            onBackPressed();
        }
    }

}
