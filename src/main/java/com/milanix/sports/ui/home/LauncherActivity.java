/*
 * Launch screen that sets its layout, immediately starts LoginActivity and then finishes itself,
 * so pressing back from the login screen does not return here.
 */
package com.milanix.sports.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.milanix.sports.R;
import com.milanix.sports.ui.login.activity.LoginActivity;

/**
 * Shows activity_launcher and hands on to LoginActivity.
 */
public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
