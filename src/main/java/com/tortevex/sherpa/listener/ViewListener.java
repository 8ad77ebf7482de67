/*
 * Callback that hands a single View to its receiver.
 */
package com.tortevex.sherpa.listener;

import android.view.View;

/**
 * 布局监听
 */
public interface ViewListener {
    void onView(View _view);
}
