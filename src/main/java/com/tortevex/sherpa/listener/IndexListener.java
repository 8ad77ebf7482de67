/*
 * Callback reporting a single integer position to its receiver.
 */
package com.tortevex.sherpa.listener;

/**
 * 索引监听
 */

public interface IndexListener {
    void onIndex(int position);
}
