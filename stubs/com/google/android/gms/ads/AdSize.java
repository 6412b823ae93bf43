// Stand-in for the Google Mobile Ads SDK: reaches no ad service.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds no dimensions here, unlike the SDK constant.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
