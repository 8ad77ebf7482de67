/*
 * Opens a full-screen screen from the activity_play_video layout. It copies the "videoUrl" and
 * "videoName" string extras into fields before calling init().
 */
package com.tortevex.sherpa.jgim.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tortevex.sherpa.R;

public class PlayVideoActivity extends AppCompatActivity {
    private String videoUrl;
    private String videoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // The flag hides the status bar for this window; it is applied after setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, so both fields may be null.
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoName = getIntent().getStringExtra("videoName");
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void init(){
    }

}
