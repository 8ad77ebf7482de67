package com.tortevex.sherpa.listener;

/**
 * 状态监听
 */
public interface StatusListener {
    /**
     * Parameters are positional only; callers and implementers must keep the same order.
     */
    void onStatus(int arg1, String arg2, String arg3, int arg4, int arg5, int arg6);
}
