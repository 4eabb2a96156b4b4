/*
 * Singleton that decides when a full-screen interstitial may be loaded and shown, and which
 * network supplies it. loadAd throttles loads through a timestamp kept in shared preferences, then
 * starts a Facebook or AdMob load according to ApplicationHelpr. The manager registers itself as
 * each helper's listener, so a helper that loads becomes the current ad, and a Facebook failure
 * triggers an AdMob load. init resets the timestamp so that the next load is allowed.
 */
package as.asd.adlibrary.screen;

import android.content.Context;
import android.os.Handler;

import as.asd.adlibrary.AdConstant;
import as.asd.commonlib.ApplicationHelpr;
import as.asd.commonlib.SharedPrefsUtils;

import java.lang.ref.WeakReference;

public class ScreenBaLibManager implements ScreenBaBaseHelpr.ScreenAdLoadListener {
    /**
     * The context from loadAd is held weakly so the singleton does not keep an activity alive;
     * helpers are only created while it is still reachable.
     */
    private WeakReference<Context> activityWeakReference;
    private ScreenBaAdmobHelpr admobScreenadHelpr; // 广告Helpr
    private ScreenBaFacebookHelpr facebookScreenadHelpr; // 广告Helpr
    private ScreenBaBaseHelpr curBaseScreenAD; // 当前广告Helpr
    private ScreenBaBaseHelpr.ScreenAdLoadListener mListener; // 当前listener
    private boolean canTouchScreenAd = false; // 是否可以点击Screen广告
    private int touchClickNum = 0; // 点击次数

    /**
     * The JVM creates the instance once, the first time getInstance touches this holder class.
     */
    private static class AdLibManagerHolder {
        private static ScreenBaLibManager instance = new ScreenBaLibManager();
    }

    public void setScreenListener(ScreenBaBaseHelpr.ScreenAdLoadListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onViewAdLoad(ScreenBaBaseHelpr ad) {
        curBaseScreenAD = ad; // 设置当前广告
        if (mListener != null) {
            mListener.onViewAdLoad(ad);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the one-second delay keeps showAd from showing the ad the instant it loads.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                canTouchScreenAd = true;
            }
        }, 1000);
    }

    @Override
    public void onViewAdFailed(ScreenBaBaseHelpr ad) {
        // 只有Facebook加载失败了才会调AdmobAd
        if (ad instanceof ScreenBaFacebookHelpr) // FB加载失败，加载而Admob广告
        {
            // Reuses the weak context from the last loadAd; if that context has been collected, no
            // AdMob load happens.
            loadAdmobScreenAd();
        }
    }

    @Override
    public void onViewAdClosed(ScreenBaBaseHelpr ad) {

    }

    public static ScreenBaLibManager getInstance() {
        return AdLibManagerHolder.instance;
    }

    public void init(Context context) {
        setCanLoadScreenAd(context);
    }


    /**
     * 预加载广告
     *
     * @param activity 初始化activity
     */
    public void loadAd(Context activity) {
        // The timestamp is recorded before the network is chosen, so a load that then fails still
        // starts a new four-minute wait.
        if (!ApplicationHelpr.getAdNeedRemoved(activity) && getCanDoLoadScreenAd()) {
            recordCurrentLoadScreenAdTime(activity);
            activityWeakReference = new WeakReference<>(activity);
            if (ApplicationHelpr.getIsLoadFacebookAd()) {
                loadFacebookScreenAd();
            } else {
                loadAdmobScreenAd();
            }
        }
    }

    private void loadAdmobScreenAd() {

        if (activityWeakReference != null && activityWeakReference.get() != null) {
            Context activity = activityWeakReference.get();
            admobScreenadHelpr = new ScreenBaAdmobHelpr(activity);
            admobScreenadHelpr.setScreenAdListener(this);
            admobScreenadHelpr.startLoadAd();
        }
    }

    private void loadFacebookScreenAd() {
        if (activityWeakReference != null && activityWeakReference.get() != null) {
            Context activity = activityWeakReference.get();
            facebookScreenadHelpr = new ScreenBaFacebookHelpr(activity);
            facebookScreenadHelpr.setScreenAdListener(this);
            facebookScreenadHelpr.startLoadAd();
        }
    }

    /**
     * 移除广告
     */
    public void destoryAd() {
        if (admobScreenadHelpr != null) {
            admobScreenadHelpr.destory();
            admobScreenadHelpr = null;
        }
        if (facebookScreenadHelpr != null) {
            facebookScreenadHelpr.destory();
            facebookScreenadHelpr = null;
        }
        // curBaseScreenAD points at one of the helpers above; clearing it makes isAdLoaded return
        // false until a new load succeeds.
        if (curBaseScreenAD != null) {
            curBaseScreenAD.destory();
            curBaseScreenAD = null;
        }
    }

    /**
     * 广告是否已经加载成功
     */
    public boolean isAdLoaded() {
        return curBaseScreenAD != null ? curBaseScreenAD.isLoaded() : false;
    }


    /**
     * 客户端显示广告
     */
    public void showAd() {
        // 广告加载后，至少点击两次才显示
        if (curBaseScreenAD != null && isAdLoaded() && canTouchScreenAd && touchClickNum >= 2) {
            // Example: a load starts and resets the count to 0; the first two showAd calls take
            // the else branch and raise it to 2, and the third shows the ad if it is loaded and a
            // second has passed.
            touchClickNum = 0;
            canTouchScreenAd = false;
            curBaseScreenAD.showAd();
        } else {
            touchClickNum++;
        }
    }

    private boolean getCanDoLoadScreenAd() {
        // This check reads the context stored by the previous loadAd. With none stored yet, as on
        // the first load of the process, loading is allowed without reading preferences.
        if (activityWeakReference == null || activityWeakReference.get() == null) {
            return true;
        }
        Context mcontext = activityWeakReference.get();
        long currenttime = System.currentTimeMillis();
        long lasttime = SharedPrefsUtils.getLong(mcontext, AdConstant.LAST_SCREENAD_SHOWTIME, 1L);
        // 距上次加载超过4分钟才可再次加载
        if (currenttime - lasttime > 240000L) {
            return true;
        }
        return false;
    }

    private void setCanLoadScreenAd(Context context) {
        SharedPrefsUtils.setLong(context, AdConstant.LAST_SCREENAD_SHOWTIME, 1L);
    }

    private void recordCurrentLoadScreenAdTime(Context context) {
        // Resetting the count and the touch flag here means showAd calls made before the new ad
        // loads still count toward the two needed.
        touchClickNum = 0;
        canTouchScreenAd = false;
        SharedPrefsUtils.setLong(context, AdConstant.LAST_SCREENAD_SHOWTIME, System.currentTimeMillis());
    }
}
