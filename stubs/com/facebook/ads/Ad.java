/*
 * Stand-in for Facebook's Audience Network SDK, which no registry here serves: ads that never fill.
 */
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
