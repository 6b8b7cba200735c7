/*
 * Robolectric tests for MusicSetting that check its views against the app's default shared
 * preferences. The "music" and "isBrowseMusic" flags, "musicUri" and "musicNo" must be written
 * when controls are used and shown again on opening. A browse radio and a list radio switch
 * between picking an audio file and choosing one of three bundled tracks, each played through a
 * single MediaPlayer. Each test calls open() itself, so it can prepare preferences, providers or
 * media first.
 */
package com.elbelix.keyboardthemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MusicSettingTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<MusicSetting> controller;
    private MusicSetting activity;

    private void open() {
        controller = Robolectric.buildActivity(MusicSetting.class).setup();
        activity = controller.get();
    }

    /**
     * Clicking radio2 shows the track list; idling lets the ListView lay out its rows so
     * getChildAt returns them.
     */
    private ListView showList() {
        activity.findViewById(R.id.radio2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.listMusic);
    }

    /**
     * Collects the check state of every row's check box, idling first so adapter refreshes caused
     * by a click have reached the rows.
     */
    private static boolean[] checks(ListView list) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] checked = new boolean[list.getChildCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = ((CheckBox) list.getChildAt(i).findViewById(R.id.musicCheck)).isChecked();
        }
        return checked;
    }

    /**
     * Builds the android.resource URI from package, raw and the track name; the activity must use
     * the same form, or the registered media info and the getDataSource comparison will not match.
     */
    private DataSource track(String name) {
        return DataSource.toDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + name));
    }

    @Test
    public void musicSwitch_rowFlipsAndCheckBoxKeepsItsTap() {
        open();
        CheckBox check = activity.findViewById(R.id.musicCheck);
        activity.findViewById(R.id.layMusic).performClick();
        assertTrue(check.isChecked());
        assertTrue(prefs.getBoolean("music", false));
        check.performClick();
        assertFalse(check.isChecked());
        assertFalse(prefs.getBoolean("music", true));
    }

    @Test
    public void browseSwitch_isStored() {
        open();
        // The browse check box must store its new state under "isBrowseMusic".
        activity.findViewById(R.id.btnCheck).performClick();
        assertTrue(prefs.getBoolean("isBrowseMusic", false));
    }

    @Test
    public void radios_switchBetweenBrowseAndList() {
        open();
        View browse = activity.findViewById(R.id.layBrowse);
        View list = activity.findViewById(R.id.listMusic);
        // Opening defaults to radio1, showing the browse row and hiding the track list; each radio
        // must swap both views.
        assertTrue(((RadioButton) activity.findViewById(R.id.radio1)).isChecked());
        assertEquals(View.VISIBLE, browse.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.radio2).performClick();
        assertEquals(View.GONE, browse.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        activity.findViewById(R.id.radio1).performClick();
        assertEquals(View.VISIBLE, browse.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void pickedFile_isShownAndStored_rowlessReplyKeepsIt_cancelClearsBrowse() {
        // The provider must be registered before open() so the picked audio URI can be resolved to
        // a path.
        Robolectric.setupContentProvider(PathProvider.class, "test.media");
        open();
        TextView file = activity.findViewById(R.id.tvMusicFile);
        // This label is shown while no file has been stored.
        assertEquals("Browse media from sd card", file.getText().toString());
        activity.findViewById(R.id.layBrowse).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // The audio pick must use request code 100; receiveResult answers the same intent, so the
        // activity's code path for 100 is the one exercised.
        assertEquals(100, pick.requestCode);

        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse(PathProvider.BASE + "/sdcard/Music/tone.mp3")));
        assertEquals("tone.mp3", file.getText().toString());
        assertTrue(prefs.getBoolean("isBrowseMusic", false));
        assertEquals("/sdcard/Music/tone.mp3", prefs.getString("musicUri", null));

        // A reply whose query has no row must leave both the label and the stored path as they
        // were.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(PathProvider.BASE)));
        assertEquals("tone.mp3", file.getText().toString());
        assertEquals("/sdcard/Music/tone.mp3", prefs.getString("musicUri", null));

        // A cancelled pick must turn the browse flag off.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean("isBrowseMusic", true));
    }

    @Test
    public void tracks_chosenOnePlaysAloneCheckedAndStopsOnClose() {
        open();
        for (String name : new String[] {"music1", "music2", "music3"}) {
            // MediaInfo(500, 0) gives each track a 500 ms duration and no preparation delay, and
            // registering it lets the shadow player accept these data sources.
            ShadowMediaPlayer.addMediaInfo(track(name), new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        ListView list = showList();
        // Three tracks give three rows, titled in order, so row 1 reads "Music 2".
        assertEquals(3, list.getChildCount());
        assertEquals("Music 2", ((TextView) list.getChildAt(1).findViewById(R.id.musicTitle)).getText().toString());

        list.getChildAt(0).performClick();
        // Reads the private field named player by reflection, so renaming that field breaks this
        // test.
        MediaPlayer player = ReflectionHelpers.getField(activity, "player");
        assertEquals(track("music1"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // Row positions are stored zero-based: tapping the first row stores 0.
        assertEquals(0, prefs.getInt("musicNo", -1));

        list.getChildAt(2).findViewById(R.id.musicCheck).performClick();
        // Choosing another track must reuse the same MediaPlayer, only switching its data source
        // to music3 and playing again.
        assertSame(player, ReflectionHelpers.getField(activity, "player"));
        assertEquals(track("music3"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(2, prefs.getInt("musicNo", -1));
        // Only the row just chosen stays checked; choosing row 2 clears row 0.
        assertTrue(java.util.Arrays.equals(new boolean[] {false, false, true}, checks(list)));

        controller.pause().stop().destroy();
        // Destroying the activity must stop playback.
        assertFalse(player.isPlaying());
    }

    @Test
    public void nativeAd_fillsContainer() {
        open();
        View unit = ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals("Placeholder ad", ((TextView) unit.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void storedChoices_shownOnOpening() {
        // commit() writes synchronously, so the values are in place before onCreate reads them.
        prefs.edit().putBoolean("music", true).putBoolean("isBrowseMusic", true)
                .putString("musicUri", "/sdcard/Music/song.mp3").putInt("musicNo", 1).commit();
        open();
        assertTrue(((CheckBox) activity.findViewById(R.id.musicCheck)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.btnCheck)).isChecked());
        assertEquals("song.mp3", ((TextView) activity.findViewById(R.id.tvMusicFile)).getText().toString());
        // musicNo 1 means the second row, so only it is checked when the list is shown.
        assertTrue(java.util.Arrays.equals(new boolean[] {false, true, false}, checks(showList())));
    }
}
