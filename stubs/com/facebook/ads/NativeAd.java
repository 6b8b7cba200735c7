// Stand-in for the ad service's SDK (com.facebook.ads): not the real SDK, only the members this app calls.
// A load calls back onAdLoaded on the main thread with one plain placeholder ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdTitle() {
        return "Placeholder ad";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Image getAdIcon() {
        return new Image(Color.rgb(255, 152, 0));
    }

    public Image getAdCoverImage() {
        return new Image(Color.rgb(96, 125, 139));
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(new ColorDrawable(image.color));
    }

    /** A placeholder image: one solid colour. */
    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }
}
