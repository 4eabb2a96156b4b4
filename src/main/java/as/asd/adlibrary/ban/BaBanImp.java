/*
 * Declares an ad source that can be told to load and to show.
 */
package as.asd.adlibrary.ban;

public interface BaBanImp {
    public void loadAd();

    public void showAd();
}
