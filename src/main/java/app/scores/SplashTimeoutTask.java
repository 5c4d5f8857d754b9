/*
 * Runnable that opens EventActivity and finishes the splash screen only while launchPending is
 * still set, so it does nothing once SplashLaunchTask or SplashFallbackTask has run.
 */
package app.scores;

import android.content.Intent;

import com.selsalor.score_counter.EventActivity;
import com.selsalor.score_counter.SplashScreen;

public final class SplashTimeoutTask implements Runnable {
    public final SplashScreen splashScreen;

    public SplashTimeoutTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void run() {
        SplashScreen screen = this.splashScreen;
        if (screen.launchPending) {
            screen.startActivity(new Intent(screen.getApplicationContext(), EventActivity.class));
            screen.finish();
        }
        // The flag is cleared in both branches, so a repeat run of this task never launches again.
        screen.launchPending = false;
    }
}
