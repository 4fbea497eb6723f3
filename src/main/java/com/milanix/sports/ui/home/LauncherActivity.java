package com.milanix.sports.ui.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milanix.sports.R;

/**
 * Only shows activity_launcher; nothing in this class moves on to another screen.
 */
public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
    }
}
