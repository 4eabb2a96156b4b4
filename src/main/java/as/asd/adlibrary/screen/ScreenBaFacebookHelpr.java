/*
 * Wraps one Facebook interstitial with the same lifecycle as the AdMob helper. The constructor
 * creates the ad from the placement ID in AdConstant and hooks its listener, startLoadAd requests
 * it, showAd shows it once loaded, and destory releases it. Load success, errors and dismissal are
 * forwarded to the base callbacks, while display, click and impression events are only logged or
 * ignored.
 */
package as.asd.adlibrary.screen;

import android.content.Context;
import android.util.Log;

import as.asd.adlibrary.AdConstant;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class ScreenBaFacebookHelpr extends ScreenBaBaseHelpr {
    static String TAG = "ScreenBaFacebookHelpr";
    private InterstitialAd interstitialAd;


    public ScreenBaFacebookHelpr(Context context) {
        super(context);
        interstitialAd = new InterstitialAd(context, AdConstant.getScreenadFacebookId(context));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Screenad Facebook Load show");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadViewAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An error reported here is what makes the manager fall back to an AdMob load in
                // its onViewAdFailed.
                loadAdFailed();
                Log.e(TAG, "Screenad Facebook Load error:" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Screenad Facebook Load sucees");
                // Interstitial ad is loaded and ready to be displayed
                loadAdSuccess();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "Screenad Facebook Load clicked");
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    @Override
    public void startLoadAd() {
        Log.e(TAG, "adtrace facebook ScreenAd startLoadAd");
        // After destory the field is null, so a later load request on this helper is silently
        // skipped.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void showAd() {
        if (interstitialAd.isAdLoaded()) {
            Log.e(TAG, "adtrace facebook ScreenAd showAd");
            interstitialAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        // A destroyed helper reports false here rather than touching the released ad.
        return interstitialAd != null ? interstitialAd.isAdLoaded() : false;
    }

    @Override
    public void destory() {
        Log.e(TAG, "adtrace facebook ScreenAd destory");
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Nulling the field is what lets the null checks in startLoadAd and isLoaded treat a
            // destroyed helper as empty.
            interstitialAd = null;
        }
    }
}
