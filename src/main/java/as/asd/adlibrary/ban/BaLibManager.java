/*
 * Singleton that decides when to fetch a banner, which network to use, and where to show it.
 * loadBannerAd checks the ad-removal flag and a minimum interval kept in SharedPreferences. It
 * then tears down earlier banners and starts a Facebook or AdMob view with this object as
 * listener. When a load succeeds, onViewAdLoaded keeps the view and puts it in the last container
 * given to addBannerViewToContainer; a Facebook failure starts an AdMob load instead. A click
 * schedules a fresh load two seconds later with the interval reset.
 */
package as.asd.adlibrary.ban;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.view.ViewGroup;

import as.asd.adlibrary.AdConstant;
import as.asd.commonlib.ApplicationHelpr;
import as.asd.commonlib.DensityUtil;
import as.asd.commonlib.EventPostHelpr;
import as.asd.commonlib.SharedPrefsUtils;

import java.lang.ref.WeakReference;

public class BaLibManager implements BaBanLoadedImp {

    /**
     * Weak references let the container and context be collected once their screen is gone; each
     * use checks get() for null.
     */
    private WeakReference<ViewGroup> curBanContainerViewWeak;

    private WeakReference<Context> curContextWeak;

    /**
     * The view whose load last succeeded; only this one is ever added to a container.
     */
    private BaBanBaseView curBannerView;

    private BaAdmobBannerView curAdmobBannerView;

    private BaFacebookBannerView curFacebookBannerView;

    @Override
    public PointF getViewAdSize() {
        return null;
    }

    @Override
    public void onViewAdClosed(BaBanBaseView group) {

    }

    @Override
    public void onViewAdFailedToLoad(String error, BaBanBaseView group) {
        // fall back to AdMob when the Facebook banner fails to load
        if (group instanceof BaFacebookBannerView) {
            // The fallback skips the interval check and destoryAd, so the failed Facebook view
            // stays in curFacebookBannerView until the next destoryAd.
            loadAdmobAd(group.getContext());
        }
    }

    @Override
    public void onViewAdOpened(BaBanBaseView group) {

    }

    @Override
    public void onViewAdLoaded(BaBanBaseView group) {
        // Kept even without a live container, so a later addBannerViewToContainer call can still
        // show it.
        curBannerView = group;
        if (curBanContainerViewWeak != null && curBanContainerViewWeak.get() != null) {
            ViewGroup containerview = curBanContainerViewWeak.get();
            addBannerViewToContainer(containerview);
        }
    }

