// Stand-in for the Audience Network SDK's InterstitialAdListener (an ad service not rebuilt).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
