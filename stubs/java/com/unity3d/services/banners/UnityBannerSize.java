/* Stand-in for the ad service SDK's banner size. */
package com.unity3d.services.banners;

/**
 * A banner's size in dp.
 */
public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
