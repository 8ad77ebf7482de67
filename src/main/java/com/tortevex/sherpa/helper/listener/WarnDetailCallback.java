package com.tortevex.sherpa.helper.listener;

/**
 * WarnDetalisUtils hands a loaded reminder's fields to this, all as Strings.
 */
public interface WarnDetailCallback {
    void onDetailsLoaded(String taskId, String remark, String type, String userId, String petId,
                         String timing, String beforeType, String qztiming, String cycleNums,
                         String cycleUnit, String label, String icon, String petHeadFileUrl,
                         String petName, String labelId);
}
