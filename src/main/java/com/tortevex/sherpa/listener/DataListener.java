/*
 * Callback carrying six string arguments followed by a message string.
 */
package com.tortevex.sherpa.listener;

/**
 * 数据监听
 */

public interface DataListener {
    void onData(String _arg1, String _arg2, String _arg3, String _arg4, String _arg5, String _arg6, String _mgs);
}
