/*
 * Robolectric tests fix how SnjaAds uses the private "adstimer" preferences. The constructor seeds
 * the "ads" timestamp only when it is absent. A show records the time it shows an ad and refuses a
 * second ad straight after. A banner call leaves a container's existing child in place. JUnit
 * builds a new instance for each test, so the activity and prefs fields are fresh every time.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SharedPreferences prefs = activity.getSharedPreferences("adstimer", Context.MODE_PRIVATE);

    @Test
    public void setUpStartsTimerOnce() {
        new SnjaAds(activity);
        // With empty prefs, the constructor stores the fixed date parsed here.
        assertEquals(new Date("01/01/2018").getTime(), prefs.getLong("ads", 0));
        long shown = new Date().getTime();
        prefs.edit().putLong("ads", shown).apply();
        // A value already stored must survive a second construction.
        new SnjaAds(activity);
        assertEquals(shown, prefs.getLong("ads", 0));
    }

    @Test
    public void showSpacesInterstitials() {
        SnjaAds ads = new SnjaAds(activity);
        long before = new Date().getTime();
        ads.show();
        long stored = prefs.getLong("ads", 0);
        // The stored time must be no earlier than the moment show was called.
        assertTrue(stored >= before);
        ads.show();
        // The stub logs one StartAppAd entry for each ad shown, so a single entry means the
        // immediate second show was refused and left the stored time unchanged.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        assertEquals(stored, prefs.getLong("ads", 0));
    }

    @Test
    public void bannerWithoutUnitIdLeavesContainer() {
        FrameLayout container = new FrameLayout(activity);
        View held = new View(activity);
        container.addView(held);
        new SnjaAds(activity).banner(container);
        // The original child must still be the only one.
        assertEquals(1, container.getChildCount());
        assertSame(held, container.getChildAt(0));
    }
}
