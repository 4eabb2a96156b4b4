// Stand-in for the Audience Network SDK's Ad (an ad service not rebuilt): what its callbacks name.
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
