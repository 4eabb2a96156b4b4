/*
 * Sends an image or video to a chosen app package through Android share intents, with per-app
 * helpers that fix the package, a title, the message text and a not-installed message before
 * delegating to shareNormalItem or shareNormalVideo. Those shared paths check installation with
 * isAppInstalled first. If the app is missing they toast and report through ShareCallBack;
 * otherwise they post a runnable that calls a shareThirdPart method, which builds and starts the
 * ACTION_SEND intent. Two helpers address explicit activity classes instead, and the Messenger
 * helpers go through the imported MessengerUtils library. Failures are caught rather than thrown,
 * so callers learn the outcome only from boolean returns and callback flags.
 */
package com.ixnono.magiccamera.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;
import com.snowheart.gjd.letattoo.R;

import java.io.File;
import java.util.List;

/**
 * Holds no fields, and every method is static, so calls are independent. For the delayed paths,
 * the ShareCallBack argument is the only way back to the caller once the posted runnable has run.
 */
public class ShareAssistant {

    public static boolean shareThirdPart(Activity activity, String thirdPackage, String title, String text, Bitmap bitmap) {
        boolean result = false;
        try {
            String path = ImageKeeper.stPutJPG("insta_share.png", bitmap);
            File f = new File(path);
            Uri uri = Uri.fromFile(f);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setPackage(thirdPackage);
            activity.startActivity(shareIntent);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Builds the same intent as the bitmap overload but sends the caller's URI unchanged, so no
     * file is written here and the URI must already be readable by the target app. Any Exception,
     * including no matching activity in thirdPackage, yields false.
     */
    public static boolean shareThirdPart(Activity activity, String thirdPackage, String title, String text, Uri path) {
        boolean result = false;
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setPackage(thirdPackage);
            activity.startActivity(shareIntent);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean shareThirdPartVideo(Activity activity, String thirdPackage, String title, String text, Uri path) {
        boolean result = false;
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setPackage(thirdPackage);
            activity.startActivity(shareIntent);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Takes a filesystem path rather than a URI and converts it with Uri.fromFile. A null path
     * makes the File constructor throw, which lands in the catch and returns false, as does any
     * start failure.
     */
    public static boolean shareThirdPartVideo(Activity activity, String thirdPackage, String title, String text, String strVideoName) {
        boolean result;
        try {
            File f = new File(strVideoName);
            Uri uri = Uri.fromFile(f);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TITLE, title);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            shareIntent.setPackage(thirdPackage);
            activity.startActivity(shareIntent);
            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * A null name returns false without querying.
     * An unknown package throws NameNotFoundException, which is caught and logged, so absence is
     * reported as false, never as an exception.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        boolean bInstalled = false;
        if (packageName != null) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // Flags 0 fetches only the basic package record. The lookup succeeds for any
                // installed package whether or not it can receive a share intent, so an app
                // reported as installed can still fail later at startActivity.
                packageInfo = pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo == null) {
                bInstalled = false;
            } else {
                bInstalled = true;
            }
        }
        return bInstalled;
    }

    public static void thirdPartIterator(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        for (final ResolveInfo app : activityList) {
            if (app.activityInfo.name.contains("sina")) {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            }
        }
    }

    /**
     * Path-string overload: the file path travels through shareNormalVideo to the Uri.fromFile
     * variant of shareThirdPartVideo, so the conversion happens only when the delayed runnable
     * runs. The remaining arguments fix the package, the title, shareTag2 as the message and the
     * not-installed toast text.
     */
    public static boolean shareFacebookVideo(Activity activity, String strVideoName, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                strVideoName,
                "com.facebook.katana",
                "Facebook",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareFacebookNotInstall),
                callback);
    }

