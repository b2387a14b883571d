/*
 * Stand-in for Facebook's Audience Network SDK, which no registry here serves: ads that never fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner that stays empty.
 */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    @Override
    public void loadAd() {
    }
}
