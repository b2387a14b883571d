/*
 * Static helpers that create Audience Network ads with the placement ids from Constant and start
 * loading them. Interstitial, native and native banner ads use LoggingAdListener, which logs a
 * load or a failure under the tag FacebookAdsUtil. The interstitial's listener also shows the ad
 * once it has loaded. The banner gets no listener, so nothing is logged for it.
 */
package com.template.media.movie.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.template.media.movie.api.Constant;

/**
 * Requests the screens' Facebook Audience Network ads; an ad that does not fill is logged and
 * leaves the screen as it is.
 */
public class FacebookAdsUtil {

    /**
     * AppTest reads the failure messages by this tag, so renaming it breaks that test.
     */
    private static final String TAG = "FacebookAdsUtil";

    /**
     * Puts a new banner into the container and loads it.
     */
    public static void showFacebookBanner(Activity activity, LinearLayout adContainer, AdView adView) {
        adView = new AdView(activity, Constant.FACEBOOK_BANNER_ID, AdSize.BANNER_HEIGHT_50);
        // Added before loading, so the view sits in the container while the ad loads.
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * Loads an interstitial and shows it once it has loaded.
     */
    public static void showFacebookInterstitial(Activity activity, InterstitialAd interstitialAd) {
        interstitialAd = new InterstitialAd(activity, Constant.FACEBOOK_INTERSTITIAL_ID);
        interstitialAd.setAdListener(new LoggingAdListener("interstitial") {
            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();
            }
        });
        interstitialAd.loadAd();
    }

    public static void showFacebookNativeAd(Activity activity) {
        NativeAd nativeAd = new NativeAd(activity, Constant.FACEBOOK_NATIVE_ID);
        nativeAd.setAdListener(new LoggingAdListener("native"));
        nativeAd.loadAd();
    }

    public static void showFacebookNativeBannerAd(Activity activity) {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, Constant.FACEBOOK_NATIVE_BANNER_ID);
        nativeBannerAd.setAdListener(new LoggingAdListener("native banner"));
        nativeBannerAd.loadAd();
    }

    private static class LoggingAdListener implements AdListener {

        private String kind;

        LoggingAdListener(String kind) {
            this.kind = kind;
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // The prefix "The <kind> ad failed to load" is what AppTest searches for in the log.
            Log.d(TAG, "The " + kind + " ad failed to load: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "The " + kind + " ad loaded");
        }
    }
}
