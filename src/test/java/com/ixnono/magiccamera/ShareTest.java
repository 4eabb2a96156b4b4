/*
 * Robolectric tests for the share targets in ShareActivity's table and for the share panel that
 * opens in ImageActivity after a save. setUp creates an empty shared.jpg in the cache dir, and
 * startShare opens ShareActivity on its path. install registers a package with Robolectric's
 * package manager so that a target's app counts as present. tap finds a target's button by the
 * ShareInfo in its tag, and idle advances the main looper past the delay that some shares wait
 * after the tap. tearDown waits for SaveTask's worker through NewCameraActivityTest.drainSaves,
 * because the ImageActivity test starts saves.
 */
package com.ixnono.magiccamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnono.magiccamera.activity.ImageActivity;
import com.ixnono.magiccamera.activity.NewCameraActivity;
import com.ixnono.magiccamera.activity.ShareActivity;
import com.ixnono.magiccamera.common.view.ShareContainerView;
import com.ixnono.magiccamera.common.view.share.ShareInfo;
import com.ixnono.magiccamera.common.view.share.ShareTableView;
import com.ixnono.magiccamera.common.view.share.ShareType;
import com.snowheart.gjd.letattoo.R;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Share targets of ShareActivity's table. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The file is empty: the tests check only that its Uri is passed on, not its content.
     */
    private File photo;
    private Uri photoUri;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's click debouncer is static and re-enabled by a posted message, which a test
        // that ends right after a click leaves in the looper that Robolectric resets.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.jpg");
        assertTrue(photo.createNewFile());
        // A file Uri, compared against the EXTRA_STREAM of the intents each target sends.
        photoUri = Uri.fromFile(photo);
    }

    @After
    public void tearDown() throws Exception {
        NewCameraActivityTest.drainSaves();
    }

    private ShareActivity startShare() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        // Without this extra the activity finishes at once, as withoutAPathShareActivityFinishes
        // checks.
        intent.putExtra(ShareActivity.IMAGE_FILEPATH, photo.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    static void install(String packageName) {
        // Only the package name is set, which is all these tests need for a target's app to count
        // as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps the button of one target in a ShareTableView. */
    static void tap(ViewGroup table, ShareType type) {
        // The first child whose tag's ShareInfo has this type is clicked; every child must carry a
        // ShareInfo tag or the cast throws, and if nothing matches the test fails with the type
        // named.
        for (int i = 0; i < table.getChildCount(); i++) {
            View button = table.getChildAt(i);
            if (((ShareInfo) button.getTag()).shareType == type) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button for " + type);
    }

    static void idle() {
        // 300 ms covers the 200 ms delay noted in the first test, with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void installedAppGetsTheFileAndSuccessToasts() {
        ShareActivity activity = startShare();
        ViewGroup table = activity.findViewById(R.id.sharecontainer);
        // Parallel arrays: types[i] is expected to send to packages[i].
        ShareType[] types = {ShareType.FaceBook, ShareType.Instagram, ShareType.Line, ShareType.QQ};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "jp.naver.line.android",
                "com.tencent.mobileqq"};
        for (String p : packages) {
            install(p);
        }
        for (int i = 0; i < types.length; i++) {
            // Cleared each round, so the latest toast is the one this tap produced.
            ShadowToast.reset();
            tap(table, types[i]);
            // ShareAssistant starts the share 200 ms after the tap.
            assertNull(shadowOf(activity).peekNextStartedActivity());
            idle();
            // Taking the intent off the queue leaves the queue empty, so the next round's peek
            // again finds nothing before idle.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(photoUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals(activity.getString(R.string.share_succeed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void missingAppShowsItsTextAndStartsNothing() {
        ShareActivity activity = startShare();
        ViewGroup table = activity.findViewById(R.id.sharecontainer);
        tap(table, ShareType.Line);
        idle();
        assertEquals(activity.getString(R.string.shareLineNotInstall), ShadowToast.getTextOfLatestToast());
        tap(table, ShareType.Moment);
        idle();
        assertEquals(activity.getString(R.string.shareWechatNotInstall), ShadowToast.getTextOfLatestToast());
        // Neither tap started an activity, and each tap produced exactly one toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void weChatAndMomentOpenTheirWeChatScreens() {
        // One package serves both targets below, and it is installed before the activity is built.
        install("com.tencent.mm");
        ShareActivity activity = startShare();
        ViewGroup table = activity.findViewById(R.id.sharecontainer);
        tap(table, ShareType.WeChat);
        // Read without idle: these two targets start their screen straight from the tap rather
        // than after the delay.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // An explicit component inside the app, unlike the package-only intents of the first test.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        assertEquals(photoUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(activity.getString(R.string.share_succeed), ShadowToast.getTextOfLatestToast());
        tap(table, ShareType.Moment);
        sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", sent.getComponent().getClassName());
        assertEquals(photoUri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreOpensTheChooserWithTheFile() {
        ShareActivity activity = startShare();
        tap((ViewGroup) activity.findViewById(R.id.sharecontainer), ShareType.More);
        // No package is installed here; the chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(photoUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void imageActivitySharesTheFileItsSaveWrote() throws Exception {
        install("com.facebook.katana");
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).setup().get();
        ShareContainerView panel = activity.findViewById(R.id.sharetableview);
        assertEquals(View.GONE, panel.getVisibility());
        // The panel shows as soon as Save is tapped, before the background save has finished.
        activity.findViewById(R.id.image_edit_save).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The save runs on a worker thread and ends by closing the progress dialog.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The table is the first ShareTableView found inside the panel.
        tap((ViewGroup) find(panel, ShareTableView.class), ShareType.FaceBook);
        // Tapping a target hides the panel at once; the share itself waits for idle.
        assertEquals(View.GONE, panel.getVisibility());
        idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.facebook.katana", sent.getPackage());
        Uri saved = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Decoding succeeds only for a written picture, so the shared Uri points to the editor's
        // save, not to the empty file from setUp.
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertEquals(activity.getString(R.string.share_succeed), ShadowToast.getTextOfLatestToast());

        // Lets ButterKnife's debouncer re-enable before the second Save tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.image_edit_save).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((Button) find(panel, Button.class)).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    static View find(View view, Class<?> type) {
        // Depth-first with the parent before its children: the view itself is returned if it
        // matches, otherwise the first match among its children in index order, otherwise null.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void withoutAPathShareActivityFinishes() {
        // Built with no intent extras at all.
        Activity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesAndCameraOpensTheCameraScreen() {
        ShareActivity activity = startShare();
        // The camera button starts NewCameraActivity and also finishes the share screen.
        activity.findViewById(R.id.camerabutton).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A fresh activity, since the first one is finishing.
        activity = startShare();
        activity.findViewById(R.id.backbutton).performClick();
        assertTrue(activity.isFinishing());
        // Back finishes the activity without starting anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
