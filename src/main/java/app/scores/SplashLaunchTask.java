/*
 * Runnable that marks the splash launch as done, opens EventActivity and finishes the splash
 * screen without checking the flag; its body matches SplashFallbackTask.
 */
package app.scores;

import android.content.Intent;

import com.selsalor.score_counter.EventActivity;
import com.selsalor.score_counter.SplashScreen;

public final class SplashLaunchTask implements Runnable {
    public final SplashScreen splashScreen;

    public SplashLaunchTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void run() {
        SplashScreen screen = this.splashScreen;
        // Clearing launchPending keeps SplashTimeoutTask from starting EventActivity a second
        // time.
        screen.launchPending = false;
        screen.startActivity(new Intent(screen.getApplicationContext(), EventActivity.class));
        screen.finish();
    }
}
