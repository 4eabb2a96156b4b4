/*
 * Checks three shared helpers against Robolectric shadows: event and crash reports, read back from
 * the log tags "Answers" and "Crashlytics", the stored pay state per sku, and toast reuse. Every
 * test uses the application context, so stored pay flags and prices share one store. The event
 * test changes the JVM-wide default locale and restores it, because the event key depends on it.
 */
package as.asd.commonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Toast;

import com.brinedor.paycommon.AppPayConstants;
import com.brinedor.paycommon.AppPayFurtherState;
import com.brinedor.paycommon.AppPayGroup;
import com.normelia.util.T;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Events and crash reports, pay state, toasts. */
@RunWith(RobolectricTestRunner.class)
public class CommonCallsTest {

    /**
     * The application context; the pay flags and prices the tests write go through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eventsAndCrashesReachTheReporterKeyedByLanguage() {
        // The default locale is JVM-wide; it is restored in finally so later tests do not run
        // under Chinese.
        Locale saved = Locale.getDefault();
        try {
            // Under SIMPLIFIED_CHINESE the expected key is "Chinese"; under TRADITIONAL_CHINESE it
            // is "English", as the expected list below shows.
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            EventPostHelpr.postEvent("save", "filter01");
            Locale.setDefault(Locale.TRADITIONAL_CHINESE);
            EventPostHelpr.postEvent(context, "share", "qq");
            // An explicit key ("sku") replaces the locale-based key, even though the locale is
            // still TRADITIONAL_CHINESE here.
            EventPostHelpr.postEvent("pay", "sku", "ad_199");
            EventPostHelpr.logFabricContentEvent("photo", "image", "42");
            EventPostHelpr.logFabricSearchEvent("cat");
            EventPostHelpr.postCrash(new IllegalStateException("boom"));
        } finally {
            Locale.setDefault(saved);
        }
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Answers")) {
            events.add(item.msg);
        }
        // The order matters: the log must hold the events in the order they were posted, and
        // nothing else.
        assertEquals(Arrays.asList("CustomEvent save {Chinese=filter01}", "CustomEvent share {English=qq}",
                "CustomEvent pay {sku=ad_199}", "ContentViewEvent id=42 name=photo type=image",
                "SearchEvent query=cat"), events);
        // The crash report must carry the thrown exception itself, not just its text.
        assertEquals("boom", ShadowLog.getLogsForTag("Crashlytics").get(0).throwable.getMessage());
    }

    @Test
    public void payStateBuyAllUnlocksEverySku() {
        // An empty sku id counts as bought; a real sku starts as not bought until its flag is set.
        assertTrue(AppPayFurtherState.getPayIdState(context, ""));
        assertFalse(AppPayFurtherState.getPayIdState(context, AppPayConstants.DEFAULT_AD_SKUID));
        AppPayFurtherState.setPayIdState(context, AppPayConstants.DEFAULT_AD_SKUID, true);
        assertTrue(AppPayFurtherState.getPayIdState(context, AppPayConstants.DEFAULT_AD_SKUID));

        AppPayGroup group = new AppPayGroup();
        group.skuId = "filter_099";
        // A group reports its skuId's state: not bought until the buy-all sku is set below.
        assertFalse(AppPayFurtherState.getPayIdState(context, group));
        // Buying the buy-all sku unlocks every group, including skus never bought on their own.
        AppPayFurtherState.setPayIdState(context, AppPayConstants.DEFAULT_ALLBUY_SKUID, true);
        assertTrue(AppPayFurtherState.getALLHasBuy(context));
        assertTrue(AppPayFurtherState.getPayIdState(context, group));

        // Before any price is stored, the buy-all price reads as "-".
        assertEquals("-", AppPayFurtherState.getALLBuyPrice(context));
        AppPayFurtherState.setPayIdPrice(context, AppPayConstants.DEFAULT_ALLBUY_SKUID, "$3.99");
        assertEquals("$3.99", AppPayFurtherState.getALLBuyPrice(context));
    }

    @Test
    public void toastsReuseOneToastWithNewText() {
        // After the second call the latest toast must be the same object as after the first, with
        // the new text and a long duration.
        T.show(context, "first");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        T.showL(context, "second");
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }
}
