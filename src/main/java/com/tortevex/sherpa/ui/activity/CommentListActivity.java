/*
 * Sets activity_comment_list as the content view on creation; the activity adds no views,
 * listeners or data loading of its own.
 */
package com.tortevex.sherpa.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tortevex.sherpa.R;

public class CommentListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
    }

}
