/*
 * Wraps a Facebook Audience Network AdView as a banner view for the manager. init(), called by the
 * base constructor, creates the AdView with a placement ID from AdConstant and the 50-dp-high
 * size. It lays the view out at screen width by 50dp and routes errors, loads and clicks through
 * the inherited onViewAd* methods to the listener. There are no opened or closed events, and
 * impressions are ignored. destoryViewAd releases the SDK view and clears the reference.
 */
package as.asd.adlibrary.ban;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import as.asd.adlibrary.AdConstant;
import as.asd.commonlib.DensityUtil;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BaFacebookBannerView extends BaBanBaseView {

    static String TAG = "BaFacebookBannerView";
    private AdView adView;

    @Override
    public void setAdListener(BaBanLoadedImp bannerloadedImp) {
        // Adds nothing to the base setter; the listener is still kept in mBanimp.
        super.setAdListener(bannerloadedImp);
    }

    public BaFacebookBannerView(Context context) {
        super(context);
    }

    public BaFacebookBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        super.init();
        adView = new AdView(getContext(), AdConstant.getBanneradFacebookId(getContext()),
                AdSize.BANNER_HEIGHT_50);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.width = DensityUtil.getScreenW(getContext());
        params.height = DensityUtil.dip2px(getContext(), 50);

        addView(adView, params);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "tanqin facebook bannerad loaderror:" + adError.getErrorMessage());
                // The SDK message becomes the error text. BaLibManager reacts to any failure from
                // this class by loading an AdMob banner.
                onViewAdFailedToLoad(adError.getErrorMessage(), BaFacebookBannerView.this);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "tanqin facebook bannerad loaded");
                onViewAdLoaded(BaFacebookBannerView.this);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "tanqin facebook bannerad clicked");
                onViewAdClicked(BaFacebookBannerView.this);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    @Override
    public void loadAd() {
        super.loadAd();
        Log.e(TAG, "tanqin facebook BannerAd startloadad");
        // Loading is asynchronous; the outcome comes back through onAdLoaded or onError.
        adView.loadAd();
    }

    @Override
    protected void destoryViewAd() {
        super.destoryViewAd();
        Log.e(TAG, "tanqin facebook BannerAd destoryViewAd");
        // The null check makes a second call harmless, as happens when destoryAd meets this view
        // both as curBannerView and as curFacebookBannerView.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
