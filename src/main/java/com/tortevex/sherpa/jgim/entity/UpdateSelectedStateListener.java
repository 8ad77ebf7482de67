/*
 * Callback pair reporting a selection change for a file, given its path, length and FileType.
 */
package com.tortevex.sherpa.jgim.entity;

public interface UpdateSelectedStateListener {
    void onSelected(String path, long len, FileType type);

    void onUnselected(String path, long len, FileType type);
}
