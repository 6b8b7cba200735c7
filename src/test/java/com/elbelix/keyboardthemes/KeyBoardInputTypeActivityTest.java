/*
 * Robolectric tests that pin the behaviour of KeyBoardInputTypeActivity, with a fresh instance set
 * up for each case. The set-input-method and next controls act by which component the secure
 * settings name as the default keyboard. A picked picture's content URI must become a file path
 * that is passed to Crope, and a small preview must be stored in ApplicationPrefs. Cancelled or
 * rowless picks start nothing, and opening the activity shows an interstitial and fills a native
 * ad unit.
 */
package com.elbelix.keyboardthemes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gt.module.constants.ApplicationPrefs;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics make Bitmap creation, PNG encoding and decoding do real pixel work, and the 66
 * by 44 preview and the 1200-pixel checks depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyBoardInputTypeActivityTest {
    private ActivityController<KeyBoardInputTypeActivity> controller;
    private KeyBoardInputTypeActivity activity;

    @Before
    public void open() {
        // setup() runs create, start and resume, so whatever the activity shows on opening, such
        // as the interstitial toast, is present before any test body runs.
        controller = Robolectric.buildActivity(KeyBoardInputTypeActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Stores a component name as the system's default input method; the two keyboard tests change
     * only this value to drive the activity down its set and unset paths.
     */
    private void setDefaultKeyboard(String component) {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, component);
    }

    @Test
    public void keyboardSet_confirmsAndNextOpensThemes() {
        // The component names this app's own package and Keyboard class, which counts as set, so
        // the click must confirm with a toast.
        setDefaultKeyboard("com.elbelix.keyboardthemes/.Keyboard");
        activity.findViewById(R.id.l_lay_keyboard_SetInputMethod).performClick();
        assertEquals("Done Set Input Method", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.next).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomeThemesActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardNotSet_opensPickerAndNextRefuses() {
        // A component from another package counts as not set, so the click must show no new toast,
        // as the unchanged toast count checks.
        setDefaultKeyboard("com.android.inputmethod.latin/.LatinIME");
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.l_lay_keyboard_SetInputMethod).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());

        activity.findViewById(R.id.next).performClick();
        // The expected text ends with a space and is compared exactly, so trimming the message in
        // the activity would break this test.
        assertEquals("Please Set Input Method ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /**
     * Reports external storage as mounted, taps pick_picture and expects a chooser started for
     * result. The returned intent lets receiveResult answer that same request.
     */
    private Intent openPicker() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.pick_picture).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    @Test
    public void pickedPicture_startsCropeWithPathAndKeepsPreview() throws Exception {
        // Registering PathProvider under test.media lets the reply URI resolve to a file path
        // through a query for the DATA column.
        Robolectric.setupContentProvider(PathProvider.class, "test.media");
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // The source is 1200 by 800 and the preview must be 66 by 44, keeping the same 3:2
            // ratio (1200/800 = 66/44 = 1.5).
            Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URI is BASE followed by the file's absolute path, so the provider's DATA row returns
        // exactly picture.getPath(), which the extra must carry.
        shadowOf(activity).receiveResult(openPicker(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse(PathProvider.BASE + picture.getPath())));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Crope.class.getName(), crop.getComponent().getClassName());
        assertEquals(picture.getPath(), crop.getStringExtra("image-path"));
        Bitmap preview = ApplicationPrefs.getInstance(activity).getBitmap();
        assertEquals(66, preview.getWidth());
        assertEquals(44, preview.getHeight());

        // Crope is launched with the very intent the activity produced and decodes the original
        // file, so its bitmap is 1200 wide, not the 66-pixel preview.
        Crope crope = Robolectric.buildActivity(Crope.class, crop).setup().get();
        // Crope's only view is its ImageView, so it is the first child of the content frame.
        ImageView shown = (ImageView) ((ViewGroup) crope.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1200, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void cancelledOrRowlessPickAndNonImageFile_giveNothing() throws Exception {
        // A cancelled result with no data must start no crop screen.
        shadowOf(activity).receiveResult(openPicker(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        Robolectric.setupContentProvider(PathProvider.class, "test.media");
        // BASE alone has an empty path, so the provider returns a cursor with no row, and that
        // reply must also start nothing.
        shadowOf(activity).receiveResult(openPicker(), Activity.RESULT_OK, new Intent().setData(Uri.parse(PathProvider.BASE)));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        File text = new File(activity.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        // getPreview must return null for a file that does not decode as an image rather than
        // throw; the test calls it directly, so it has to stay visible within the package.
        assertNull(activity.getPreview(text.getPath()));
    }

    @Test
    public void ads_interstitialShownAndNativeUnitFilled() {
        // InterstitialAd.show puts up this toast, so its text proves the interstitial was shown
        // while the activity was being set up.
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        ViewGroup unit = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildAt(0);
        assertEquals("Placeholder ad", ((TextView) unit.findViewById(R.id.native_ad_title)).getText().toString());
        // The AdChoicesView must be the first child of the inflated ad unit.
        assertTrue(unit.getChildAt(0) instanceof com.facebook.ads.AdChoicesView);
        // Drives the activity through pause, stop and destroy after its ads have loaded; the test
        // fails if any of those steps throws.
        controller.pause().stop().destroy();
    }
}
