/*
 * Stand-in for Facebook's Audience Network SDK, which no registry here serves: ads that never fill.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
