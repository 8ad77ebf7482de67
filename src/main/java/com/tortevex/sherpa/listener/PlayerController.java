/*
 * Player contract: init takes a context, saved state, a ControlButton, a pet and a term. The
 * remaining methods cover resume and pause, release, start and stop, muting, play state and a
 * permission check with a message.
 */
package com.tortevex.sherpa.listener;

import android.content.Context;
import android.os.Bundle;

import com.tortevex.sherpa.biz.bean.PetBean;
import com.tortevex.sherpa.biz.bean.TermBean;
import com.tortevex.sherpa.view.ControlButton;

public interface PlayerController {
    void init(Context _context, Bundle _savedInstanceState, ControlButton _button, PetBean _pet, TermBean _term);

    void onResume();

    void onPause();

    void release();

    void setMuted(boolean muted);

    void start();

    boolean isPlaying();

    void stop();

    boolean checkPermission(String permission, String msg);


}
