/*
 * Shows the splash layout, then after 1000 ms a Handler on the creating thread's looper runs
 * DelayedLauncher in mode 24 with this activity.
 */
package com.mivavel.dashboard;

import app.requests.DelayedLauncher;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import app.base.HostActivity;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends HostActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        new Handler().postDelayed(new DelayedLauncher(24 ,this), 1000L);
    }
}
