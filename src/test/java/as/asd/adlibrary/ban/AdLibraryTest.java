/*
 * Runs ImageActivity under Robolectric and checks the banner in its ad container and the
 * interstitial shown after filter taps. The ad managers are process-wide singletons, so each test
 * resets them in @Before and clears the captured log. The tests use a paused main looper: nothing
 * posted runs until idle() advances the clock. Load and show events are checked by counting exact
 * log messages. The activity under test is kept in one field so @After can tear it down.
 */
package as.asd.adlibrary.ban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import as.asd.adlibrary.AdConstant;
import as.asd.adlibrary.screen.ScreenBaLibManager;
import as.asd.commonlib.SharedPrefsUtils;

import com.ixnono.magiccamera.activity.ImageActivity;
import com.snowheart.gjd.letattoo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Banner and interstitial on ImageActivity. */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

    /**
     * Set only by start(); it stays null in tests that never start the activity.
     */
    private ActivityController<ImageActivity> controller;

    @Before
    public void forgetEarlierTests() throws Exception {
        // The managers are singletons that outlive a test's application: drop what is left.
        BaLibManager.getInstance().destoryAd();
        ScreenBaLibManager.getInstance().destoryAd();
        // Clears the manager's private activityWeakReference by reflection, so no activity from an
        // earlier test is left in it. Renaming that field fails here at run time with
        // NoSuchFieldException, not at compile time.
        Field context = ScreenBaLibManager.class.getDeclaredField("activityWeakReference");
        context.setAccessible(true);
        context.set(ScreenBaLibManager.getInstance(), null);
        // Empties the captured log, so logged() counts only this test's lines.
        ShadowLog.clear();
    }

    @After
    public void close() {
        // The admob test never calls start(), so there is nothing to close.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() runs create, start and resume; idle(0) then runs the work they posted, so the banner
     * is in place when the container is returned.
     */
    private FrameLayout start() {
        controller = Robolectric.buildActivity(ImageActivity.class).setup();
        idle(0);
        return controller.get().findViewById(R.id.adcontainer);
    }

    /**
     * Advances the paused main looper's clock by millis and runs each task due by then; idle(0)
     * runs only tasks that are already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The holder is null unless the strip has laid out that position, and the click would then
     * throw a NullPointerException.
     */
    private void tapFilter(int position) {
        RecyclerView strip = controller.get().findViewById(R.id.filter_listView);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
    }

    /**
     * Counts exact message matches only; a substring or a different tag does not count.
     */
    private static int logged(String tag, String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void bannerFillsAdContainerAndIsNotReloadedWithinTwoMinutes() {
        FrameLayout container = start();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BaFacebookBannerView);
        BaBanBaseView banner = (BaBanBaseView) container.getChildAt(0);

        // A pause and resume inside the reload window must keep the same banner view, with one
        // load started in total.
        controller.pause().resume();
        idle(0);
        assertSame(banner, container.getChildAt(0));
        assertEquals(1, logged("BaFacebookBannerView", "tanqin facebook BannerAd startloadad"));

        Context app = RuntimeEnvironment.getApplication();
        // Puts the last show 121000 ms in the past, one second beyond two minutes (120000 ms), so
        // the next resume replaces the banner with a new view.
        SharedPrefsUtils.setLong(app, AdConstant.LAST_BANNERAD_SHOWTIME, System.currentTimeMillis() - 121000);
        controller.pause().resume();
        idle(0);
        assertEquals(1, container.getChildCount());
        assertNotSame(banner, container.getChildAt(0));
    }

    @Test
    public void failedFacebookBannerIsReplacedByAdmob() {
        FrameLayout container = start();
        BaFacebookBannerView facebook = (BaFacebookBannerView) container.getChildAt(0);
        // what the Facebook listener passes on when a load fails
        facebook.onViewAdFailedToLoad("No fill", facebook);
        idle(0);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof BaAdmobBannerView);
    }

    @Test
    public void bannerMovesToASecondEditorsContainer() {
        FrameLayout first = start();
        BaBanBaseView banner = (BaBanBaseView) first.getChildAt(0);
        // The second editor is built while the first is still alive; the same banner object must
        // leave the first container and end up in the new one.
        ActivityController<ImageActivity> second = Robolectric.buildActivity(ImageActivity.class).setup();
        FrameLayout container = second.get().findViewById(R.id.adcontainer);
        assertSame(banner, container.getChildAt(0));
        assertEquals(0, first.getChildCount());
        // Torn down here, because @After closes only the controller field.
        second.pause().stop().destroy();
    }

    @Test
    public void admobBannerHoldsOneAdViewAndReportsEachEventOnce() {
        final int[] loaded = new int[1];
        BaAdmobBannerView admob = new BaAdmobBannerView(RuntimeEnvironment.getApplication());
        // The view must already hold one child right after construction, before loadAd.
        assertEquals(1, admob.getChildCount());
        admob.setAdListener(new BaBanLoadedImp() {
            public PointF getViewAdSize() { return null; }
            public void onViewAdClosed(BaBanBaseView group) { }
            public void onViewAdFailedToLoad(String error, BaBanBaseView group) { }
            public void onViewAdOpened(BaBanBaseView group) { }
            public void onViewAdLoaded(BaBanBaseView group) { loaded[0]++; }
            public void onViewAdClicked(BaBanBaseView group) { }
        });
        admob.loadAd();
        idle(0);
        assertEquals(1, loaded[0]);
    }

    @Test
    public void interstitialShowsOnThirdFilterTapAfterLoad() {
        start();
        // Lets a second of posted and delayed work run so the interstitial can finish loading
        // before the taps.
        idle(1000);
        assertTrue(ScreenBaLibManager.getInstance().isAdLoaded());
        tapFilter(1);
        tapFilter(2);
        // Two taps must neither show the ad nor use it up.
        assertTrue(ScreenBaLibManager.getInstance().isAdLoaded());
        assertEquals(0, logged("ScreenBaFacebookHelpr", "Screenad Facebook Load show"));
        tapFilter(3);
        assertEquals(1, logged("ScreenBaFacebookHelpr", "Screenad Facebook Load show"));
        // Showing the ad uses it up, so none is loaded afterwards.
        assertFalse(ScreenBaLibManager.getInstance().isAdLoaded());
    }

    @Test
    public void removedAdsFlagStopsBannerAndInterstitial() {
        // Set before start(), so the flag is stored before the activity is created.
        SharedPrefsUtils.setBoolean(RuntimeEnvironment.getApplication(), "AD_NEED_REMOVED", true);
        FrameLayout container = start();
        idle(1000);
        tapFilter(1);
        tapFilter(2);
        tapFilter(3);
        assertEquals(0, container.getChildCount());
        assertFalse(ScreenBaLibManager.getInstance().isAdLoaded());
        // Neither a banner load nor an interstitial load may even start.
        assertEquals(0, logged("BaFacebookBannerView", "tanqin facebook BannerAd startloadad"));
        assertEquals(0, logged("ScreenBaFacebookHelpr", "adtrace facebook ScreenAd startLoadAd"));
    }
}
