/*
 * Base activity that, on each start, configures Firebase Remote Config, loads its defaults from an
 * XML resource, triggers a fetch and activate, and then sets up Unity Ads when the
 * adsense_is_show_ads flag is true. Ad setup initializes Unity Ads with this activity as its
 * listener and, if the layout has a banner_container, loads a 320 by 50 banner that onBannerLoaded
 * moves into that container. showInterstitialAd uses static timestamps in Counters to space
 * interstitials at least three minutes apart across all activities. onDestroy removes the Unity
 * Ads listener again.
 */
package app.scores;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.mirror.Counters;


import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.ApplyConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.IgnorePutResult;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.selsalor.score_counter.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base activity class which provides interstitial and banner ad logic
 */
public abstract class AdActivity extends AppCompatActivity
        implements IUnityAdsListener , BannerView.IListener {

    /** A constant for zero value */
    public static final int ZERO_VALUE = 0;
    /**
     * Set by unityAdsense and null until then, or when the layout lacks banner_container;
     * onBannerLoaded relies on it being non-null, which holds because a banner is only created
     * after this check passes.
     */
    public LinearLayout bannerContainer;
    private static final String BANNER_PLACEMENT_ID = "Banner_Android";
    private static final String INTERSTITIAL_PLACEMENT_ID = "Interstitial_Android";
    /** Game identifier for Unity Ads */
    private static final String UNITY_GAME_ID = "YOUR_UNITY_GAME_ID";
    /**
     * Reassigned on every onStart, so it is null before the first start.
     */
    public FirebaseRemoteConfig remoteConfig;


    @Override
    public void onStart() {
        super.onStart();

        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // Looks up the remote config instance registered under the name firebase through the app's
        // component runtime.
        remoteConfig = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).get("firebase");

        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // 3600 seconds is one hour, the minimum gap Remote Config allows between real network
        // fetches.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings(settingsBuilder);
        // The settings are applied on the remote config's own executor and the returned Task is
        // not awaited, so they take effect asynchronously.
        Tasks.call(remoteConfig.executor, new ApplyConfigSettings(remoteConfig, firebaseRemoteConfigSettings));

        // Read the key/value entries of the remote config defaults XML
        Context context = remoteConfig.context;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                // A start tag records the current tag name, text is stored as key or value
                // according to that name, and the end tag of an entry commits the pair and resets
                // both.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            // An entry missing its key or value is skipped with a warning; a
                            // repeated key overwrites the earlier one in the map.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so text between a closing tag and the next
                        // opening tag is ignored.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                // Text under any tag other than key or value only logs a warning
                                // and is not stored.
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
                parser.close();
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error keeps the entries read before it, and they are still stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        ConfigContainer defaultsContainer = null;
        try {
            Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
            JSONArray emptyArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONObject defaultsJson = new JSONObject(defaults);
            // Wraps the defaults map in a ConfigContainer stamped with DEFAULTS_FETCH_TIME, with
            // an empty JSONArray and JSONObject for its other parts.
            defaultsContainer = new ConfigContainer(defaultsJson, fetchTime, emptyArray, emptyObject);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }
        // Only a container that was built is stored; after a JSON error the defaults cache is left
        // as it was.
        if (defaultsContainer != null) {
            remoteConfig.defaultConfigsCache.put(defaultsContainer).continueWith(IgnorePutResult.INSTANCE);
        }

        // Registering against this activity removes the listener when the activity stops; the
        // fetch runs asynchronously, so the getBoolean below reads the values active at that
        // moment rather than waiting for this fetch.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, SharedInstance.INSTANCE);


        if(remoteConfig.getBoolean("adsense_is_show_ads")){
            unityAdsense();
        }
    }

    private void unityAdsense() {

        // Passes this activity as the Unity Ads listener and false for test mode.
        UnityAds.initialize(this, UNITY_GAME_ID, this, false);

        // Without a banner_container in the layout no banner is requested.
        bannerContainer = findViewById(R.id.banner_container);
        if (bannerContainer != null) {
            BannerView bannerView = new BannerView(this, BANNER_PLACEMENT_ID,
                    new UnityBannerSize(320, 50));

            // The listener is set before load so onBannerLoaded receives the result.
            bannerView.setListener(this);
            bannerView.load();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from Unity Ads so it gets no more ad callbacks after
        // destruction.
        UnityAds.removeListener(this);
    }


    /**
     * Show interstitial ad in specified time intervals (3 min)
     */
    public void showInterstitialAd() {
        // Counters.lastAdRequestedAt stamps this call and Counters.lastAdShownAt the last shown ad; an
        // interstitial needs 3 * 60 * 1000 = 180000 ms between them, measured across all
        // activities since both fields are static.
        Counters.lastAdRequestedAt = System.currentTimeMillis();
        // lastAdRequestedAt is overwritten on every call even when nothing is shown, so the gap is
        // always measured from the last shown ad; example: shown at 100000, called at 250000 gives
        // 150000, below 180000, so no ad.
        final boolean canShowAd = Counters.lastAdRequestedAt -
                Counters.lastAdShownAt >= 3 * 60 * 1_000;

        // An ad that is not ready now is skipped, not queued for later.
        if (UnityAds.isReady(INTERSTITIAL_PLACEMENT_ID) && canShowAd) {
            Counters.lastAdShownAt = System.currentTimeMillis();
            UnityAds.show(this, INTERSTITIAL_PLACEMENT_ID);
        }
    }

    /**
     * The four Unity Ads callbacks are empty, so ad state changes trigger nothing here.
     */
    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String s) {

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

    }

    @Override
    public void onBannerLoaded(BannerView bannerAdView) {
        // A view still attached to another parent cannot be added again, and addView would throw
        // IllegalStateException, so it is detached first.
        if(bannerAdView.getParent() != null) {
            ((ViewGroup)bannerAdView.getParent()).removeView(bannerAdView);
        }

        // Clears any earlier banner so the container holds only the newest one before it is made
        // visible.
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdView);
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerClick(BannerView bannerAdView) {

    }

    /**
     * A failed load leaves the container hidden or showing its previous banner.
     */
    @Override
    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {

    }

    @Override
    public void onBannerLeftApplication(BannerView bannerAdView) {

    }

}
