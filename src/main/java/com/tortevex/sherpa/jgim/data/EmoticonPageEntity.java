package com.tortevex.sherpa.jgim.data;

import java.util.List;

/**
 * One page of an emoticon keyboard: its emoticons (null entries are empty slots) and whether the
 * page ends with a delete button.
 */
public class EmoticonPageEntity {
    private List<EmoticonEntity> emoticonList;
    private boolean delBtn;

    public EmoticonPageEntity(List<EmoticonEntity> emoticonList, boolean delBtn) {
        this.emoticonList = emoticonList;
        this.delBtn = delBtn;
    }

    public List<EmoticonEntity> getEmoticonList() {
        return emoticonList;
    }

    public boolean hasDelBtn() {
        return delBtn;
    }
}
