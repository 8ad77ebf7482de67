/*
 * Click callback giving the item view, its parent, position and view id.
 */
package com.tortevex.sherpa.listener;

import android.view.View;

/**
 * 点击监听
 */
public interface ClickListener {
    void onClick(View item, View parent, int position, int viewId);
}
