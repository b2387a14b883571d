/*
 * Robolectric tests that drive the app's screens against the local ApiServer, which is started
 * before each test. They check what each screen shows and which intents it starts. Screens are
 * built with open, which turns pairs of strings into intent extras. Server replies are delivered
 * on the main looper, so the tests wait with waitFor before asserting. View counters are read back
 * through ApiServer to check that screens report views.
 */
package com.template.media.movie;

import static com.template.media.movie.AppStart.titles;
import static com.template.media.movie.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SearchView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.pphannadev.dramacollection.R;
import com.template.media.movie.adapters.SliderPagerAdapter;
import com.template.media.movie.api.Constant;
import com.template.media.movie.listeners.SliderTimer;
import com.template.media.movie.models.Slide;
import com.template.media.movie.ui.HomeActivity;
import com.template.media.movie.ui.MoreActivity;
import com.template.media.movie.ui.MovieDetailActivity;
import com.template.media.movie.ui.PrivacyActivity;
import com.template.media.movie.ui.SearchActivity;
import com.template.media.movie.ui.VideoActivity;

import apiserver.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Lets every test reach the server on the port in Constant.API_BASE_URL and load images
     * through Picasso.
     */
    @Before
    public void setUp() throws Exception {
        AppStart.setUpHost();
    }

    /**
     * Expects an even number of strings, read as key then value. setup takes the screen through
     * create, start and resume, so it has sent its requests by the time this returns.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /**
     * Opens playlist 1's detail screen as a tap in a list would, with the same image as picture
     * and cover.
     */
    private static MovieDetailActivity openDetail() {
        return open(MovieDetailActivity.class, Constant.PROPERTY_ID, "1", Constant.PROPERTY_TITLE, "Moonlit Harbor",
                Constant.PROPERTY_IMAGE_URL, Constant.API_BASE_URL + "img/1.png",
                Constant.PROPERTY_IMAGE_COVER, Constant.API_BASE_URL + "img/1.png").get();
    }

    /**
     * The four screens that carry the bottom navigation and a banner: home, a category's More,
     * search and a playlist's detail.
     */
    private static Activity[] screensWithNavigation() {
        return new Activity[]{open(HomeActivity.class).get(), open(MoreActivity.class, Constant.PROPERTY_TYPE, "thai").get(),
                open(SearchActivity.class).get(), openDetail()};
    }

    private static RecyclerView row(Activity home, int index) {
        // The first two children of home_rows come before the added rows, so index 0 is the latest
        // row, 1 is popular, and 2 onward are the categories in array order.
        return ((ViewGroup) home.findViewById(R.id.home_rows)).getChildAt(index + 2).findViewById(R.id.row_list);
    }

    @Test
    public void homeShowsTheListsCappedAtTenAndOpensPlaylistsAndCategories() throws Exception {
        Activity home = AppStart.launch();
        ViewPager slider = home.findViewById(R.id.slider_pager);
        assertEquals(Arrays.asList("Moonlit Harbor", "Hidden Palace", "The Quiet Prosecutor", "Jade River Legend",
                "Bangkok Sunset"), AppStart.pageTitles(slider));
        // Latest, Popular and Korean have 18, 18 and 11 playlists on the server.
        assertEquals("Moonlit Harbor", titles(row(home, 0), R.id.item_title).get(0));
        // Ten, below the server's count, shows each home row is cut to its first ten.
        assertEquals(10, titles(row(home, 0), R.id.item_title).size());
        assertEquals("The Quiet Prosecutor", titles(row(home, 1), R.id.item_title).get(0));
        assertEquals(10, titles(row(home, 1), R.id.item_title).size());
        assertEquals(10, titles(row(home, 2), R.id.item_title).size());
        // Row 4 is the third category; it has only three playlists, so it stays under the cap and
        // lists all of them.
        assertEquals(Arrays.asList("Bangkok Sunset", "Love at the Floating Market", "The Elephant Keeper"),
                titles(row(home, 4), R.id.item_title));

        // The slider moves to page 1 with no touch, which shows it advances on its own.
        waitFor(() -> slider.getCurrentItem() == 1);

        // The click reaches the listener that MovieAdapter.bind set on the first row.
        row(home, 0).getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees only the
        // following start.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra(Constant.PROPERTY_ID));
        assertEquals("Moonlit Harbor", detail.getStringExtra(Constant.PROPERTY_TITLE));
        assertEquals(Constant.API_BASE_URL + "img/1.png", detail.getStringExtra(Constant.PROPERTY_IMAGE_COVER));

        ((View) row(home, 3).getParent()).findViewById(R.id.row_more).performClick();
        // Row 3 is the second category, whose More passes the raw entry "chinese".
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("chinese", more.getStringExtra(Constant.PROPERTY_TYPE));
    }

    @Test
    public void sliderWrapsToTheFirstPageAfterTheLastAndStopsWithItsScreen() {
        // PrivacyActivity is used as host because it sends no requests.
        ActivityController<PrivacyActivity> screen = open(PrivacyActivity.class);
        Activity activity = screen.get();
        List<Slide> slides = Arrays.asList(new Slide("1", "a", null), new Slide("2", "b", null));
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new SliderPagerAdapter(activity, slides));
        pager.setCurrentItem(1);
        // From the last of the two pages, one run must wrap to page 0; idling the main looper lets
        // its change take effect.
        new SliderTimer(activity, pager, slides).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        // A run that still acted would move page 0 to 1, so staying at 0 after destroy shows the
        // timer stops with its screen.
        screen.pause().stop().destroy();
        new SliderTimer(activity, pager, slides).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void moreListsTheWholeCategory() throws Exception {
        MoreActivity more = open(MoreActivity.class, Constant.PROPERTY_TYPE, "korean").get();
        assertEquals("KOREAN DRAMA", more.getSupportActionBar().getTitle());
        RecyclerView list = more.findViewById(R.id.act_more_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> titles = titles(list, R.id.item_title);
        // All 11 korean playlists show here, against 10 in home's row, so More is not capped.
        assertEquals(11, titles.size());
        assertEquals("Second Chance Kitchen", titles.get(10));

        // A server that answers with no body, or with JSON that holds no playlists, leaves the list
        // empty.
        int port = URI.create(Constant.API_BASE_URL).getPort();
        // Frees the port, so a bare HttpServer can take the address the app calls.
        ApiServer.stop();
        List<String> answered = new CopyOnWriteArrayList<>();
        HttpServer bare = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        bare.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Paths ending in "error" get a JSON object with no playlist array; every other path
            // gets no body.
            byte[] body = path.endsWith("error") ? "{\"error\":\"busy\"}".getBytes() : new byte[0];
            // A length of -1 tells HttpServer that no body follows; 0 would mean chunked encoding.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            // Recorded only after the reply is sent and closed, so a listed path means the app has
            // its answer.
            answered.add(path);
        });
        bare.start();
        try {
            List<RecyclerView> lists = new ArrayList<>();
            for (String type : new String[]{"empty", "error"}) {
                MoreActivity screen = open(MoreActivity.class, Constant.PROPERTY_TYPE, type).get();
                lists.add(screen.findViewById(R.id.act_more_recyclerview));
            }
            waitFor(() -> answered.containsAll(Arrays.asList("/category/empty", "/category/error")));
            // Nothing marks that an empty reply was handled, so the looper runs another half
            // second to let any result arrive before the lists are checked.
            long delivered = System.currentTimeMillis() + 500;
            waitFor(() -> System.currentTimeMillis() > delivered);
            for (RecyclerView empty : lists) {
                assertEquals(0, empty.getAdapter().getItemCount());
            }
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            bare.stop(0);
        }
    }

    @Test
    public void searchOpensWithAllAndEachQueryReplacesTheList() throws Exception {
        SearchActivity search = open(SearchActivity.class).get();
        RecyclerView list = search.findViewById(R.id.act_searcy_recyclerview);
        // Waiting for laid-out rows as well makes the later scroll act on real children.
        waitFor(() -> list.getAdapter().getItemCount() == 18 && list.getChildCount() > 0);
        SearchView searchView = find(search.getWindow().getDecorView(), SearchView.class);
        searchView.setQuery("LOVE", true);
        // The user scrolls the shown results before the reply comes.
        list.scrollBy(0, 600);
        // "LOVE" in capitals still matches four titles, so matching ignores case, as the loop
        // checks.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        for (String title : titles(list, R.id.item_title)) {
            assertTrue(title, title.toLowerCase().contains("love"));
        }
        // A second query replaces the results rather than adding to them: one title, not five.
        searchView.setQuery("palace", true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Hidden Palace"), titles(list, R.id.item_title));
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search that checks the root first, then the children in order, and returns
        // the first match or null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailShowsThePlaylistCountsAViewAndOpensAVideo() throws Exception {
        // Read before opening, since the counter need not start at zero.
        int views = ApiServer.playlistViews("1");
        MovieDetailActivity detail = openDetail();
        assertEquals("Moonlit Harbor", ((TextView) detail.findViewById(R.id.detail_movie_title)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.detail_movie_playlist);
        // The list and the view count come from separate requests, so both are awaited.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && ApiServer.playlistViews("1") > views);
        assertEquals(views + 1, ApiServer.playlistViews("1"));
        assertEquals(Arrays.asList("Episode 1", "Episode 2"), titles(list, R.id.name));

        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at one point inside the first row make a single tap, sent through
            // the list as a real touch would be.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getX() + 5, row.getY() + 5, 0));
        }
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // These match the id, url and type that PlayListAdapter tags on the first row.
        assertEquals("1", video.getStringExtra(Constant.PROPERTY_ID));
        assertEquals("OCj2ISaJiHk", video.getStringExtra(Constant.PROPERTY_URL));
        assertEquals(Constant.API_SERVER_YOUTUBE, video.getStringExtra(Constant.PROPERTY_TYPE));
    }

    @Test
    public void urlVideoPlaysInTheWebViewAndCountsAView() throws Exception {
        int views = ApiServer.videoViews("2");
        // A url-type video is loaded straight into the WebView, so the same address must come
        // back.
        String url = "https://example.org/drama/1/episode-2";
        ActivityController<VideoActivity> controller = open(VideoActivity.class, Constant.PROPERTY_ID, "2",
                Constant.PROPERTY_URL, url, Constant.PROPERTY_TYPE, Constant.API_SERVER_URL);
        VideoActivity video = controller.get();
        WebView web = video.findViewById(R.id.act_video_web_player);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.act_video_yt_player).getVisibility());
        waitFor(() -> ApiServer.videoViews("2") == views + 1);
        // Pausing and resuming the activity must reach the WebView's own pause and resume.
        controller.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());
    }

    @Test
    public void youtubeVideoIsCuedCountsAViewAndFollowsTheActivity() throws Exception {
        int views = ApiServer.videoViews("1");
        ActivityController<VideoActivity> controller = open(VideoActivity.class, Constant.PROPERTY_ID, "1",
                Constant.PROPERTY_URL, "OCj2ISaJiHk", Constant.PROPERTY_TYPE, Constant.API_SERVER_YOUTUBE);
        YouTubePlayerView player = (YouTubePlayerView) controller.get().findViewById(R.id.act_video_yt_player);
        waitFor(() -> ApiServer.videoViews("1") == views + 1);
        assertEquals("OCj2ISaJiHk", player.cuedVideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.act_video_web_player).getVisibility());
        // The player follows the activity: pausing stops playback and resuming starts it again.
        controller.pause();
        assertFalse(player.playing);
        controller.resume();
        assertTrue(player.playing);
    }

    @Test
    public void bottomNavigationOpensEachScreenAndTheStore() {
        // items and opened are read in step; null in opened marks the store item, which opens a
        // web address instead of a screen.
        int[] items = {R.id.navigation_search, R.id.navigation_privacy, R.id.navigation_home, R.id.navigation_store};
        Class<?>[] opened = {SearchActivity.class, PrivacyActivity.class, HomeActivity.class, null};
        for (Activity screen : screensWithNavigation()) {
            BottomNavigationView navigation = screen.findViewById(R.id.navigation);
            for (int i = 0; i < items.length; i++) {
                navigation.setSelectedItemId(items[i]);
                Intent intent = shadowOf(screen).getNextStartedActivity();
                if (opened[i] == null) {
                    assertEquals(Intent.ACTION_VIEW, intent.getAction());
                    assertEquals(Constant.URL_STORE, intent.getDataString());
                } else if (opened[i] == screen.getClass()) {
                    assertNull(intent);
                } else {
                    assertEquals(opened[i].getName(), intent.getComponent().getClassName());
                }
            }
        }
    }

    @Test
    public void privacyShowsThePolicy() {
        PrivacyActivity privacy = open(PrivacyActivity.class).get();
        // The first TextView found under the content view is the policy, since the screen is one
        // ScrollView holding one TextView.
        TextView policy = find(privacy.findViewById(android.R.id.content), TextView.class);
        assertEquals(privacy.getString(R.string.privacy_policy), policy.getText().toString());
    }

    @Test
    public void everyScreenHasItsBannerAndDetailAsksForItsOtherAds() {
        for (Activity screen : screensWithNavigation()) {
            assertTrue(((ViewGroup) screen.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        }
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookAdsUtil")) {
            log.append(item.msg).append('\n');
        }
        // Each of the detail screen's other ad requests must end in a failure logged by
        // LoggingAdListener.
        for (String kind : new String[]{"interstitial", "native", "native banner"}) {
            assertTrue(log.toString(), log.toString().contains("The " + kind + " ad failed to load"));
        }
    }
}
