package com.tortevex.sherpa.jgim.interfaces;

/**
 * Click on an emoticon slot: the slot's entity (may be null), the kind of emoticon and whether the
 * slot is the delete button.
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
