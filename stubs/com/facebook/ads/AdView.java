// Stand-in for the Audience Network SDK's AdView (ad service not rebuilt): a plain "Ad" bar.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * With no ad server, a load with an empty placement id fails and any other load shows a plain "Ad"
 * bar; both are reported on the main thread.
 */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    adListener.onError(AdView.this, new AdError("Invalid placement id"));
                    return;
                }
                if (getChildCount() == 0) {
                    TextView bar = new TextView(getContext());
                    bar.setText("Ad");
                    bar.setTextColor(Color.WHITE);
                    bar.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
                    bar.setGravity(Gravity.CENTER);
                    addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                adListener.onAdLoaded(AdView.this);
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