    /**
     * URI overload for the same package. Unlike the string overload, the URI reaches the intent
     * exactly as given.
     */
    public static boolean shareFacebookVideo(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                path,
                "com.facebook.katana",
                "Facebook",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareFacebookNotInstall),
                callback);
    }

    /**
     * The per-app video helpers differ only in package, title and string resources. The boolean
     * passed back is shareNormalVideo's: true once the app is found and the launch is scheduled,
     * false only when the app is missing.
     */
    public static boolean shareTwitterVideo(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                path,
                "com.twitter.android",
                "Twitter",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareTwitterNotInstall),
                callback);
    }

    /**
     * Uses shareTag2 as the message, as do the other helpers that do not take caller text or use
     * shareTag1.
     */
    public static boolean shareLineVideo(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                path,
                "jp.naver.line.android",
                "Line",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareLineNotInstall),
                callback);
    }

    public static boolean shareInstagramVideo(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                path,
                "com.instagram.android",
                "Instagram",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareInstagramNotInstall),
                callback);
    }

    public static boolean shareTumblrVideo(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                path,
                "com.tumblr",
                "Tumblr",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareTumblrNotInstall),
                callback);
    }

    /**
     * A non-null shareText replaces the default shareTag1 message. Only null falls back, so an
     * empty string is sent as empty text. Example: with shareText null, the shareTag1 string
     * becomes EXTRA_TEXT and is also the text of the toast shown if the delayed launch fails.
     */
    public static boolean shareSinaVideo(Activity activity, Uri path, String shareText, ShareCallBack callback) {
        String strContent = activity.getString(R.string.shareTag1);
        if (shareText != null) {
            strContent = shareText;
        }
        return shareNormalVideo(
                activity,
                path,
                "com.sina.weibo",
                "Sina",
                strContent,
                activity.getString(R.string.shareSinaNotInstall),
                callback);
    }

    /**
     * This helper and those after it use shareTag1 rather than shareTag2 as the default message.
     */
    public static boolean shareQQZoneVideo(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                path,
                "com.qzone",
                "QZone",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareQzoneNotInstall),
                callback);
    }

    public static boolean shareQQVideo(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalVideo(
                activity,
                path,
                "com.tencent.mobileqq",
                "QZone",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareQQNotInstall),
                callback);
    }

    public static boolean shareQQWeiboVideo(Activity activity, Uri path, ShareCallBack callback) {

        return shareNormalVideo(
                activity,
                path,
                "com.tencent.WBlog",
                "QQWeibo",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareQWeiboNotInstall),
                callback);
    }

    /**
     * Like the string Facebook helper, this resolves the file through Uri.fromFile inside the
     * posted runnable. A bad path therefore surfaces as callback (true, false), not as a false
     * return.
     */
    public static boolean shareWeChatVideo1(Activity activity, String strVideoName, ShareCallBack callback) {

        return shareNormalVideo(
                activity,
                strVideoName,
                "com.tencent.mm",
                "Wechat",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareWechatNotInstall),
                callback);
    }

    public static boolean shareWeChatVideo1(Activity activity, Uri path, ShareCallBack callback) {

        return shareNormalVideo(
                activity,
                path,
                "com.tencent.mm",
                "Wechat",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareWechatNotInstall),
                callback);
    }
    /**
     * Image counterparts of the video helpers: same package, title and resources, delegating to
     * the URI form of shareNormalItem so the URI is sent unchanged.
     */
    public static boolean shareFacebookItem(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalItem(
                activity,
                path,
                "com.facebook.katana",
                "Facebook",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareFacebookNotInstall),
                callback);
    }

    /**
     * Bitmap overload: the bitmap is written to disk only when the posted runnable runs, 200 ms
     * later. It must therefore stay usable (not recycled or mutated) until then.
     */
    public static boolean shareFacebookItem(Activity activity, Bitmap bitmap, ShareCallBack callback) {

        return shareNormalItem(
                activity,
                bitmap,
                "com.facebook.katana",
                "Facebook",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareFacebookNotInstall),
                callback);
    }

    public static boolean shareTwitterItem(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalItem(
                activity,
                path,
                "com.twitter.android",
                "Twitter",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareTwitterNotInstall),
                callback);
    }

    public static boolean shareTwitterItem(Activity activity, Bitmap bitmap, ShareCallBack callback) {

        return shareNormalItem(
                activity,
                bitmap,
                "com.twitter.android",
                "Twitter",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareTwitterNotInstall),
                callback);
    }

    public static boolean shareLineItem(Activity activity, Uri path, ShareCallBack callback) {

        return shareNormalItem(
                activity,
                path,
                "jp.naver.line.android",
                "Line",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareLineNotInstall),
                callback);
    }

    /**
     * Bitmap helper for this package. The URI form below has a different shape: it takes caller
     * text and returns nothing.
     */
    public static boolean shareInstagramItem(Activity activity, Bitmap bitmap, ShareCallBack callback) {
        return shareNormalItem(
                activity,
                bitmap,
                "com.instagram.android",
                "Instagram",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareInstagramNotInstall),
                callback);
    }

    /**
     * Returns nothing and shares only when path is non-null. A null path skips everything, so
     * neither a toast nor the callback fires and the caller gets no signal. A non-null shareText
     * overrides the shareTag2 default.
     */
    public static void shareInstagramItem(Activity activity, Uri path, String shareText, ShareCallBack callback) {
        String strContent = activity.getString(R.string.shareTag2);
        if (shareText != null) {
            strContent = shareText;
        }
        if (path != null) {
            shareNormalItem(
                    activity,
                    path,
                    "com.instagram.android",
                    "Instagram",
                    strContent,
                    activity.getString(R.string.shareInstagramNotInstall),
                    callback);
        }
    }

    public static boolean shareTumblrItem(Activity activity, Bitmap bitmap, ShareCallBack callback) {

        return shareNormalItem(
                activity,
                bitmap,
                "com.tumblr",
                "Tumblr",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareTumblrNotInstall),
                callback);
    }

    public static boolean shareTumblrItem(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalItem(
                activity,
                path,
                "com.tumblr",
                "Tumblr",
                activity.getString(R.string.shareTag2),
                activity.getString(R.string.shareTumblrNotInstall),
                callback);
    }

    /**
     * Same null-only fallback to shareTag1 as shareSinaVideo, applied to an image URI.
     */
    public static boolean shareSinaItem(Activity activity, Uri path, String shareText, ShareCallBack callback) {
        String strContent = activity.getString(R.string.shareTag1);
        if (shareText != null) {
            strContent = shareText;
        }
        return shareNormalItem(
                activity,
                path,
                "com.sina.weibo",
                "Sina",
                strContent,
                activity.getString(R.string.shareSinaNotInstall),
                callback);
    }

    /**
     * Bitmap variant with the same text fallback: text replaces shareTag1 only when it is not
     * null.
     */
    public static boolean shareSinaItem(Activity activity, Bitmap bitmap, String text, ShareCallBack callback) {
        String strContent = activity.getString(R.string.shareTag1);
        if (text != null) {
            strContent = text;
        }
        return shareNormalItem(
                activity,
                bitmap,
                "com.sina.weibo",
                "Sina",
                strContent,
                activity.getString(R.string.shareSinaNotInstall),
                callback);
    }

    public static boolean shareQQZoneItem(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalItem(
                activity,
                path,
                "com.qzone",
                "QZone",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareQzoneNotInstall),
                callback);
    }

    public static boolean shareQQItem(Activity activity, Uri path, ShareCallBack callback) {
        return shareNormalItem(
                activity,
                path,
                "com.tencent.mobileqq",
                "QZone",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareQQNotInstall),
                callback);
    }

    public static boolean shareQQWeiboItem(Activity activity, Uri path, ShareCallBack callback) {

        return shareNormalItem(
                activity,
                path,
                "com.tencent.WBlog",
                "QQWeibo",
                activity.getString(R.string.shareTag1),
                activity.getString(R.string.shareQWeiboNotInstall),
                callback);
    }

    /**
     * Bypasses shareNormalItem and addresses the explicit activity class ShareToTimeLineUI inside
     * com.tencent.mm. It starts that activity immediately with no delay, so the callback fires
     * synchronously before this method returns. result starts true and is cleared on the
     * not-installed branch or on any Throwable.
     */
    public static boolean shareMomentItem(Activity activity, Uri path, ShareCallBack callback) {
        boolean result = true;
        try {
            boolean isAppInstall = isAppInstalled(activity, "com.tencent.mm");
            if (isAppInstall) {
                Intent intent = new Intent();
                // An explicit component skips intent resolution. If that class is absent or cannot
                // be started, startActivity throws and the catch reports failure without a toast.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, path);
                activity.startActivity(intent);
                if (callback != null) {
                    // Reported as success as soon as startActivity returns; nothing later confirms
                    // that the share was completed.
                    callback.onResult(true, true);
                }
            } else {
                if (callback != null) {
                    callback.onResult(false, false);
                }
                result = false;
                // The not-installed toast uses the fixed shareWechatNotInstall resource, not a
                // caller-supplied text.
                Toast.makeText(
                        activity,
                        activity.getString(R.string.shareWechatNotInstall),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onResult(false, false);
            }
            result = false;
        }
        return result;
    }

    /**
     * Same flow as shareMomentItem but targets the ShareImgUI class. Callback timing, the result
     * default and the catch-all behave identically.
     */
    public static boolean shareWeChatItem(Activity activity, Uri path, ShareCallBack callback) {
        boolean result = true;
        try {
            boolean isAppInstall = isAppInstalled(activity, "com.tencent.mm");
            if (isAppInstall) {
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, path);
                activity.startActivity(intent);
                if (callback != null) {
                    callback.onResult(true, true);
                }
            } else {
                if (callback != null) {
                    callback.onResult(false, false);
                }
                result = false;
                Toast.makeText(
                        activity,
                        activity.getString(R.string.shareWechatNotInstall),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Throwable e) {
            if (callback != null) {
                callback.onResult(false, false);
            }
            result = false;
        }
        return result;
    }

    /**
     * Flag pairs used by this class: (false, false) when the app is missing or an explicit or
     * Messenger launch fails; (true, false) when the app is installed but the posted launch fails;
     * (true, true) when startActivity returns without throwing.
     */
    public interface ShareCallBack {
        void onResult(boolean isInstall, boolean isSuccess);
    }

    /**
     * Returns synchronously with only the install outcome. It returns false after toasting
     * notInstallText and calling back (false, false), or true once the launch is posted. The share
     * itself runs 200 ms later through a Handler bound to the calling thread's Looper. Callers
     * must therefore be on a Looper thread, typically the main thread, or the Handler constructor
     * throws.
     */
    protected static boolean shareNormalItem(final Activity activity, final Bitmap bitmap, final String thirdPackage, final String title, final String text, final String notInstallText, final ShareCallBack callback) {
        boolean result = false;
        boolean isAppInstall = ShareAssistant.isAppInstalled(activity, thirdPackage);
        if (!isAppInstall) {
            result = false;
            Toast.makeText(
                    activity,
                    notInstallText,
                    Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onResult(false, false);
            }
        } else {
            // The parameters are final so the anonymous runnable can capture them. The activity
            // and bitmap stay referenced until the runnable runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isSucc = shareThirdPart(activity, thirdPackage, title, text, bitmap);
                    if (!isSucc) {
                        Toast.makeText(
                                activity,
                                text,
                                Toast.LENGTH_LONG).show();
                        if (callback != null) {
                            // Installed but the launch threw inside shareThirdPart, so the flags
                            // separate this case from a missing app.
                            callback.onResult(true, false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true, true);
                        }
                    }
                }
            }, 200);
            // Set before the runnable runs, so true means scheduled, not delivered. The real
            // outcome reaches only the callback.
            result = true;
        }
        return result;
    }

    /**
     * Same as the bitmap overload, except the runnable calls the URI form of shareThirdPart, so no
     * file is written and the URI is passed through unchanged.
     */
    protected static boolean shareNormalItem(final Activity activity, final Uri path, final String thirdPackage, final String title, final String text, final String notInstallText, final ShareCallBack callback) {
        boolean result = false;
        boolean isAppInstall = ShareAssistant.isAppInstalled(activity, thirdPackage);
        if (!isAppInstall) {
            result = false;
            Toast.makeText(
                    activity,
                    notInstallText,
                    Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onResult(false, false);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isSucc = shareThirdPart(activity, thirdPackage, title, text, path);
                    if (!isSucc) {
                        Toast.makeText(
                                activity,
                                text,
                                Toast.LENGTH_LONG).show();
                        if (callback != null) {
                            callback.onResult(true, false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true, true);
                        }
                    }
                }
            }, 200);
            result = true;
        }
        return result;
    }

    /**
     * Video form of shareNormalItem for URIs. It has the same install check, 200 ms delay, return
     * value and callback flags, but the runnable calls shareThirdPartVideo with the URI.
     */
    protected static boolean shareNormalVideo(final Activity activity, final Uri path, final String thirdPackage, final String title, final String text, final String notInstallText, final ShareCallBack callback) {
        boolean result = false;
        boolean isAppInstall = ShareAssistant.isAppInstalled(activity, thirdPackage);
        if (!isAppInstall) {
            result = false;
            Toast.makeText(
                    activity,
                    notInstallText,
                    Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onResult(false, false);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isSucc = shareThirdPartVideo(activity, thirdPackage, title, text, path);
                    if (!isSucc) {
                        Toast.makeText(
                                activity,
                                text,
                                Toast.LENGTH_LONG).show();
                        if (callback != null) {
                            callback.onResult(true, false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true, true);
                        }
                    }
                }
            }, 200);
            result = true;
        }
        return result;
    }

    /**
     * String-path variant: Uri.fromFile runs inside the runnable via shareThirdPartVideo. A null
     * or unusable path is reported later as (true, false) while this method has already returned
     * true.
     */
    protected static boolean shareNormalVideo(final Activity activity, final String strVideoName, final String thirdPackage, final String title, final String text, final String notInstallText, final ShareCallBack callback) {
        boolean result = false;
        boolean isAppInstall = ShareAssistant.isAppInstalled(activity, thirdPackage);
        if (!isAppInstall) {
            result = false;
            Toast.makeText(
                    activity,
                    notInstallText,
                    Toast.LENGTH_LONG).show();
            if (callback != null) {
                callback.onResult(false, false);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isSucc = shareThirdPartVideo(activity, thirdPackage, title, text, strVideoName);
                    if (!isSucc) {
                        Toast.makeText(
                                activity,
                                text,
                                Toast.LENGTH_LONG).show();
                        if (callback != null) {
                            callback.onResult(true, false);
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(true, true);
                        }
                    }
                }
            }, 200);
            result = true;
        }
        return result;
    }

    /**
     * Performs no install check and returns true on every call. After 300 ms the runnable tries
     * the MessengerUtils share. Because no install flag is known, failure is reported as (false,
     * false) with the shareError toast, and success as (true, true).
     */
    public static boolean shareMessengerNormalItem(final Activity activity, final Uri path, final ShareCallBack callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSucc = shareMessengerNormal(activity, path);
                if (!isSucc) {
                    // The error text is read from resources when the runnable runs, so the
                    // activity must still be usable at that time.
                    String strError = activity.getString(R.string.shareError);
                    Toast.makeText(
                            activity,
                            strError,
                            Toast.LENGTH_LONG).show();
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(true, true);
                    }
                }
            }
        }, 300);
        return true;
    }

    private static boolean shareMessengerNormal(Activity activity, Uri path) {
        boolean result;
        try {
            ShareToMessengerParams shareToMessengerParams = ShareToMessengerParams.newBuilder(path, "image/*").build();
            MessengerUtils.shareToMessenger(activity, 2578, shareToMessengerParams);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Video twin of shareMessengerNormalItem, with the same 300 ms delay, the same unconditional
     * true return and the same callback flags and error toast.
     */
    public static boolean shareMessengerVideo(final Activity activity, final Uri path, final ShareCallBack callback) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSucc = shareMessengerVideoNarmal(activity, path);
                if (!isSucc) {
                    String strError = activity.getString(R.string.shareError);
                    Toast.makeText(
                            activity,
                            strError,
                            Toast.LENGTH_LONG).show();
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(true, true);
                    }
                }
            }
        }, 300);
        return true;
    }

    /**
     * Same as shareMessengerNormal but declares video/mp4 as the MIME type, and it swallows the
     * exception without printing it, leaving result false.
     */
    protected static boolean shareMessengerVideoNarmal(Activity activity, Uri path) {
        boolean result = false;
        try {
            ShareToMessengerParams shareToMessengerParams = ShareToMessengerParams.newBuilder(path, "video/mp4").build();
            MessengerUtils.shareToMessenger(activity, 2578, shareToMessengerParams);
            result = true;
        } catch (Exception e) {

        }
        return result;
    }
}
