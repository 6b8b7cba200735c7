// Stand-in for the ad service's SDK (com.facebook.ads): not the real SDK, only the members this app calls.
// It shows the ad's cover image.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), this);
    }
}
