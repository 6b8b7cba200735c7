/*
 * Shows a screen with two tappable views and registers the activity itself as the click listener
 * for both. Each tap opens MoreThemes or MusicSetting, chosen by the id of the view that was
 * tapped.
 */
package com.elbelix.keyboardthemes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import gt.module.base.ActivityBase;

/**
 * The screen after set-up, from which the user reaches MoreThemes and MusicSetting.
 */
public class CustomeThemesActivity extends ActivityBase implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_themes);
        findViewById(R.id.more_themes).setOnClickListener(this);
        findViewById(R.id.music_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than more_themes falls through to MusicSetting, so another view registered
        // with this listener would also open it.
        startActivity(new Intent(getApplicationContext(),
                v.getId() == R.id.more_themes ? MoreThemes.class : MusicSetting.class));
    }
}