    @Override
    public void onViewAdClicked(final BaBanBaseView group) {
        // The Handler binds to the looper of the thread that delivers the click. After 2000 ms the
        // stored load time is reset to 1, so the interval check passes and a new banner replaces
        // the clicked one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (group.getContext() != null) {
                    setCanLoadBannerAd(group.getContext());
                    loadBannerAd(group.getContext());
                }
            }
        }, 2000);

    }

    // Singleton
    private static class AdLibManagerHolder {
        /**
         * The holder class is initialized on the first getInstance() call, which makes creation
         * lazy and thread-safe by the class-loading rules.
         */
        private static BaLibManager instance = new BaLibManager();
    }

    private BaLibManager() {
    }

    public static BaLibManager getInstance() {
        return BaLibManager.AdLibManagerHolder.instance;
    }

    /**
     * Resets the stored time so the first loadBannerAd is not held back by the interval.
     */
    public void init(Context context) {
        setCanLoadBannerAd(context);
    }

    public void loadBannerAd(Context context) {
        if (!ApplicationHelpr.getAdNeedRemoved(context)) {
            // Stored before the interval check because getCanDoLoadBannerAd reads the saved time
            // through this context.
            curContextWeak = new WeakReference<Context>(context);
            if (getCanDoLoadBannerAd()) {
                // The time is recorded before the load starts, so a failed load still counts
                // toward the interval.
                recordCurrentLoadBannerAdTime(context);
                destoryAd();
                if (ApplicationHelpr.getIsLoadFacebookAd()) {
                    loadFacebookAd(context);
                } else {
                    loadAdmobAd(context);
                }
            }
        }
    }

    private void loadAdmobAd(Context context) {
        try {
            curAdmobBannerView = new BaAdmobBannerView(context, null);
            curAdmobBannerView.setAdListener(this);
            curAdmobBannerView.loadAd();
        } catch (Exception e) {
            EventPostHelpr.postCrash(e);
        } catch (Error e) {
            EventPostHelpr.postCrash(e);
        }

    }

    private void loadFacebookAd(Context context) {
        try {
            curFacebookBannerView = new BaFacebookBannerView(context, null);
            curFacebookBannerView.setAdListener(this);
            curFacebookBannerView.loadAd();
        } catch (Exception e) {
            EventPostHelpr.postCrash(e);
        } catch (Error e) {
            EventPostHelpr.postCrash(e);
        }
    }

    public void addBannerViewToContainer(ViewGroup containerView) {
        try {
            // The container is remembered even when no banner is ready, so onViewAdLoaded can fill
            // it later.
            curBanContainerViewWeak = new WeakReference<>(containerView);
            // show
            if (curBannerView != null && curBanContainerViewWeak.get() != null) {
                if (containerView.getChildCount() > 0) {
                    containerView.removeAllViews();
                }
                // Both dimensions are then overridden to screen width by 50dp.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.width = DensityUtil.getScreenW(containerView.getContext());
                params.height = DensityUtil.dip2px(containerView.getContext(), 50);
                // a banner still shown in an earlier screen's container moves to this one
                if (curBannerView.getParent() != null) {
                    ((ViewGroup) curBannerView.getParent()).removeView(curBannerView);
                }
                containerView.addView(curBannerView, params);

            }
        } catch (Exception e) {
            EventPostHelpr.postCrash(e);
        } catch (Error e) {
            EventPostHelpr.postCrash(e);
        }
    }

    public void destoryAd() {
        try {
            if (curBannerView != null) {
                ViewGroup viewParent = (ViewGroup) curBannerView.getParent();
                if (viewParent != null) {
                    viewParent.removeView(curBannerView);
                }
                curBannerView.destoryViewAd();
                curBannerView = null;
            }

            // Each of the three fields is torn down separately, since curBannerView may point at
            // one of the other two views.
            if (curAdmobBannerView != null) {
                ViewGroup viewParent = (ViewGroup) curAdmobBannerView
                        .getParent();
                if (viewParent != null) {
                    viewParent.removeView(curAdmobBannerView);
                }
                curAdmobBannerView.destoryViewAd();
                curAdmobBannerView = null;
            }

            if (curFacebookBannerView != null) {
                ViewGroup viewParent = (ViewGroup) curFacebookBannerView.getParent();
                if (viewParent != null) {
                    viewParent.removeView(curFacebookBannerView);
                }

                curFacebookBannerView.destoryViewAd();
                curFacebookBannerView = null;
            }
        } catch (Exception e) {
            EventPostHelpr.postCrash(e);
        } catch (Error e) {
            EventPostHelpr.postCrash(e);
        }
    }

    // Whether the minimum interval since the last banner load has passed
    private boolean getCanDoLoadBannerAd() {
        boolean canLoad = true;
        // With no context to read from, loading is allowed.
        if (curContextWeak != null && curContextWeak.get() != null) {
            Context mcontext = curContextWeak.get();
            long currenttime = System.currentTimeMillis();
            // A missing value reads as 1, the same marker setCanLoadBannerAd writes, which makes
            // the difference about the current epoch time.
            long lasttime = SharedPrefsUtils.getLong(
                    mcontext, AdConstant.LAST_BANNERAD_SHOWTIME,
                    1);
            // The comparison is strict: with the last load at time T, a call at T + ADIntervalTime
            // returns false, and one a millisecond later returns true.
            if (currenttime - lasttime > AdConstant.ADIntervalTime) {
                // can
                canLoad = true;
            } else {
                // can not
                canLoad = false;
            }
        }
        return canLoad;
    }

    private void setCanLoadBannerAd(Context context) {
        SharedPrefsUtils.setLong(
                context, AdConstant.LAST_BANNERAD_SHOWTIME, 1);
    }

    private void recordCurrentLoadBannerAdTime(Context context) {
        SharedPrefsUtils.setLong(
                context, AdConstant.LAST_BANNERAD_SHOWTIME, System.currentTimeMillis());
    }
}
