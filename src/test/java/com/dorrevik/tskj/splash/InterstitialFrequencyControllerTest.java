/*
 * Checks InterstitialFrequencyController's show caps through its static calls, against the
 * interstitial_freq_pref SharedPreferences of a plain Application. Before each test, three private
 * static cold-start flags are reset by reflection because they outlive a test. The first test
 * moves last_show_time by writing the preference directly instead of waiting real minutes. The
 * second test shows that the skip calls leave neither a daily count nor a cold-start mark.
 */
package com.dorrevik.tskj.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The interstitial caps: 3 minutes between shows, 8 a day; the cold-start show leaves no count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialFrequencyControllerTest {

    /**
     * A plain Application, so no program startup code runs before the tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A fresh process: the cold-start flags live in static fields (another test's failed cold-start load leaves them set). */
    @Before
    public void freshProcess() throws Exception {
        // These names must match the private fields exactly; after a rename, getDeclaredField
        // throws NoSuchFieldException and every test fails here.
        for (String flag : new String[] {"sColdStartShownThisSession", "sSkipNextRecord", "sSkipNextMarkColdStart"}) {
            Field f = InterstitialFrequencyController.class.getDeclaredField(flag);
            f.setAccessible(true);
            // The null target works because the fields are static.
            f.setBoolean(null, false);
        }
    }

    @Test
    public void showsAreThreeMinutesApartAndEightADay() {
        assertTrue(InterstitialFrequencyController.canShow(context));
        InterstitialFrequencyController.recordShow(context);
        assertEquals(1, InterstitialFrequencyController.getTodayShowCount(context));
        assertFalse("within 3 minutes of the last show", InterstitialFrequencyController.canShow(context));

        // Puts the last show 3 minutes and 1 ms (180001 ms) ago, just past the gap.
        context.getSharedPreferences("interstitial_freq_pref", Context.MODE_PRIVATE).edit()
                .putLong("last_show_time", System.currentTimeMillis() - 3 * 60 * 1000L - 1).apply();
        assertTrue(InterstitialFrequencyController.canShow(context));

        // Seven more shows, plus the one above, make 8 for today.
        for (int i = 1; i < 8; i++) {
            InterstitialFrequencyController.recordShow(context);
        }
        // A last show time of 0 removes the gap, so only the daily count of 8 can block.
        context.getSharedPreferences("interstitial_freq_pref", Context.MODE_PRIVATE).edit()
                .putLong("last_show_time", 0).apply();
        assertFalse("daily limit of 8 reached", InterstitialFrequencyController.canShow(context));
        // The daily cap also closes the cold-start show.
        assertFalse(InterstitialFrequencyController.canShowForColdStart(context));
    }

    @Test
    public void coldStartShowIsNotCounted() {
        assertTrue(InterstitialFrequencyController.canShowForColdStart(context));
        // As the assertions show, after skipNextRecord neither the next recordShow nor the next
        // markColdStartShown leaves a trace.
        InterstitialFrequencyController.skipNextRecord();
        InterstitialFrequencyController.recordShow(context);
        InterstitialFrequencyController.markColdStartShown();
        assertEquals(0, InterstitialFrequencyController.getTodayShowCount(context));
        assertTrue("the skipped mark leaves cold start open", InterstitialFrequencyController.canShowForColdStart(context));

        // This second mark is not skipped, so cold start closes.
        InterstitialFrequencyController.markColdStartShown();
        assertFalse(InterstitialFrequencyController.canShowForColdStart(context));
    }
}
