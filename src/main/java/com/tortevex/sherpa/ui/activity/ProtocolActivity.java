/*
 * initAllMembersView picks the title, lets WebViewUtils set up the WebView, and only then loads
 * the "url" extra, so the setup applies to the first page. The hardware back key and the toolbar's
 * home button both step back through the page history first. They leave the screen only when there
 * is no earlier page. onDestroy hands the WebView to WebViewUtils to tear down.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.base.BaseActivity;
import com.tortevex.sherpa.util.WebViewUtils;

/**
 * Shows the user agreement or the privacy policy page given by the "url" extra. The "type" extra
 * picks the title: "privacy" for the privacy policy, anything else for the user agreement.
 */
public class ProtocolActivity extends BaseActivity {

    private WebView webView;
    private WebViewUtils webViewUtils;

    @Override
    public int getLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbars);
        TextView titleTxt = findViewById(R.id.title_txt);
        webView = findViewById(R.id.web);
        initToolBar(toolbar, "");

        // A missing "type" also gives the agreement title, since "privacy".equals(null) is false.
        titleTxt.setText("privacy".equals(getExtra("type")) ? R.string.privacy : R.string.sherpa_use_agrervent);

        webViewUtils = new WebViewUtils(context);
        webViewUtils.initWebView(webView);
        webView.loadUrl(getExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy. webViewUtils is set in initAllMembersView, so it is
        // expected to be non-null here.
        webViewUtils.destroyWebView(webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the user followed links inside the page, back returns to the earlier page. Only when
        // there is none does the activity handle back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow works like the back key: it goes back within the page first and
        // leaves only when there is no earlier page.
        if (item.getItemId() == android.R.id.home && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
