/*
 * Guides the user to make this app's keyboard the default input method, then lets them continue to
 * theme customization or pick a gallery picture to crop. onCreate wires the next button, requests
 * an interstitial and a native ad, and initUI routes the input-method and picture controls to the
 * shared onClick. A picked picture flows through takePicture, onActivityResult, getPath,
 * getPreview and startCropImages, and the scaled preview is handed to session. The ad objects are
 * created in onCreate and released in onDestroy.
 */
package com.elbelix.keyboardthemes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import gt.module.base.ActivityBase;
import gt.module.constants.ApplicationPrefs;

import java.io.File;

public class KeyBoardInputTypeActivity extends ActivityBase implements
		OnClickListener,InterstitialAdListener{
	ApplicationPrefs applicationPrefs;
	private InterstitialAd interstitialAd_fb;
	public static final String innerstialIDFB ="YOUR_INTERSTITIAL_PLACEMENT_ID";
	AdView adViewFB;
	private static final int PICK_FROM_GEALLERY=1;
	ImageView l_lay_keyboard_SetInputMethod, next;
	private LinearLayout l_adView;
	private NativeAd nativeAd;
	private AdChoicesView adChoicesView;
	private RelativeLayout nativeAdContainer;
	private void loadInterstitialAdFB(){
	
		// The listener is this activity, so the onAdLoaded override below receives the load result
		// and shows the ad at once.
		interstitialAd_fb =new InterstitialAd(getApplicationContext(), innerstialIDFB);
		interstitialAd_fb.setAdListener(this);
		interstitialAd_fb.loadAd();
	}
	@Override
	public void onDestroy() {
		// Each ad field is null-checked because it is only set once its loader has run.
		if(interstitialAd_fb!=null){
			interstitialAd_fb.destroy();
		}
		if(adViewFB !=null){
			adViewFB.destroy();
		}
		if(nativeAd!=null){
			nativeAd.destroy();
		}
		super.onDestroy();
	}
	

	private void showNativeAd(){
		nativeAd = new NativeAd(this, "YOUR_NATIVE_PLACEMENT_ID");
		nativeAd.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				// Ad error callback
			
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Ad loaded callback
				if (ad != nativeAd) {
					return;
				}
				
				nativeAdContainer = findViewById(R.id.native_ad_container);

				// Add the Ad view into the ad container.
				LayoutInflater inflater = LayoutInflater.from(KeyBoardInputTypeActivity.this);
				// Inflate the Ad view.
				l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
				// Inflated with attachToRoot false so that the root stays the LinearLayout and its
				// children can be looked up, then added explicitly.
				nativeAdContainer.addView(l_adView);

				// Create native UI using the ad metadata.
				ImageView nativeAdIcon = l_adView.findViewById(R.id.native_ad_icon);
				TextView nativeAdTitle = l_adView.findViewById(R.id.native_ad_title);
				MediaView nativeAdMedia = l_adView.findViewById(R.id.native_ad_media);
				Button nativeAdCallToAction = l_adView.findViewById(R.id.native_ad_call_to_action);

				// Setting the Text.
				nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
				nativeAdTitle.setText(nativeAd.getAdTitle());

				// Downloading and setting the ad icon.
				NativeAd.Image adIcon = nativeAd.getAdIcon();
				NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

				nativeAd.getAdCoverImage();

				// Getting the MediaView and setting the media that will be displayed.
				nativeAdMedia.setNativeAd(nativeAd);

				// Add the AdChoices icon
				if (adChoicesView == null) {
					adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd);
					l_adView.addView(adChoicesView, 0);
				}

				// Register the ad view for interaction
				nativeAd.registerViewForInteraction(l_adView);
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}
		});

		// Request an ad
		nativeAd.loadAd();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keyboard_input_type);
		next = findViewById(R.id.next);
		next.setOnClickListener(new OnClickListener() {
			// checking our keyboard is set as default or not.
			public void onClick(View v) {
				// DEFAULT_INPUT_METHOD holds the component id of the current keyboard, which
				// starts with its package name, so containing ours means this app's keyboard is
				// selected.
				if (Settings.Secure.getString(getContentResolver(),
						Settings.Secure.DEFAULT_INPUT_METHOD).contains(
								getPackageName())) {
					startActivity(new Intent(getApplicationContext(),
							CustomeThemesActivity.class));
					// Finishing removes this setup screen, so back from the themes screen does not
					// return here.
					finish();
				} else {
					Toast.makeText(getApplicationContext(),
							"Please Set Input Method ", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		loadInterstitialAdFB();
		showNativeAd();
		applicationPrefs = ApplicationPrefs.getInstance(this);
		 initUI();

	}

	private void initUI() {
		l_lay_keyboard_SetInputMethod = findViewById(R.id.l_lay_keyboard_SetInputMethod);
		l_lay_keyboard_SetInputMethod.setOnClickListener(this);
		findViewById(R.id.pick_picture).setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.l_lay_keyboard_SetInputMethod:
			final String input_method_name = Settings.Secure.getString(
					getContentResolver(),
					Settings.Secure.DEFAULT_INPUT_METHOD);
			// When our keyboard is already the default, only a confirmation is shown; otherwise
			// the system keyboard picker opens so the user can switch.
			if (input_method_name.contains(getPackageName())) {
				Toast.makeText(getApplicationContext(),
						"Done Set Input Method", Toast.LENGTH_LONG).show();
			}else{
			InputMethodManager imeManager = (InputMethodManager) getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imeManager.showInputMethodPicker();
			}
			break;
		case R.id.pick_picture:
			takePicture();
			break;

		}

	}
	private void startCropImages(String selectedImagePath) {
		Intent i = new Intent(getApplicationContext(), Crope.class);
		i.putExtra("image-path", selectedImagePath);
		// The crop screen receives the file path under the "image-path" extra.
		startActivityForResult(i, 3);
	}
	
	private void takePicture() 
	{
		try{
			String extState = Environment.getExternalStorageState();
			// The picker is only launched while external storage is mounted; otherwise the tap
			// does nothing.
			if(extState.equals(Environment.MEDIA_MOUNTED)) 
			{
				Intent i = new Intent();
				i.setType("image/*");       
				i.setAction(Intent.ACTION_PICK);
				// The chooser lets the user pick any app that handles ACTION_PICK for image types;
				// the result returns with request code PICK_FROM_GEALLERY.
				startActivityForResult(Intent.createChooser(i, "Select Picture:"), PICK_FROM_GEALLERY);
			}
		} catch (ActivityNotFoundException e) {}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled or failed results are ignored.
		if(resultCode==RESULT_OK)
		{
			switch(requestCode)
			{
			case PICK_FROM_GEALLERY:
				Uri selectedImageUri = data.getData();
				String selectedImagePath = getPath(selectedImageUri);
				// A null path means the URI could not be resolved to a file, so neither the
				// preview nor the crop starts.
				if(selectedImagePath==null)
					break;
				// The preview is decoded from the same path before the crop screen opens, and the
				// bitmap is then stored in session.
				Bitmap bitmap = getPreview(selectedImagePath);
				startCropImages(selectedImagePath);
				session.setBitmap(bitmap);
			}
		}
	}
	
	public Bitmap getPreview(String filename){
		File image = new File(filename);
		Bitmap bm=null;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// The first pass reads only the dimensions, without allocating pixels.
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(image.getPath(),bounds);
		// A dimension of -1 means the file could not be decoded as an image.
		if ((bounds.outWidth == -1) || (bounds.outHeight == -1))
			return null;
		int originalSize = (bounds.outHeight > bounds.outWidth) ? bounds.outHeight : bounds.outWidth; 

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Dividing the longer side by 64 aims for a preview about 64 px across, e.g. a 4000x3000
		// image gives 62; an image under 64 px gives 0, which the decoder treats as 1, so it loads
		// at full size.
		opts.inSampleSize = originalSize / 64;
		bm = BitmapFactory.decodeFile(image.getPath(), opts);
		return bm;

	}
	
	public String getPath(Uri uri) {
		// Only the DATA column, the file path, is requested, and the first row is returned; null
		// when there is no such row or column.
		String[] projection = { MediaStore.Images.Media.DATA };
		// Queries through the activity's managed cursor, which Android closes with the activity.
		Cursor cursor = managedQuery(uri, projection, null, null, null); 
		if(cursor==null)
			return null;
		int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if(column_index==-1 || !cursor.moveToFirst())
			return null;
		return cursor.getString(column_index);
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}
	@Override
	public void onAdLoaded(Ad ad) {
		// The interstitial is shown as soon as it finishes loading, interrupting the current
		// screen.
		interstitialAd_fb.show();
		
		
	}
	@Override
	public void onError(Ad ad, AdError adError) {
		
	}
	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
		
		
	}
	
	/**
	 * Back uses the default behaviour and simply finishes this screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}


}
