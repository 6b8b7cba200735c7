package gt.module.constants;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The app's shared singleton; it keeps the picture picked on the set-up screen.
 */
public class ApplicationPrefs {
    private static ApplicationPrefs instance;
    private Bitmap bitmap;

    private ApplicationPrefs() {
    }

    public static synchronized ApplicationPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new ApplicationPrefs();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
