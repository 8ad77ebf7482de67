/*
 * Callback reporting a position, object id, action and three integer counts.
 */
package com.tortevex.sherpa.listener;

/**
 * 状态监听
 */
public interface StatusListener {
    void onStatus(int position, String objId, String action, int thumbsupNums, int thumbsupTimes, int activeFraction);
}
