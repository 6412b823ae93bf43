// Stand-in for the StartApp SDK: reaches no ad service.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
    public static void init(Activity activity, String appId) {
        // Only logs; no SDK setup.
        Log.i("StartAppSDK", "init " + appId);
    }
}
