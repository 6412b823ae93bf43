// Stand-in for the StartApp SDK: reaches no ad service.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public static void showAd(Context context) {
        // Only logs; tests count this tag.
        Log.i("StartAppAd", "showAd");
    }
}
