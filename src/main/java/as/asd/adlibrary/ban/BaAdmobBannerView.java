/*
 * Wraps a Google Mobile Ads AdView in a frame so the banner manager can treat it like any other
 * banner source. The AdView is built during construction, because the base constructor invokes
 * init(), and it is sized to the screen width by 50dp. Its AdListener turns SDK events into the
 * onViewAd* callbacks, which pass them to the listener set through setAdListener. Opened, closed,
 * loaded, failed and clicked events are forwarded; left-application and impression events are not.
 * setAdListener should come before loadAd so that no event finds mBanimp still null.
 */
package as.asd.adlibrary.ban;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import as.asd.adlibrary.AdConstant;
import as.asd.commonlib.DensityUtil;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BaAdmobBannerView extends BaBanBaseView {

    static String TAG = "BaAdmobBannerView";

    private AdView mAdView;

    /**
     * No init() call here; the base constructor already calls the overridden init(), so one AdView
     * is created and added.
     */
    public BaAdmobBannerView(Context context) {
        super(context);
    }

    public BaAdmobBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Add a AdView programmatically.
        mAdView = new AdView(getContext());
        // AdSize.BANNER is the fixed 320 by 50 dp format, which is what getViewAdSize later
        // reports.
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AdConstant.getBanneradAdmobId(getContext()));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Width in pixels comes from the screen and height from 50dp through DensityUtil, matching
        // the container size the manager uses in addBannerViewToContainer.
        params.width = DensityUtil.getScreenW(getContext());
        params.height = DensityUtil.dip2px(getContext(), 50);

        addView(mAdView, params);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                onViewAdClosed(BaAdmobBannerView.this);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e(TAG, "tanqin admob BannerAd load failed");
                // The SDK's integer code becomes the error text; for example, code 3 gives "Admob
                // errorcode: 3". BaLibManager ignores failures from this class, so no other source
                // is tried.
                onViewAdFailedToLoad("Admob errorcode: " + errorCode, BaAdmobBannerView.this);
            }

            // Not forwarded: leaving the app produces no callback to mBanimp, and neither do
            // impressions below.
            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                onViewAdOpened(BaAdmobBannerView.this);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "tanqin admob BannerAd loaded");
                onViewAdLoaded(BaAdmobBannerView.this);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e(TAG, "tanqin admob BannerAd onAdClicked");
                onViewAdClicked(BaAdmobBannerView.this);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    @Override
    public void setmAdViewUUID(String uuidstr) {
        super.setmAdViewUUID(uuidstr);
        if (mAdView != null) {
            mAdView.setAdUnitId(uuidstr);
        }
    }

    @Override
    public void loadAd() {
        // super.loadAd() is an empty hook in the base class. Each call sends a fresh AdRequest
        // with default settings, and the result arrives later through onAdLoaded or
        // onAdFailedToLoad.
        super.loadAd();
        Log.e(TAG, "tanqin admob BannerAd startloadad");
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }


    @Override
    public PointF getViewAdSize() {
        PointF size;
        if (mAdView != null) {
            AdSize newsize = mAdView.getAdSize();
            // getWidth and getHeight give the AdSize in dp, so for AdSize.BANNER this is (320,
            // 50), not the pixel size of the layout set in init.
            size = new PointF(newsize.getWidth(), newsize.getHeight());

        } else {
            // Falls back to the base's (0, 0) when no AdView exists.
            size = super.getViewAdSize();
        }
        return size;
    }


    /**
     * These overrides notify mBanimp themselves, in place of the base class, so the listener
     * receives each AdMob event once.
     */
    @Override
    public void onViewAdClosed(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdClosed(group);
        }
    }

    @Override
    public void onViewAdFailedToLoad(String error, BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdFailedToLoad(error, group);
        }
    }

    @Override
    public void onViewAdOpened(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdOpened(group);
        }
    }

    @Override
    public void onViewAdLoaded(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdLoaded(group);
        }
    }

    @Override
    public void onViewAdClicked(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdClicked(group);
        }
    }


}
