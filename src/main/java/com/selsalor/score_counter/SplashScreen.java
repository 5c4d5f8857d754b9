/*
 * Shows a splash layout, then on each start posts a 10-second timeout task and either initializes
 * Unity Ads, when the remote config flag is set, or posts a launch task after 400 ms. Unity Ads
 * callbacks handle the rest: an error posts a fallback task after 200 ms, readiness shows the
 * interstitial once and cancels the timeout, and the ad's finish opens EventActivity. The handler
 * and launchRunnable fields set in onStart are the ones onUnityAdsReady later uses.
 */
package com.selsalor.score_counter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.scores.AdActivity;
import app.scores.SplashFallbackTask;
import app.scores.SplashLaunchTask;
import app.scores.SplashTimeoutTask;
import app.mirror.Counters;

import com.unity3d.ads.UnityAds;

public class SplashScreen extends AdActivity {

    public Handler handler;
    public Runnable launchRunnable;
    public boolean launchPending = true;

    /**
     * Evento onCreate
     *
     * @param savedInstanceState objeto Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    /**
     * Evento onStart
     */
    @Override
    public void onStart() {
        super.onStart();

        handler = new Handler();
        // The task is kept in launchRunnable so onUnityAdsReady can cancel this timeout with
        // removeCallbacks just before the ad shows.
        handler.postDelayed(launchRunnable = new SplashTimeoutTask(this), 10000);

        if(remoteConfig.getBoolean("adsense_is_show_ads")) {
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", this, false);
        } else {

            Handler handler = new Handler();
            final Runnable r = new SplashLaunchTask(this);
            handler.postDelayed(r, 400);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Handler handler = new Handler();
        final Runnable r = new SplashFallbackTask(this);
        handler.postDelayed(r, 200);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        // The listener is removed before leaving so later Unity Ads callbacks no longer reach this
        // finished activity.
        UnityAds.removeListener(this);
        Intent intent = new Intent(getApplicationContext(), EventActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onUnityAdsReady(String s) {
        // launchPending makes the ad show at most once per instance, even if the ready callback
        // fires again.
        if (UnityAds.isReady("Interstitial_Android") && launchPending) {
            Counters.lastAdShownAt = System.currentTimeMillis();
            handler.removeCallbacks(launchRunnable);
            launchPending = false;
            UnityAds.show(this, "Interstitial_Android");
        }
    }
}
