// Stand-in for the ad service's SDK (com.facebook.ads): not the real SDK, only the members this app calls.
// A load calls back onAdLoaded on the main thread; show() puts up a plain placeholder toast.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean show() {
        Toast.makeText(context, "Interstitial ad", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
