package com.tortevex.sherpa.listener;

/**
 * NoticeDetailsUtils hands a loaded reminder's fields to this, all as Strings.
 */
public interface TaskDetailListener {
    void onTaskDetailLoaded(String taskId, String remark, String type, String userId, String petId,
                            String timing, String beforeType, String qztiming, String cycleNums,
                            String cycleUnit, String label, String icon, String petHeadFileUrl,
                            String petName, String labelId);
}
