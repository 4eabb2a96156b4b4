/*
 * Drives NyeActivity's first run under Robolectric: the test clicks the agree, exit and link
 * buttons of the HhDialog it shows, then checks the flag kept in SharedPreferences, the permission
 * request and which activity was started. Each started intent is recorded on the activity's
 * shadow, and getNextStartedActivity pops them in start order, so earlier intents are drained
 * before later ones are checked. Each test starts with empty preferences, but a second launch
 * within one test sees what the first one wrote.
 */
package com.ixnono.magiccamera.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.snowheart.gjd.letattoo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Consent dialog, permissions, splash, and the two policy pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String[] PERMISSIONS =
            {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * setup() carries the activity through create and resume, so the startup dialog already exists
     * when this returns.
     */
    private NyeActivity launch() {
        return Robolectric.buildActivity(NyeActivity.class).setup().get();
    }

    /**
     * Reads the first-run flag from preferences file loginUser, key isFirst; an unset key gives 0.
     */
    private int storedIsFirst() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("loginUser", Context.MODE_PRIVATE).getInt("isFirst", 0);
    }

    /**
     * Fails at once if the latest dialog is not an HhDialog, before clicking agree.
     */
    private NyeActivity agree() {
        NyeActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HhDialog);
        dialog.findViewById(R.id.hh_agree).performClick();
        return activity;
    }

    @Test
    public void agreeStoresFlagAsksBothPermissionsAndOpensSplashWhenGranted() {
        NyeActivity activity = agree();
        assertEquals(1, storedIsFirst());
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Robolectric's requestPermissions starts an ACTION_REQUEST_PERMISSIONS intent; popping it
        // and then finding none proves the splash waits for the permission result.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        // The system's answer, with the same code 100 and both permissions granted.
        activity.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent started = shadow.getNextStartedActivity();
        assertEquals(splashScreenActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneDeniedPermissionOrAnotherRequestCodeOpensNoSplash() {
        NyeActivity activity = agree();
        // Drains the permission-request intent so the later null checks see only what the results
        // start.
        shadowOf(activity).getNextStartedActivity();
        // A result for code 7 is ignored, even with every permission granted.
        activity.onRequestPermissionsResult(7, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(100, PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After a denial the activity is still finishing even though no splash opened.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFinishesWithoutStoringTheFlag() {
        NyeActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.hh_exit).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, storedIsFirst());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        agree();
        // agree() left isFirst at 1, so this launch opens the splash at once.
        NyeActivity second = launch();
        Intent started = shadowOf(second).getNextStartedActivity();
        assertEquals(splashScreenActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void linksOpenTheAgreementAndThePolicyAndBackLeaves() {
        NyeActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowActivity shadow = shadowOf(activity);
        dialog.findViewById(R.id.hh_user_agreement).performClick();
        Intent agreement = shadow.getNextStartedActivity();
        dialog.findViewById(R.id.hh_privacy_policy).performClick();
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(WActivity.class.getName(), agreement.getComponent().getClassName());
        // Both links open WActivity, told apart only by the flg extra: 1 for the agreement, 2 for
        // the policy.
        assertEquals(1, agreement.getIntExtra("flg", 0));
        assertEquals(2, policy.getIntExtra("flg", 0));
        assertTrue(dialog.isShowing());

        ActivityController<WActivity> page = Robolectric.buildActivity(WActivity.class, policy).setup();
        // Only the back key finishes the page; volume down is passed over and leaves it open.
        page.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.get().isFinishing());
        page.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void splashOpensTheEditor() {
        splashScreenActivity splash = Robolectric.buildActivity(splashScreenActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
