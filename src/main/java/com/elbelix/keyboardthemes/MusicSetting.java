/*
 * Settings screen for keyboard music. It has an on/off toggle, a choice between an audio file
 * picked from the device's media store and one of three bundled raw tracks, and a preview that
 * plays the chosen bundled track. Every choice is written at once with commit() to the default
 * SharedPreferences under the keys "music", "isBrowseMusic", "musicUri" and "musicNo". onCreate
 * reads those keys back into the views. openIntentForMusic and onActivityResult handle the file
 * pick. MusicAdapter lists the bundled tracks and plays the chosen one through the activity's
 * shared MediaPlayer, which onDestroy releases along with the native ad.
 */
package com.elbelix.keyboardthemes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.io.IOException;

public class MusicSetting extends Activity {

    /**
     * Mirrors the "music" preference. Both the layMusic row and the checkbox keep it in step.
     */
    private boolean isMusic;
    SharedPreferences preferences;
    private ListView listMusic;
    /**
     * Created lazily by MusicAdapter.playMusic and reused for every later preview.
     */
    private MediaPlayer player;
    /**
     * Row titles for MusicAdapter. A row's index is mapped to a raw resource name by getMusic.
     */
    private String[] musicList = { "Music 1", "Music 2", "Music 3" };
    private CheckBox btnCheck;
    private RadioButton radio1,radio2;
    private LinearLayout layBrowse;
    /**
     * Request code that onActivityResult matches to recognise the reply from the media picker.
     */
    private static int MUSIC_REQUEST = 100;
    /**
     * Mirrors the "isBrowseMusic" preference and the state of btnCheck.
     */
    private boolean isBrowseMusic = false;
    private TextView tvMusicFile;
    AdView adViewFB;
    Intent intent;
    private NativeAd nativeAd;
    private LinearLayout l_adView;
    private RelativeLayout nativeAdContainer;
    private AdChoicesView adChoicesView;


