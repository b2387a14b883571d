package com.template.media.movie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pphannadev.dramacollection.R;
import com.squareup.picasso.PicassoProvider;
import com.template.media.movie.api.Constant;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's start, with Robolectric as its host: `mvn -q test -Dtest=AppStart` starts the API
 * server stand-in, then the app as Android would, prints what Home shows and stops the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity home = launch();
        System.out.println("SLIDER: " + pageTitles(home.findViewById(R.id.slider_pager)));
        ViewGroup rows = home.findViewById(R.id.home_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.findViewById(R.id.row_title) != null) {
                System.out.println(((TextView) row.findViewById(R.id.row_title)).getText() + ": "
                        + titles(row.findViewById(R.id.row_list), R.id.item_title));
            }
        }
        ApiServer.stop();
    }

    /**
     * Does the host's part: sets it up, starts the manifest's launcher activity and runs the main
     * looper until Home's lists have come.
     */
    public static Activity launch() throws Exception {
        setUpHost();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity home = Robolectric.buildActivity(start, intent).setup().get();
        final ViewGroup rows = home.findViewById(R.id.home_rows);
        waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View list = rows.getChildAt(i).findViewById(R.id.row_list);
                if (list != null && ((RecyclerView) list).getAdapter() == null) {
                    return false;
                }
            }
            return ((ViewPager) home.findViewById(R.id.slider_pager)).getAdapter() != null;
        });
        return home;
    }

    /**
     * Starts the API server stand-in and sets up PicassoProvider, as Android does from the manifest.
     */
    public static void setUpHost() throws Exception {
        ApiServer.start(URI.create(Constant.API_BASE_URL).getPort());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs the main looper, where replies are delivered and views laid out, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The text of view id in each row of the list, as its adapter binds them.
     */
    public static List<String> titles(RecyclerView list, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return titles;
    }

    public static List<String> pageTitles(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        FrameLayout pages = new FrameLayout(pager.getContext());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View page = (View) adapter.instantiateItem(pages, i);
            titles.add(((TextView) page.findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }
}
