/*
 * Runnable that clears the splash screen's launchPending flag, opens EventActivity and finishes
 * the splash screen without checking the flag first, so a later SplashTimeoutTask does nothing.
 */
package app.scores;

import android.content.Intent;

import com.selsalor.score_counter.EventActivity;
import com.selsalor.score_counter.SplashScreen;

public final class SplashFallbackTask implements Runnable {
    public final SplashScreen splashScreen;

    public SplashFallbackTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void run() {
        SplashScreen screen = this.splashScreen;
        screen.launchPending = false;
        screen.startActivity(new Intent(screen.getApplicationContext(), EventActivity.class));
        screen.finish();
    }
}
