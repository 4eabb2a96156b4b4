/*
 * Maps the running app's package name to ad unit IDs for two ad networks and two ad formats, and
 * holds shared timing constants. Each getter starts from an empty ID and overwrites it only when
 * the package name matches one of the two known packages, ignoring case.
 */
package as.asd.adlibrary;

import android.content.Context;

/**
 * AD constant
 */
public class AdConstant {

    public static final String LAST_SCREENAD_SHOWTIME = "LAST_SCREENAD_SHOWTIME";
    public static final String LAST_BANNERAD_SHOWTIME = "LAST_BANNERAD_SHOWTIME";
    /**
     * 1000 ms × 60 × 2 = 120000 milliseconds.
     */
    public static final long ADIntervalTime = 1000 * 60 * 2;

    /**
     * Every getter below compares these two against Context.getPackageName().
     */
    public static final String ANALOG_SWEET = "com.lx.photo.camera.insta.snap.face";
    public static final String ANALOG_PINK = "com.huanshilive.live";


    /**
     * Returns the full-screen ad ID for the package, or the empty string for any other package.
     * Both checks always run, but the two package constants differ, so at most one assignment
     * takes effect.
     */
    public static String getScreenadAdmobId(Context context) {
        String banneradId = "";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_SWEET))
            banneradId = "YOUR_ADMOB_SCREEN_AD_UNIT_ID_SWEET";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_PINK))
            banneradId = "YOUR_ADMOB_SCREEN_AD_UNIT_ID_PINK";

        return banneradId;
    }

    public static String getScreenadFacebookId(Context context) {
        String banneradId = "";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_SWEET))
            banneradId = "YOUR_FACEBOOK_SCREEN_PLACEMENT_ID";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_PINK))
            banneradId = "YOUR_FACEBOOK_SCREEN_PLACEMENT_ID";

        return banneradId;
    }


    public static String getBanneradAdmobId(Context context) {
        String banneradId = "";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_SWEET))
            banneradId = "YOUR_ADMOB_BANNER_AD_UNIT_ID_SWEET";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_PINK))
            banneradId = "YOUR_ADMOB_BANNER_AD_UNIT_ID_PINK";

        return banneradId;
    }

    /**
     * Uses the same lookup as the other getters, for the banner placement.
     */
    public static String getBanneradFacebookId(Context context) {
        String banneradId = "";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_SWEET))
            banneradId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
        if (context.getPackageName().equalsIgnoreCase(ANALOG_PINK))
            banneradId = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";

        return banneradId;
    }
}
