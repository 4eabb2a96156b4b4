// Stand-in for the Audience Network SDK's AdSize (an ad service not rebuilt): banner sizes.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
