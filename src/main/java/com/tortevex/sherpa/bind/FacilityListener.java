package com.tortevex.sherpa.bind;

/**
 * Called from PushReceiver; any id argument may be null when the push extras lack it or are not
 * JSON.
 */
public interface FacilityListener {
    /**
     * 设备绑定
     * @param petId
     * @param termId
     */
    void onBind(String petId, String termId);

    /**
     * 设备解绑
     */
    void onUnbind();

    /**
     * 录音完成
     * @param petId
     * @param termId
     * @param recordId
     * @param recordUlr
     */
    void onRecordFinished(String petId, String termId, String recordId, String recordUlr);
}
