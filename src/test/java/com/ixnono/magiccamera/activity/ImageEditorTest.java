/*
 * Robolectric tests of ImageActivity that use its real assets and compare the pixels of saved
 * pictures. Each test starts the editor and waits for the filter strip's thumbnails to finish.
 * save() taps Save, polls the activity's progressDialog field until it is null and decodes the
 * file at fileUri. Tests take a first save as the unchanged picture; after a filter, overlay or
 * adjustment is picked, assertMapped checks a later save at three points, using a ChannelMap that
 * computes each expected channel from the original's channel and the overlay's. The tests also
 * read package-visible fields of the activity directly, such as progressDialog, fileUri and
 * mAdjustContainer.
 */
package com.ixnono.magiccamera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixnono.magiccamera.common.utils.FiveStarDialogFragment;
import com.ixnono.magiccamera.common.utils.savePhotoTool;
import com.snowheart.gjd.letattoo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The editor: filters, overlays, adjust, thumbnails, saving, picked photos. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {

    /**
     * Built fresh before each test.
     */
    private ImageActivity editor;

    @Before
    public void start() throws Exception {
        editor = Robolectric.buildActivity(ImageActivity.class).setup().get();
        waitForThumbnails();
    }

    /**
     * Thumbnails are rendered one after another, each started from the last one's callback; a
     * new picture while they run would restart the chain under its feet, so tests wait for the
     * last one (item 11, lookup IMG_10) to show.
     */
    private void waitForThumbnails() throws Exception {
        // Centre colour of the last lookup image, which the last thumbnail's centre is expected to
        // match within 6 per channel.
        int last = assetColor(editor, "filter/IMG_10.JPG");
        // Up to 1000 rounds of a 10 ms sleep plus 50 ms of looper time, ending early once the
        // colours match; the assert after the loop reports both colours if they never matched.
        for (int i = 0; i < 1000 && !near(last, thumbnail(11)); i++) {
            Thread.sleep(10);
            idle();
        }
        assertColor(last, thumbnail(11), 6);
    }

    private int thumbnail(int position) {
        // stripItem scrolls the item into place first, so its holder exists.
        ImageView icon = stripItem(R.id.layout_filter, position).findViewById(R.id.filter_thumb_image);
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Thumbnails are 150 px wide, so x = 75 samples the middle column.
        assertEquals(150, shown.getWidth());
        return shown.getPixel(75, shown.getHeight() / 2);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps Save, waits for the background save to finish and reads the written picture back. */
    private Bitmap save() throws Exception {
        editor.findViewById(R.id.image_edit_save).performClick();
        // The dialog is set when Save is tapped and cleared when the save finishes, which is the
        // change the loop below waits for.
        assertNotNull(editor.progressDialog);
        for (int i = 0; i < 1000 && editor.progressDialog != null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNull("save did not finish", editor.progressDialog);
        // Decoding from the file shows the save wrote a readable picture.
        Bitmap saved = BitmapFactory.decodeFile(editor.fileUri.getPath());
        assertNotNull(saved);
        return saved;
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Runs what the click posted.
        idle();
    }

    private RecyclerView strip(int containerId) {
        // Each strip container holds its own RecyclerView under the same id.
        return editor.findViewById(containerId).findViewById(R.id.filter_listView);
    }

    private View stripItem(int containerId, int position) {
        RecyclerView list = strip(containerId);
        // A RecyclerView binds holders only on layout, so the scroll is followed by idle;
        // otherwise findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(int containerId, int position) {
        stripItem(containerId, position).performClick();
        idle();
    }

    private static int assetColor(Activity activity, String path) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(activity.getAssets().open(path));
        // The centre pixel stands for the whole asset in every expected colour.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean near(int expected, int actual, int tolerance) {
        // Alpha is ignored; red, green and blue must each be within the tolerance.
        return Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance;
    }

    private static boolean near(int expected, int actual) {
        return near(expected, actual, 6);
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        // & 0xffffff drops alpha, so the message shows six hex digits of RGB.
        assertTrue(String.format("expected #%06X, got #%06X", expected & 0xffffff, actual & 0xffffff),
                near(expected, actual, tolerance));
    }

    /** The expected value of one channel, from the original's and the overlay's. */
    private interface ChannelMap {
        int map(int channel, int overlay);
    }

    /** At three points, actual is the original mapped channel by channel. */
    private static void assertMapped(Bitmap original, Bitmap actual, int overlay, ChannelMap map, int tolerance) {
        assertEquals(original.getWidth(), actual.getWidth());
        // The centre plus points 5 px in from the top-left and bottom-right corners; for a 40x30
        // picture these are (20, 15), (5, 5) and (35, 25). Only the widths are compared above.
        int[][] points = {{original.getWidth() / 2, original.getHeight() / 2}, {5, 5},
                {original.getWidth() - 5, original.getHeight() - 5}};
        for (int[] p : points) {
            int o = original.getPixel(p[0], p[1]);
            // The same overlay colour is used at every point, since only the asset's centre is
            // sampled.
            int expected = Color.rgb(map.map(Color.red(o), Color.red(overlay)),
                    map.map(Color.green(o), Color.green(overlay)), map.map(Color.blue(o), Color.blue(overlay)));
            assertColor(expected, actual.getPixel(p[0], p[1]), tolerance);
        }
    }

    private static final ChannelMap SAME = new ChannelMap() {
        @Override
        public int map(int channel, int overlay) {
            // Ignores the overlay, so the picture is expected to be unchanged.
            return channel;
        }
    };

    @Test
    public void filterPickAppliesItsLookupTableAndTheLevelBarSetsHowFar() throws Exception {
        Bitmap original = save();
        // The save is also entered in the media store.
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // The first insert made through the content resolver carries the saved file's path in
        // DATA.
        assertEquals(editor.fileUri.getPath(), resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.Images.Media.DATA));

        // Position 1 is the first lookup, IMG_01.
        tap(R.id.layout_filter, 1);
        final int lookup = assetColor(editor, "filter/IMG_01.JPG");
        assertMapped(original, save(), lookup, new ChannelMap() {
            @Override
            public int map(int channel, int overlay) {
                // At full strength every sampled point takes the lookup's colour.
                return overlay;
            }
        }, 6);
        SeekBar levelBar = editor.findViewById(R.id.filterlevelview);
        assertEquals(View.GONE, levelBar.getVisibility());

        // A second tap on the picked filter shows the level bar instead of picking again.
        tap(R.id.layout_filter, 1);
        assertEquals(View.VISIBLE, levelBar.getVisibility());
        levelBar.setProgress(40);
        assertMapped(original, save(), lookup, new ChannelMap() {
            @Override
            public int map(int channel, int overlay) {
                // Integer arithmetic: channel 100 with overlay 200 gives 100 + 100 * 40 / 100 =
                // 140.
                return channel + (overlay - channel) * 40 / 100;
            }
        }, 6);

        // Another filter keeps the level; "NONE" (position 0) drops the lookup.
        tap(R.id.layout_filter, 4);
        final int red = assetColor(editor, "filter/IMG_04.JPG");
        assertMapped(original, save(), red, new ChannelMap() {
            @Override
            public int map(int channel, int overlay) {
                return channel + (overlay - channel) * 40 / 100;
            }
        }, 6);
        tap(R.id.layout_filter, 0);
        assertMapped(original, save(), 0, SAME, 6);
    }

    @Test
    public void dustAndVignetteItemsBlendTheirOverlaysAndTheirOriginsLeaveThePicture() throws Exception {
        Bitmap original = save();

        click(R.id.btn_show_dodge);
        assertTrue(editor.findViewById(R.id.btn_show_dodge).isSelected());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_dust_filter)
                .findViewById(R.id.btn_camera_closefilter).getVisibility());
        assertEquals(16, strip(R.id.layout_dust_filter).getAdapter().getItemCount());
        tap(R.id.layout_dust_filter, 3);
        // Selection moves to the tapped item and away from position 0.
        assertTrue(stripItem(R.id.layout_dust_filter, 3).isSelected());
        assertFalse(stripItem(R.id.layout_dust_filter, 0).isSelected());
        assertMapped(original, save(), assetColor(editor, "dodge/bitmap/DUST-03.jpg"), new ChannelMap() {
            @Override
            public int map(int channel, int overlay) {
                // Colour dodge: channel 60 under overlay 155 gives 60 * 255 / 100 = 153; the
                // tolerance here is 10, wider than elsewhere.
                return Math.min(255, channel * 255 / (255 - overlay));
            }
        }, 10);
        // Position 0 removes the dust overlay.
        tap(R.id.layout_dust_filter, 0);
        assertMapped(original, save(), 0, SAME, 4);

        click(R.id.btn_show_viggatte_filter);
        // Opening the vignette strip deselects the dust button and hides the dust strip.
        assertFalse(editor.findViewById(R.id.btn_show_dodge).isSelected());
        assertEquals(View.GONE, editor.findViewById(R.id.layout_dust_filter).getVisibility());
        assertEquals(41, strip(R.id.layout_viggatte_filter).getAdapter().getItemCount());
        tap(R.id.layout_viggatte_filter, 35);
        // Item 35 of 41 uses CL18-05.jpg.
        assertMapped(original, save(), assetColor(editor, "viggatte/CL18-05.jpg"), new ChannelMap() {
            @Override
            public int map(int channel, int overlay) {
                // Multiply: channel 200 under overlay 128 gives 200 * 128 / 255 = 100.
                return channel * overlay / 255;
            }
        }, 6);
        tap(R.id.layout_viggatte_filter, 0);
        assertMapped(original, save(), 0, SAME, 4);
    }

    @Test
    public void adjustChangesThePictureAndNoFilterRestoresTheOriginal() throws Exception {
        Bitmap original = save();
        // Filter 2 is picked first, so the grey check runs over a filtered picture.
        tap(R.id.layout_filter, 2);
        click(R.id.image_edit_adjust);
        // The adjust bars replace the filter strip.
        assertEquals(View.VISIBLE, editor.mAdjustContainer.getVisibility());
        assertEquals(View.GONE, editor.filterContainer.getVisibility());
        SeekBar saturation = editor.findViewById(R.id.adjust_saturation);
        SeekBar brightness = editor.findViewById(R.id.adjust_brightness);
        SeekBar contrast = editor.findViewById(R.id.adjust_contrast);
        saturation.setProgress(0);
        Bitmap grey = save();
        int c = grey.getPixel(grey.getWidth() / 2, grey.getHeight() / 2);
        // Green and blue must equal red within 4, which makes the pixel grey.
        assertColor(Color.rgb(Color.red(c), Color.red(c), Color.red(c)), c, 4);

        // Brightness +50 and contrast -50 on the unfiltered picture, saturation back to neutral.
        click(R.id.btn_show_filter);
        // Position 0 drops the filter before the adjustment is measured.
        tap(R.id.layout_filter, 0);
        click(R.id.image_edit_adjust);
        saturation.setProgress(100);
        brightness.setProgress(150);
        contrast.setProgress(50);
        assertMapped(original, save(), 0, new ChannelMap() {
            @Override
            public int map(int channel, int overlay) {
                // Contrast scales around 128 first, then brightness adds 64; channel 200 gives 72
                // * 0.5 + 192 = 228.
                return Math.min(255, Math.round((channel - 128) * 0.5f + 128 + 64));
            }
        }, 6);

        click(R.id.btn_show_filter);
        tap(R.id.layout_filter, 2);
        // Even with filter 2 picked, the no-filter button resets brightness and contrast to the
        // neutral 100, hides the adjust bars and restores the original picture.
        click(R.id.btn_show_no);
        assertTrue(editor.noFilterButton.isSelected());
        assertEquals(View.GONE, editor.mAdjustContainer.getVisibility());
        assertEquals(100, brightness.getProgress());
        assertEquals(100, contrast.getProgress());
        assertMapped(original, save(), 0, SAME, 4);
    }

    @Test
    public void filterStripGetsOneRenderedThumbnailPerFilter() throws Exception {
        int thumbnails = 0;
        // Rendered thumbnails are files in the cache dir whose names start with "true".
        for (File file : savePhotoTool.getCacheDirPath(editor).listFiles()) {
            if (file.getName().startsWith("true")) {
                thumbnails++;
            }
        }
        assertEquals(11, thumbnails);
        // The last two items both use IMG_10, so item 11 is expected to match the same lookup as
        // item 10.
        String[] lookups = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "10"};
        for (int i = 1; i <= 11; i++) {
            assertColor(assetColor(editor, "filter/IMG_" + lookups[i - 1] + ".JPG"), thumbnail(i), 6);
        }
    }

    @Test
    public void theSixthSaveShowsTheRatingDialogOnce() throws Exception {
        for (int i = 1; i <= 7; i++) {
            save();
            assertEquals(View.VISIBLE, editor.shareContainerView.getVisibility());
            // 1.1 s of looper time lets a delayed dialog show before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager()
                    .findFragmentByTag(FiveStarDialogFragment.TAG);
            // Only the sixth of seven saves shows the dialog; the seventh save shows that it does
            // not come back.
            assertEquals("save " + i, i == 6, dialog != null);
            if (dialog != null) {
                assertTrue(dialog.getDialog().isShowing());
                // Dismissed and idled, so the next save starts with no fragment under the tag.
                dialog.dismiss();
                idle();
            }
        }
    }

    /** A media store that refuses every entry. */
    public static class RefusingProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert throws, so any media store entry fails.
            throw new IllegalStateException("refused");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aMediaStoreThatRefusesTheEntryDoesNotStopTheSave() throws Exception {
        Bitmap original = save();
        // Registered after the first save, so only the second save's media store entry is refused.
        Robolectric.setupContentProvider(RefusingProvider.class, MediaStore.AUTHORITY);
        Uri first = editor.fileUri;
        Bitmap saved = save();
        // The second save still gets its own new file.
        assertFalse(first.equals(editor.fileUri));
        // That file holds the unchanged picture, so the refused entry did not stop the write.
        assertMapped(original, saved, 0, SAME, 4);
    }

    private static Uri photo(Activity activity, String name, int width, int height, int color) throws Exception {
        // A solid colour written at JPEG quality 95 into the cache dir and returned as a file Uri,
        // as a picker's result would be.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void aPickedGalleryPhotoAndACameraPictureAreShown() throws Exception {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowActivity shadow = shadowOf(editor);

        // A photo larger than the screen is brought down to the screen's longer side.
        click(R.id.image_edit_gallery);
        // The gallery button asks for ACTION_GET_CONTENT for a result.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // 800x400 is wider than it is tall, so its width is the longer side.
        shadow.receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(photo(editor, "big.jpg", 800, 400, 0xFF2E7D32)));
        idle();
        // Item 0 shows the new picture at once.
        assertColor(0xFF2E7D32, thumbnail(0), 4);
        // A new picture restarts the thumbnail chain, so the test waits for it again before
        // saving.
        waitForThumbnails();
        // The photo's longer side, here its width, is cut down to the screen's longer side.
        int bound = Math.max(editor.getResources().getDisplayMetrics().widthPixels,
                editor.getResources().getDisplayMetrics().heightPixels);
        Bitmap shown = save();
        assertEquals(bound, shown.getWidth());
        assertColor(0xFF2E7D32, shown.getPixel(bound / 2, shown.getHeight() / 2), 4);

        // A smaller one keeps its size.
        click(R.id.image_edit_camera);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        // The camera button opens NewCameraActivity for a result; the test answers that request
        // directly without running the camera screen.
        assertEquals(NewCameraActivity.class.getName(), camera.getComponent().getClassName());
        shadow.receiveResult(camera, Activity.RESULT_OK,
                new Intent().setData(photo(editor, "shot.jpg", 120, 90, 0xFF6A1B9A)));
        idle();
        assertColor(0xFF6A1B9A, thumbnail(0), 4);
        waitForThumbnails();
        shown = save();
        // 120x90 fits within the bound, so the picture is saved at 120 wide.
        assertEquals(120, shown.getWidth());
        assertColor(0xFF6A1B9A, shown.getPixel(60, 45), 4);
    }
}
