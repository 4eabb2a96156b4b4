/*
 * Common base for banner views: a FrameLayout that holds the event listener and offers empty hooks
 * for loading, sizing, unit IDs and teardown. Both constructors call the overridable init(), so a
 * subclass builds its ad view during construction, before its own constructor body and field
 * initializers run. A subclass field given an initializer would therefore overwrite what init()
 * assigned.
 */
package as.asd.adlibrary.ban;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class BaBanBaseView extends FrameLayout {

    protected BaBanLoadedImp mBanimp;

    public void setAdListener(BaBanLoadedImp banImp) {
        this.mBanimp = banImp;
    }

    public BaBanBaseView(Context context) {
        super(context);
        init();
    }

    public BaBanBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void setmAdViewUUID(String uuidstr) {

    }

    protected void init() {
    }

    /**
     * Inflates layoutId with this view as parent and attaches the result, for subclasses that
     * build from XML instead of code.
     */
    protected void init(int layoutId) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(layoutId, this, true);
    }

    public void loadAd() {

    }

    public PointF getViewAdSize() {
        return new PointF(0, 0);
    }

    /**
     * Each default forwarder hands mBanimp this view, ignoring group, and does nothing when no
     * listener is set.
     */
    protected void onViewAdClosed(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdClosed(this);
        }
    }

    protected void onViewAdFailedToLoad(String error, BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdFailedToLoad(error, this);
        }
    }

    protected void onViewAdOpened(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdOpened(this);
        }
    }

    protected void onViewAdLoaded(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdLoaded(this);
        }
    }

    protected void onViewAdClicked(BaBanBaseView group) {
        if (mBanimp != null) {
            mBanimp.onViewAdClicked(this);
        }
    }

    protected void destoryViewAd() {

    }

}
