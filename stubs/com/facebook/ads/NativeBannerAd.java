/*
 * Stand-in for Facebook's Audience Network SDK, which no registry here serves: ads that never fill.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends UnfilledAd {

    public NativeBannerAd(Context context, String placementId) {
    }
}
