/* Stand-in for the ad service SDK's entry point: no ad service here, so no ad is ever ready unless a test marks one. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Full-screen ads: listeners, ready placements and showing.
 */
public final class UnityAds {
    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> readyPlacements = new LinkedHashSet<>();

    private UnityAds() {
    }

    /** How a shown ad ended. */
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /** What went wrong. */
    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR }

    /** Registers {@code listener}; it is told, on the main looper, of each placement already ready. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        // gameId and testMode are ignored and nothing is started: unlike the SDK, no placement
        // ever becomes ready here unless setReady is called.
        listeners.add(listener);
        for (String placement : new ArrayList<>(readyPlacements)) {
            later(listener, () -> listener.onUnityAdsReady(placement));
        }
    }

    /** Runs {@code call} on the main looper if {@code listener} is still registered then. */
    private static void later(IUnityAdsListener listener, Runnable call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                call.run();
            }
        });
    }

    /** Whether an ad of {@code placementId} is ready. */
    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /**
     * Shows the ad of {@code placementId}: the listeners are told it started and, once it has been
     * watched (later, on the main looper), that it completed.
     */
    public static void show(Activity activity, String placementId) {
        // The SDK shows nothing for a placement that is not ready; this stub ignores readiness and
        // the activity and always finishes with COMPLETED.
        for (IUnityAdsListener listener : copyOfListeners()) {
            listener.onUnityAdsStart(placementId);
            later(listener, () -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        }
    }

    /** Stops telling {@code listener} anything. */
    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /** Test use: marks an ad of {@code placementId} ready and tells the listeners. */
    public static void setReady(String placementId) {
        readyPlacements.add(placementId);
        for (IUnityAdsListener listener : copyOfListeners()) {
            listener.onUnityAdsReady(placementId);
        }
    }

    /** Test use: tells the listeners of an error. */
    public static void reportError(UnityAdsError error, String message) {
        for (IUnityAdsListener listener : copyOfListeners()) {
            listener.onUnityAdsError(error, message);
        }
    }

    /** Test use: forgets listeners, ready placements and banner fill. */
    public static void reset() {
        listeners.clear();
        readyPlacements.clear();
        BannerView.setFillAvailable(false);
    }

    private static List<IUnityAdsListener> copyOfListeners() {
        return new ArrayList<>(listeners);
    }
}
