/* Stand-in for the ad service SDK's banner error. */
package com.unity3d.services.banners;

/**
 * Why a banner did not load.
 */
public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
