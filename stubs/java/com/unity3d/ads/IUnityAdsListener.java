/* Stand-in for the ad service SDK's listener of full-screen ads. */
package com.unity3d.ads;

/**
 * Told of ad readiness, shows and errors.
 */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
