package com.tortevex.sherpa.bind;

/**
 * EventBus2.dispatch calls this on every registered listener.
 */
public interface EventListener {
    /**
     * 通知所有页面
     * @param action
     * @param code
     */
    void notifyAllActivity(String action, int code);
}
