/*
 * Callback contract through which a banner view reports closing, load failure, opening, loading
 * and clicks, passing itself as group.
 */
package as.asd.adlibrary.ban;

import android.graphics.PointF;

public interface BaBanLoadedImp {
    /**
     * Interface fields are implicitly static final, so this is a constant that stays null.
     */
    BaBanLoadedImp mcurTmp = null;

    public void onViewAdClosed(BaBanBaseView group);

    public void onViewAdFailedToLoad(String error, BaBanBaseView group);

    public void onViewAdOpened(BaBanBaseView group);

    public void onViewAdLoaded(BaBanBaseView group);

    public void onViewAdClicked(BaBanBaseView group);

    public PointF getViewAdSize();

}
