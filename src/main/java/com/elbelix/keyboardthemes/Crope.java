/*
 * Decodes the image file named by the "image-path" extra at its full pixel size and makes one bare
 * ImageView holding it the whole screen.
 */
package com.elbelix.keyboardthemes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture whose path comes in the "image-path" extra.
 */
public class Crope extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        // An unreadable or non-image file makes decodeFile return null, so the screen shows
        // nothing.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image-path")));
        setContentView(image);
    }
}
