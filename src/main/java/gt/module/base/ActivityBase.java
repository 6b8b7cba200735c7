package gt.module.base;

import android.app.Activity;
import android.os.Bundle;

import gt.module.constants.ApplicationPrefs;

/**
 * Base of the app's screens: gives them the shared session.
 */
public class ActivityBase extends Activity {
    protected ApplicationPrefs session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = ApplicationPrefs.getInstance(this);
    }
}
