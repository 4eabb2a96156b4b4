/*
 * Wraps one AdMob interstitial for the screen-ad manager. The constructor builds the ad with the
 * unit ID from AdConstant and attaches a listener. startLoadAd sends a request, and showAd
 * displays the ad only once it has loaded. The listener turns SDK events into the base class
 * callbacks: a successful load reports loadAdSuccess, a failure reports loadAdFailed, and closing
 * the ad reports loadViewAdClosed, while opened and clicked events only log.
 */
package as.asd.adlibrary.screen;

import android.content.Context;
import android.util.Log;

import as.asd.adlibrary.AdConstant;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ScreenBaAdmobHelpr extends ScreenBaBaseHelpr {
    static String TAG = "ScreenBaAdmobHelpr";
    private InterstitialAd mInterstitialAd;

    public ScreenBaAdmobHelpr(Context context) {
        super(context);
        mInterstitialAd = new InterstitialAd(context);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(AdConstant.getScreenadAdmobId(context));
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadViewAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e(TAG, "adtrace admob ScreenAd load failed :" + errorCode);
                loadAdFailed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG, "adtrace admob ScreenAd onAdLoaded");
                loadAdSuccess();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e(TAG, "adtrace admob ScreenAd onAdClicked");
            }
        };

        // Set in the constructor, before any startLoadAd call, so every load result of this
        // instance reaches the base class callbacks.
        mInterstitialAd.setAdListener(adListener);
    }

    @Override
    public void startLoadAd() {
        Log.e(TAG, "adtrace admob ScreenAd startLoadAd");
        // Each call builds a new request with no extra parameters and asks the same InterstitialAd
        // object to load again.
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void showAd() {
        // Calling showAd before the load finishes does nothing and no show is queued, so callers
        // wait for onViewAdLoad or check isLoaded first.
        if (mInterstitialAd.isLoaded()) {
            Log.e(TAG, "adtrace admob ScreenAd showAd");
            mInterstitialAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        return mInterstitialAd.isLoaded();
    }

    @Override
    public void destory() {
    }
}
