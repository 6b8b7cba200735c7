// Stand-in for the ad service's SDK (com.facebook.ads): not the real SDK, only the members this app calls.
// A plain "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAd nativeAd) {
        super(context);
        setText("AdChoices");
    }
}
