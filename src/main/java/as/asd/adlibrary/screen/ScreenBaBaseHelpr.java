/*
 * Defines what every screen-ad helper must do: load, show, report whether it is loaded, and
 * release. It also defines the listener through which helpers report load success, load failure
 * and ad close. Subclasses call the protected report methods from their SDK callbacks. Each report
 * method does nothing until setScreenAdListener has been called, and each passes the helper itself
 * so the receiver can tell which network answered.
 */
package as.asd.adlibrary.screen;

import android.content.Context;

public abstract class ScreenBaBaseHelpr {
    // 加载广告的监听
    private ScreenAdLoadListener adLoadListener;

    public abstract void startLoadAd();

    public abstract void showAd();

    public abstract boolean isLoaded();

    public abstract void destory();

    public ScreenBaBaseHelpr(Context context) {
    }

    public interface ScreenAdLoadListener {
        void onViewAdLoad(ScreenBaBaseHelpr ad);

        void onViewAdFailed(ScreenBaBaseHelpr ad);

        void onViewAdClosed(ScreenBaBaseHelpr ad);
    }

    public void setScreenAdListener(ScreenAdLoadListener listener) {
        this.adLoadListener = listener;
    }

    protected void loadAdFailed() {
        if (adLoadListener != null) {
            adLoadListener.onViewAdFailed(this);
        }
    }

    protected void loadAdSuccess() {
        if (adLoadListener != null) {
            adLoadListener.onViewAdLoad(this);
        }
    }

    protected void loadViewAdClosed() {
        if (adLoadListener != null) {
            adLoadListener.onViewAdClosed(this);
        }
    }
}
