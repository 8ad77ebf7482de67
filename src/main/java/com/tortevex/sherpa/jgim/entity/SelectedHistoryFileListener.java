/*
 * Callback pair reporting that an entry at pos, out of total entries, was selected or unselected.
 */
package com.tortevex.sherpa.jgim.entity;

public interface SelectedHistoryFileListener {
    void onSelected(int pos, int total);

    void onUnselected(int pos, int total);
}
