/*
 * Resolves the launcher activity through the package manager using a MAIN/LAUNCHER intent limited
 * to this package. It then launches that class with the same intent, idles the main looper so
 * callbacks posted during start-up run, and prints the content view tree depth first, followed by
 * the latest toast.
 */
package com.elbelix.keyboardthemes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not a test: starts the manifest's launcher activity as Android would,
 * brings it to the resumed state and prints the views that the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) throws if the manifest declares no launcher activity, and it takes the first
        // match if several are declared.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // The resolved name must load on the test classpath and extend Activity, otherwise
        // asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // Runs the messages queued on the main looper, such as ad load callbacks posted through a
        // Handler, so the printed tree shows their results.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Started " + launcher.activityInfo.name);
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view, String indent) {
        // Ids are printed by their resource entry name; views without an id print none.
        String id = view.getId() == View.NO_ID ? "" : " id/" + view.getResources().getResourceEntryName(view.getId());
        // Every TextView subclass, buttons and check boxes included, also prints its current text
        // in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        // Children are printed right after their parent, indented two more spaces per level.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
