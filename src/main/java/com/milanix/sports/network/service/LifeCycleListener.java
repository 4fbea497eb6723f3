package com.milanix.sports.network.service;

/**
 * Activity/Fragment lifecycle callbacks forwarded by BaseActivity.
 */
public interface LifeCycleListener {

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
