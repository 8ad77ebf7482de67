/*
 * Callback delivering an integer code, a message and a data string.
 */
package com.tortevex.sherpa.listener;

/**
 * 结果监听
 */

public interface ResultListener {
    void onResult(int _code, String _msg, String _data);
}
