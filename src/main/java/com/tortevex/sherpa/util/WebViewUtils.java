/*
 * initWebView attaches a client and a chrome client. Every title the chrome client receives goes
 * to both listeners that are set at that moment. The listeners are read at each title, so they can
 * be set before or after initWebView. destroyWebView is the last call for a view.
 */
package com.tortevex.sherpa.util;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView that keeps links inside it and reports page titles, and releases it.
 */
public class WebViewUtils {
    private Context context;
    private TitleListener titleListener;
    private OnTitleChangeListener onTitleChangeListener;

    /**
     * Two listener types receive the same title; either, both or neither may be set.
     */
    public interface TitleListener {
        void onWebTitle(String title);
    }

    public interface OnTitleChangeListener {
        void onTitleChanged(String title);
    }

    public WebViewUtils(Context context) {
        this.context = context;
    }

    public void setTitleListener(TitleListener listener) {
        this.titleListener = listener;
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        this.onTitleChangeListener = listener;
    }

    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are on, and the page is fitted to the view's width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same view, and returning true stops the system from
                // handling it.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null listener is skipped.
                if (titleListener != null) {
                    titleListener.onWebTitle(title);
                }
                if (onTitleChangeListener != null) {
                    onTitleChangeListener.onTitleChanged(title);
                }
            }
        });
    }

    public void destroyWebView(WebView webView) {
        // A null view is ignored.
        if (webView == null) {
            return;
        }
        // The view is detached from its parent before being destroyed. Don't use it after this
        // call.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
