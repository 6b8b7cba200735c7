package com.elbelix.keyboardthemes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import gt.module.base.ActivityBase;

public class MoreThemes extends ActivityBase {
    AdView adViewFB;
    Intent intent;
    SharedPreferences app_Preferences1;
    /**
     * One ad object backs both displayed units. It is created in showNativeAd and destroyed in
     * onDestroy.
     */
    private NativeAd nativeAd;
    private LinearLayout l_adView;
    private LinearLayout l_adView1;
    private RelativeLayout nativeAdContainer;
    private RelativeLayout nativeAdContainer1;
    /**
     * These stay null until the first successful load. After that, their non-null value stops a
     * repeated onAdLoaded from adding another AdChoicesView.
     */
    private AdChoicesView adChoicesView;
    private AdChoicesView adChoicesView1;
    ImageView custom_add;
    ImageView custom_add2;
    ImageView custom_add3;
    ImageView custom_add4;


    /**
     * Builds the NativeAd and attaches a listener that does all the view work. Nothing is drawn
     * until onAdLoaded runs, and onError does nothing, so a failed load leaves both containers
     * empty.
     */
    private void showNativeAd() {
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(this, "YOUR_MORE_THEMES_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other Ad instance are ignored.
                if (ad == nativeAd) {
                    nativeAdContainer = findViewById(R.id.native_ad_container);
                    nativeAdContainer1 = findViewById(R.id.native_ad_container1);
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    // The unit is inflated against its container with attachToRoot false, so the
                    // ad_unit layout params apply, and then it is added explicitly. l_adView1 goes
                    // into native_ad_container1 and l_adView into native_ad_container.
                    l_adView1 = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer1, false);
                    nativeAdContainer1.addView(l_adView1);
                    l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(l_adView);
                    // Both units come from the same layout, so each lookup is scoped to its own
                    // unit to avoid getting the first match in the window.
                    ImageView nativeAdIcon1 = l_adView1.findViewById(R.id.native_ad_icon);
                    ImageView nativeAdIcon = l_adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle1 = l_adView1.findViewById(R.id.native_ad_title);
                    TextView nativeAdTitle = l_adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia1 = l_adView1.findViewById(R.id.native_ad_media);
                    MediaView nativeAdMedia = l_adView.findViewById(R.id.native_ad_media);
                    Button nativeAdCallToAction1 = l_adView1.findViewById(R.id.native_ad_call_to_action);
                    Button nativeAdCallToAction = l_adView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdCallToAction1.setText(nativeAd.getAdCallToAction());
                    nativeAdTitle1.setText(nativeAd.getAdTitle());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    // The one icon image is downloaded into each unit's ImageView separately.
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon1);
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                    nativeAd.getAdCoverImage();
                    nativeAdMedia1.setNativeAd(nativeAd);
                    nativeAdMedia.setNativeAd(nativeAd);
                    // The AdChoicesView is placed in the unit's ad_choice_view container, not at
                    // the root of the unit.
                    if (adChoicesView1 == null) {
                        adChoicesView1 = new AdChoicesView(getApplicationContext(), nativeAd);
                        LinearLayout ad_coice_view = l_adView1.findViewById(R.id.ad_choice_view);
                        ad_coice_view.addView(adChoicesView1);
                    }
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                        LinearLayout ad_coice_view = l_adView.findViewById(R.id.ad_choice_view);
                        ad_coice_view.addView(adChoicesView);
                    }
                    // Registering both units makes clicks on either one count as interaction with
                    // the same ad.
                    nativeAd.registerViewForInteraction(l_adView1);
                    nativeAd.registerViewForInteraction(l_adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        // This returns at once, and the result arrives later through the listener set above.
        nativeAd.loadAd();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morethemes);


        // This must follow setContentView, because both the method and its callback look up
        // native_ad_container in this layout.
        showNativeAd();

        custom_add=findViewById(R.id.custom_add);
        custom_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("market://details?id=%1$s",
                                "com.example.butterflykeyboardtheme")));
                startActivity(intent);
            }
        });

        custom_add2=findViewById(R.id.custom_add2);
        custom_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("market://details?id=%1$s",
                                "com.example.halloweenkeyboardthemes")));
                startActivity(intent);
            }
        });

        custom_add3=findViewById(R.id.custom_add3);
        custom_add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("market://details?id=%1$s",
                                "com.example.fallcolorkeyboardthemes")));
                startActivity(intent);
            }
        });

        custom_add4=findViewById(R.id.custom_add4);
        custom_add4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format("market://details?id=%1$s",
                                "com.example.flowerskeyboardthemes")));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Guarded because nativeAd is only assigned once showNativeAd has run.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // This screen is finished, and CLEAR_TOP brings back the CustomeThemesActivity under it,
        // so the back stack does not grow.
        startActivity(new Intent(getApplicationContext(), CustomeThemesActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
