/*
 * Opens an address with an ACTION_VIEW intent, so Android picks the app that handles it, such as a
 * browser.
 */
package com.template.media.movie.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Util {

    /**
     * Opens the address in a browser.
     */
    public static void loadURL(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
