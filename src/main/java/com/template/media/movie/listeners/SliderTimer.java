/*
 * Advances an image slider one page on each tick of a Timer, wrapping from the last slide back to
 * the first. Timer ticks run off the main thread, so the page change is posted to the activity's
 * UI thread. The context must be an Activity, because run casts it to one.
 */
package com.template.media.movie.listeners;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.template.media.movie.models.Slide;

import java.util.List;
import java.util.TimerTask;

public class SliderTimer extends TimerTask {

    Context context;
    ViewPager sliderpager;
    List<Slide> slideList;

    public SliderTimer(Context context, ViewPager sliderpager, List<Slide> slideList) {
        this.context = context;
        this.sliderpager = sliderpager;
        this.slideList = slideList;
    }

    @Override
    public void run() {
        // Once the slider's screen is destroyed, the task cancels itself, so the timer lets go of
        // the pager and the screen.
        if (((Activity) context).isDestroyed()) {
            cancel();
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With 3 slides, pages 0 and 1 move forward and page 2 wraps to 0; an empty list
                // gives a bound of -1, so the pager is reset to 0.
                if (sliderpager.getCurrentItem() < slideList.size() - 1) {
                    sliderpager.setCurrentItem(sliderpager.getCurrentItem() + 1);
                } else {
                    sliderpager.setCurrentItem(0);
                }
            }
        });

    }
}
