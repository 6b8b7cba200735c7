/*
 * Robolectric tests for MoreThemes. They check that each of four theme pictures opens the store
 * details page of its own package, that back opens CustomeThemesActivity and finishes, and that
 * both native ad containers are filled with a titled unit that carries an AdChoicesView.
 */
package com.elbelix.keyboardthemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreThemesTest {
    /**
     * JUnit makes a new test object for each test method, so this initialiser gives every test its
     * own created, started and resumed activity.
     */
    private final MoreThemes activity = Robolectric.buildActivity(MoreThemes.class).setup().get();

    @Test
    public void themePictures_openTheirMarketPages() {
        // The two arrays are paired by index: tapping pictures[i] must open the store page of
        // apps[i].
        int[] pictures = {R.id.custom_add, R.id.custom_add2, R.id.custom_add3, R.id.custom_add4};
        String[] apps = {"com.example.butterflykeyboardtheme", "com.example.halloweenkeyboardthemes",
                "com.example.fallcolorkeyboardthemes", "com.example.flowerskeyboardthemes"};
        for (int i = 0; i < pictures.length; i++) {
            activity.findViewById(pictures[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            // Each tap must start a VIEW intent whose data is the market details URI with the
            // package name appended.
            assertEquals("market://details?id=" + apps[i], started.getDataString());
        }
    }

    @Test
    public void back_opensCustomThemesAndLeaves() {
        // Back must not simply close the screen: it must start CustomeThemesActivity and finish
        // this one.
        activity.onBackPressed();
        assertEquals(CustomeThemesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAd_fillsBothContainersWithAdChoices() {
        // Both containers are checked the same way, so each must hold its own ad unit as its first
        // child.
        for (int container : new int[] {R.id.native_ad_container, R.id.native_ad_container1}) {
            ViewGroup unit = (ViewGroup) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
            assertEquals("Placeholder ad", ((TextView) unit.findViewById(R.id.native_ad_title)).getText().toString());
            // The AdChoicesView goes inside the unit's ad_choice_view group rather than directly
            // into the unit.
            assertTrue(((ViewGroup) unit.findViewById(R.id.ad_choice_view)).getChildAt(0) instanceof AdChoicesView);
        }
    }
}
