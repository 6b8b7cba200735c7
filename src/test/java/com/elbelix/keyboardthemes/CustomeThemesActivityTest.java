/*
 * Builds CustomeThemesActivity through create, start and resume, then taps each of its two
 * controls and checks which activity class each tap starts.
 */
package com.elbelix.keyboardthemes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomeThemesActivityTest {

    @Test
    public void controls_openMoreThemesAndMusicSetting() {
        CustomeThemesActivity activity = Robolectric.buildActivity(CustomeThemesActivity.class).setup().get();
        activity.findViewById(R.id.more_themes).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the music_setting tap.
        assertEquals(MoreThemes.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.music_setting).performClick();
        assertEquals(MusicSetting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
