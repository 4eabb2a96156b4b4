package as.asd.commonlib;

import android.content.Context;

/**
 * App-wide ad settings.
 */
public class ApplicationHelpr {

    private static final String AD_NEED_REMOVED = "AD_NEED_REMOVED";

    /**
     * True once the ads have been removed (stored flag); false until then.
     */
    public static boolean getAdNeedRemoved(Context context) {
        return SharedPrefsUtils.getBoolean(context, AD_NEED_REMOVED, false);
    }

    /**
     * Facebook is the first network; AdMob is loaded only when it fails.
     */
    public static boolean getIsLoadFacebookAd() {
        return true;
    }
}
