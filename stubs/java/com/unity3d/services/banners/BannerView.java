/* Stand-in for the ad service SDK's banner view: no ad service here, so a banner loads only when a test marks a fill available, and then shows a plain "Ad" label. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner ad of one placement and size.
 */
public class BannerView extends FrameLayout {
    private static boolean fillAvailable;

    private final UnityBannerSize size;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        // placementId is ignored here, while the SDK loads ads for it; this stub fills only after
        // setFillAvailable(true).
        this.size = size;
    }

    /** Test use: whether banners load. */
    public static void setFillAvailable(boolean available) {
        fillAvailable = available;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /** Loads a banner: the listener is told it loaded, or failed when none is available. */
    public void load() {
        if (!fillAvailable) {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        removeAllViews();
        addView(label, new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
        listener.onBannerLoaded(this);
    }

    /** Told of a banner's loading and use. */
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
