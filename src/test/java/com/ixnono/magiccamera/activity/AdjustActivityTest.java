/*
 * Robolectric tests for AdjustActivity. One test fills ImageKeeper.TempBmp with a single-colour
 * 40x30 bitmap, moves the brightness and saturation bars, taps Save and polls until the activity
 * finishes, then decodes the returned file and checks its size and greyness; the other checks that
 * back finishes the activity.
 */
package com.ixnono.magiccamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import com.ixnono.magiccamera.common.utils.ImageKeeper;
import com.snowheart.gjd.letattoo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** AdjustActivity adjusts ImageKeeper.TempBmp and hands back the Uri of the result. */
@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {

    @Test
    public void saveReturnsTheUriOfTheAdjustedPicture() throws Exception {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(0x80, 0x60, 0x40));
        // Set before the activity is built, since AdjustActivity works on this static bitmap.
        ImageKeeper.TempBmp = picture;
        AdjustActivity activity = Robolectric.buildActivity(AdjustActivity.class).setup().get();

        // Brightness +100 adds 128; saturation 0 turns it grey.
        ((SeekBar) activity.findViewById(R.id.adjust_brightness)).setProgress(200);
        ((SeekBar) activity.findViewById(R.id.adjust_saturation)).setProgress(0);
        // Saving runs off the main thread; up to 1000 rounds of a 10 ms sleep plus 50 ms of looper
        // time wait for the activity to finish.
        activity.findViewById(R.id.savebutton).performClick();
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Uri result = shadow.getResultIntent().getData();
        assertEquals("adjust.jpg", result.getLastPathSegment());
        Bitmap saved = BitmapFactory.decodeFile(result.getPath());
        assertEquals(40, saved.getWidth());
        // Worked out: brightness lifts red 0x80 to 256, held at 0xff, green 0x60 to 224 and blue
        // 0x40 to 192; the luma weights give 76.245 + 131.488 + 21.888 = 229.621, so grey is 230.
        int grey = Math.round(0.299f * 0xff + 0.587f * (0x60 + 128) + 0.114f * (0x40 + 128));
        int pixel = saved.getPixel(20, 15);
        for (int channel : new int[]{Color.red(pixel), Color.green(pixel), Color.blue(pixel)}) {
            // JPEG loss is allowed up to 4 per channel; the failure message shows the pixel in
            // hex.
            assertTrue(Integer.toHexString(pixel), Math.abs(grey - channel) <= 4);
        }
    }

    @Test
    public void backLeaves() {
        AdjustActivity activity = Robolectric.buildActivity(AdjustActivity.class).setup().get();
        activity.findViewById(R.id.backbutton).performClick();
        // Lets butterknife's debounce (one flag for all views) take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