    /**
     * Same flow as a single ad unit. The loaded ad is inflated into native_ad_container, filled
     * in, and registered for interaction.
     */
    private void showNativeAd() {
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(this, "YOUR_MUSIC_SETTING_PLACEMENT_ID");

// Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
// Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
// Ad loaded callback: inflate the ad layout and fill it with the ad's content.
                if (ad == nativeAd) {
                    nativeAdContainer = findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    // Inflated with the container as parent but not attached, so the container's
                    // layout params apply. It is then added explicitly.
                    l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(l_adView);
                    ImageView nativeAdIcon = l_adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = l_adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = l_adView.findViewById(R.id.native_ad_media);
                    Button nativeAdCallToAction = l_adView.findViewById(R.id.native_ad_call_to_action);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                    nativeAd.getAdCoverImage();
                    nativeAdMedia.setNativeAd(nativeAd);
                    // Created only on the first successful load, so a repeated callback does not
                    // stack another AdChoicesView.
                    if (adChoicesView == null) {
                        adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
                        // Index 0 places the AdChoicesView before the other children of l_adView.
                        l_adView.addView(adChoicesView, 0);

                    }
                    nativeAd.registerViewForInteraction(l_adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
// Ad clicked callback
            }
        });
        // Asynchronous: the views are built only in onAdLoaded.
        nativeAd.loadAd();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_setting);

        showNativeAd();


        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false when the key has never been written.
        isMusic = preferences.getBoolean("music", false);
        final CheckBox musicCheck = findViewById(R.id.musicCheck);
        listMusic = findViewById(R.id.listMusic);
        btnCheck=findViewById(R.id.btnCheck);
        radio1=findViewById(R.id.radio1);
        radio2=findViewById(R.id.radio2);
        layBrowse=findViewById(R.id.layBrowse);
        tvMusicFile=findViewById(R.id.tvMusicFile);
        isBrowseMusic=preferences.getBoolean("isBrowseMusic",false);
        btnCheck.setChecked(isBrowseMusic);
        // The default text doubles as the marker for "no file picked yet". Any other stored value
        // is a file path, and only its name is shown. For example,
        // /storage/emulated/0/Music/song.mp3 is shown as song.mp3.
        String filepath=preferences.getString("musicUri","Browse media from sd card");
        if(!filepath.equals("Browse media from sd card"))
        {
            File soundFile=new File(filepath);
            filepath=soundFile.getName();
            tvMusicFile.setText(filepath);
        }else{
            tvMusicFile.setText(filepath);
        }
        // radio1 is checked on every start, whatever was chosen before. Which panel is visible at
        // first comes from the layout.
        radio1.setChecked(true);
        // This also fires when onActivityResult calls setChecked with a new value, so the
        // preference is rewritten to match.
        btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isBrowseMusic=isChecked;
                preferences.edit().putBoolean("isBrowseMusic",isBrowseMusic).commit();
            }
        });


        layBrowse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIntentForMusic();
            }
        });
        // Each radio handler sets both buttons, so that exactly one is checked, and shows either
        // the browse row or the bundled list.
        radio1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio1.setChecked(true);
                radio2.setChecked(false);
                layBrowse.setVisibility(View.VISIBLE);
                listMusic.setVisibility(View.GONE);
            }
        });
        radio2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio1.setChecked(false);
                radio2.setChecked(true);
                layBrowse.setVisibility(View.GONE);
                listMusic.setVisibility(View.VISIBLE);
            }
        });

        listMusic.setAdapter(new MusicAdapter());
        musicCheck.setChecked(isMusic);
        // Tapping the row toggles the checkbox in code. The checkbox's own click listener below
        // reads the state after the tap has already toggled it. Both paths store the same "music"
        // key.
        findViewById(R.id.layMusic).setOnClickListener(
                new View.OnClickListener() {

                    public void onClick(View v) {
                        if (musicCheck.isChecked()) {
                            musicCheck.setChecked(false);
                            isMusic = false;
                        } else {
                            musicCheck.setChecked(true);
                            isMusic = true;
                        }
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putBoolean("music", isMusic);
                        edit.commit();
                    }
                });
        musicCheck.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (musicCheck.isChecked())
                    isMusic = true;
                else
                    isMusic = false;
                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean("music", isMusic);
                edit.commit();
            }
        });
    }
    private void openIntentForMusic()
    {
        // Asks a picker for an item from external audio media. The reply arrives in
        // onActivityResult with MUSIC_REQUEST.
        Intent i = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, MUSIC_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancel, turns browse mode off and stores
        // false. An OK reply with a different request code leaves everything unchanged.
        if(resultCode==RESULT_OK)
        {
            if (requestCode == MUSIC_REQUEST) {
                // Get the Uri of the selected file
                // The picked content URI is turned into a file path through the DATA column.
                // moveToNext steps from before-first to the first row. musicUri therefore holds a
                // file path, not a URI. A reply with no such row or path leaves the stored choice.
                Uri uri = data.getData();
                // A null projection returns all columns, so the DATA column is looked up by name
                // below.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                String path = null;
                if (cursor != null) {
                    // move Cursor to first row
                    int column = cursor.getColumnIndex(android.provider.MediaStore.Audio.AudioColumns.DATA);
                    if (cursor.moveToNext() && column != -1)
                        path = cursor.getString(column);
                    cursor.close();
                }
                if (path != null) {
                    isBrowseMusic=true;
                    File soundFile=new File(path);
                    tvMusicFile.setText(soundFile.getName());
                    preferences.edit().putBoolean("isBrowseMusic",isBrowseMusic).commit();
                    preferences.edit().putString("musicUri",path).commit();
                }

            }
        }else{
            isBrowseMusic=false;
            preferences.edit().putBoolean("isBrowseMusic",isBrowseMusic).commit();
        }
        // Brings the checkbox in line with the outcome. This can trigger its listener, which
        // rewrites the same preference.
        btnCheck.setChecked(isBrowseMusic);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lists the bundled tracks with a single checked row. Selecting a row stores its index under
     * "musicNo", starts its preview, and redraws the list so that only that row shows as checked.
     */
    class MusicAdapter extends BaseAdapter {
        /**
         * -1 means no row is checked. The constructor replaces it with the stored "musicNo".
         */
        int selectedPos = -1;

        MusicAdapter() {
            selectedPos = preferences.getInt("musicNo", -1);
        }

        public int getCount() {
            return musicList.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }


        /**
         * Uses the view holder pattern. Listeners are attached again on every bind, because a
         * recycled row may now stand for a different index.
         */
        public View getView( final int index, View convertView,
                             ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = getLayoutInflater().inflate(R.layout.lay_music_row,
                        null);
                holder.musicTitle = convertView
                        .findViewById(R.id.musicTitle);
                holder.musicCheck = convertView
                        .findViewById(R.id.musicCheck);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.musicTitle.setText(musicList[index]);
            // The checkbox and the whole row do the same thing, so a tap on either selects the
            // track.
            holder.musicCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPos = index;
                    preferences.edit().putInt("musicNo", selectedPos).commit();
                    playMusic(selectedPos);
                    notifyDataSetChanged();
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPos=index;
                    preferences.edit().putInt("musicNo",selectedPos).commit();
                    playMusic(selectedPos);
                    notifyDataSetChanged();
                }
            });
            // Set on every bind, so a recycled row does not keep the checked state of the row it
            // showed before.
            if (selectedPos == index) {
                holder.musicCheck.setChecked(true);
            } else {
                holder.musicCheck.setChecked(false);
            }
            return convertView;
        }

        /**
         * The first call creates and prepares the player. Later calls stop any running playback
         * and reset the player before loading the new source. In both cases playback then starts.
         */
        private void playMusic(int musicNo) {

            if (player == null) {
                player = new MediaPlayer();
                try {
                    player.setDataSource(getApplicationContext(),Uri.parse("android.resource://" + getPackageName() + "/raw/" + getMusic(musicNo)));
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (player.isPlaying()) {

                    player.stop();
                }
                // the player must be idle before a new data source can be set
                player.reset();
                try {
                    player.setDataSource(getApplicationContext(), Uri.parse("android.resource://" + getPackageName() + "/raw/" + getMusic(musicNo)));
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            player.start();
        }

        /**
         * Maps 0, 1 and 2 to music1, music2 and music3. Any other index falls back to music1.
         */
        private String getMusic(int no) {
            String res = null;
            switch (no) {
                case 0:
                    res ="music1";
                    break;
                case 1:
                    res ="music2";
                    break;
                case 2:
                    res = "music3";
                    break;
                default:
                    res ="music1";
                    break;
            }
            return res;
        }

        class Holder {
            TextView musicTitle;
            CheckBox musicCheck;
        }

    }
    /**
     * Stops playback only when something is playing, so music does not continue after the screen
     * closes, then releases the player and the native ad.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null && player.isPlaying())
            player.stop();
        if (player != null)
            player.release();
        if (nativeAd != null)
            nativeAd.destroy();
    }
}
