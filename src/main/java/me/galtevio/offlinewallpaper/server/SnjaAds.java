/*
 * Throttles full-screen ads and places banner ads using the Google Mobile Ads and StartApp SDKs.
 * The constructor restores the last show time from the "adstimer" preferences and sets up each
 * network whose id is non-blank. banner() fills a container with an AdView. show() acts only after
 * the interval has passed, saves the new time, tries the AdMob interstitial and otherwise uses
 * StartApp.
 */
package me.galtevio.offlinewallpaper.server;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Date;

public class SnjaAds {
    Context context;
    SharedPreferences prefs;
    /**
     * Epoch milliseconds of the last show() call that passed the interval check, kept in sync with
     * the "ads" preference so the throttle survives restarts.
     */
    private long last_showing;
    InterstitialAd interstitialAd;
    /**
     * Minimum number of whole seconds between ads in show(), set to 15 in restart().
     */
    private int INTERVAL;

    public SnjaAds(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        // Until show() stores a time, a fixed past one makes its first call pass the interval check.
        last_showing = prefs.getLong("ads", new Date("01/01/2018").getTime());
        INTERVAL = 15;
        // Writing the value back stores the default on first run, so the key exists from then on.
        prefs.edit().putLong("ads", last_showing).apply();

        MobileAds.initialize(context);

        final String ads_id = "";
        if (!ads_id.trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(ads_id);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        final String startio_id = "YOUR_STARTAPP_APP_ID";
        if (!startio_id.trim().isEmpty()) {
            StartAppSDK.init((Activity) context, startio_id);
        }
    }

    public void banner(final ViewGroup container) {
        banner(container, AdSize.SMART_BANNER);
    }

    public void banner(final ViewGroup container, AdSize size) {
        final String ads_id = "";

        if (ads_id.trim().isEmpty()) return;

        // Clearing first stops repeated calls from stacking several banners in one container.
        container.removeAllViews();

        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(ads_id);
        mAdView.setAdSize(size);
        container.addView(mAdView);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load removes the view so no empty ad slot stays on screen.
                container.removeAllViews();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    public void show() {
        Date new_date = new Date();
        // Whole seconds, rounded down: 20,500 ms gives 20 and passes, while 15,999 ms gives 15 and
        // fails the strict > 15.
        long diff = (new_date.getTime() - last_showing) / 1000;

        if (diff > INTERVAL) {
            // The time is stored before any ad is tried, so the interval restarts even when no
            // network shows anything.
            last_showing = new_date.getTime();
            prefs.edit().putLong("ads", last_showing).apply();

            boolean showed_interstitial = false;

            final String ads_id = "";
            if (!ads_id.trim().isEmpty()) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    showed_interstitial = true;
                }

                // The interstitial is reloaded after every attempt, shown or not, so the next call
                // can find a loaded ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // Fall back to StartApp when no interstitial was shown
            final String startio_id = "YOUR_STARTAPP_APP_ID";
            if (!startio_id.trim().isEmpty()) {
                if (!showed_interstitial) {
                    StartAppAd.showAd(context);
                }
            }
        }

    }
}
