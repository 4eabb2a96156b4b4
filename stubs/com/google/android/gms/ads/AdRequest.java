// Stand-in for the AdMob SDK's AdRequest (an ad service not rebuilt): a request with no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    /** The code a load fails with when it has no ad unit id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
