/*
 * Hosts a ResizeView that shows a picked or captured photo and returns the rendered view as a
 * saved image. On create it loads a muted native ad, reads the source, width and height extras,
 * and starts either the gallery picker or the camera. onActivityResult scales the returned image
 * to the requested width and height and hands it to the view. The apply action captures the view's
 * drawing cache, writes it to a JPEG and returns its path under "resized_img_path" before
 * finishing.
 */
package com.landalin.textlib;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.landalin.adapters.BackToolsAdapter;
import com.landalin.adapters.ImageSourceToolsAdapter;
import com.landalin.utils.Graphics;
import com.landalin.utils.IO;
import com.landalin.utils.MyFileContentProvider;

import java.io.File;

public class ResizeActivity extends AppCompatActivity {

	public ResizeView resizeView;
	/**
	 * Target size for Graphics.getScaledBitmap, read from the launching intent's extras.
	 */
	int rvWidth;
	int rvHeight;
	VideoController mVideoController;
	private static String LOG_TAG = "EXAMPLE";
	NativeExpressAdView mAdView;
	public boolean isSave = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resize_layout);

		Toolbar toolbar = (Toolbar) findViewById(R.id.resizeToolbar);
		toolbar.setTitle(getResources().getString(R.string.resize_name));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The ad callbacks only log whether a video asset arrived and when playback ends.
		mAdView = (NativeExpressAdView) findViewById(R.id.adView);
		mAdView.setVideoOptions(new VideoOptions.Builder()
				.setStartMuted(true)
				.build());
		mVideoController = mAdView.getVideoController();
		mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				Log.d(LOG_TAG, "Video playback is finished.");
				super.onVideoEnd();
			}
		});
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (mVideoController.hasVideoContent()) {
					Log.d(LOG_TAG, "Received an ad that contains a video asset.");
				} else {
					Log.d(LOG_TAG, "Received an ad that does not contain a video asset.");
				}
			}
		});
		mAdView.loadAd(new AdRequest.Builder().build());

		resizeView = (ResizeView) findViewById(R.id.resizeView);

		resizeView.setBackgroundColor(Color.BLACK);
		resizeView.setClickable(true);
		resizeView.setEnabled(true);
		resizeView.setFocusable(true);
		resizeView.setFocusableInTouchMode(true);
		resizeView.setSoundEffectsEnabled(false);
		// The activity must be started with extras; a missing key reads as 0 from Bundle.getInt,
		// and a source matching neither constant launches nothing.
		Bundle extras = getIntent().getExtras();
		int source = extras.getInt("source");
		rvWidth = extras.getInt("width");
		rvHeight = extras.getInt("height");
		Intent gIntent;
		Intent cIntent;
		switch (source) {
			case BackToolsAdapter.GALLERY:
				gIntent = new Intent(
						Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
				);
				startActivityForResult(gIntent, BackToolsAdapter.GALLERY);
				break;
			case BackToolsAdapter.CAMERA:
				cIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its output to this content URI; onActivityResult then looks
				// for new_image.jpg in the app's files directory.
				cIntent.putExtra(MediaStore.EXTRA_OUTPUT, MyFileContentProvider.CONTENT_URI);
				startActivityForResult(cIntent, BackToolsAdapter.CAMERA);
				break;
			default:
				break;
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_resize, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		getApplication();
		int id = item.getItemId();
		if (id == R.id.action_apply) {
			// The save flag is set around the drawing-cache capture and cleared again afterwards.
			resizeView.save(true);
			resizeView.setDrawingCacheEnabled(true);
			Bitmap img = resizeView.getDrawingCache();
			File imgPath = null;
			try {
				imgPath = IO.saveImage(img, "tmp_img.jpg", getString(R.string.name));
				// A failed save is only logged, which leaves imgPath null and leads to the toast
				// below.
				Log.e("imgPath= ", imgPath.getAbsolutePath());
			} catch (Exception e) {
				Log.e("Error--------->", e.toString());
			}
			// On success the path goes back to the caller and the activity finishes, though
			// save(false) still runs afterwards.
			if (imgPath != null) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("resized_img_path", imgPath.getAbsolutePath());
				setResult(RESULT_OK, resultIntent);
				finish();
			} else {
				Toast.makeText(getBaseContext(), "Image not saved", Toast.LENGTH_SHORT).show();
			}
			resizeView.save(false);
		} else if (id == R.id.action_dismiss) {
			finish();
		} else if (id == android.R.id.home) {
			// Up navigation closes without setting a result.
			supportFinishAfterTransition();
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera request is handled whatever the result code, so a cancelled capture ends in
		// the file-exists check; only that request loads the image.
		if ((requestCode == BackToolsAdapter.CAMERA) || (requestCode == ImageSourceToolsAdapter.CAMERA && resultCode == RESULT_OK)) {
			// Both request codes accepted by this branch end in a result of RESULT_OK, even when
			// the capture file is missing.
			Log.i("Tag: ", "Receive the camera result");
			// The existence check stands in for the capture's result code: no file means no
			// picture.
			File out = new File(getFilesDir(), "new_image.jpg");
			if (!out.exists()) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				Toast.makeText(getBaseContext(), "Error while capturing image", Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				if (requestCode == BackToolsAdapter.CAMERA) {
					resizeView.setImage(Graphics.getScaledBitmap(out.getAbsolutePath(), rvWidth, rvHeight));
				}
				resizeView.invalidate();
			}
		} else if ((requestCode == BackToolsAdapter.GALLERY) || (requestCode == ImageSourceToolsAdapter.GALLERY && resultCode == RESULT_OK && null != data)) {
			// Get the Image from data
			if (null != data) {
				// The picked image's content URI is resolved to a file path through the MediaStore
				// DATA column.
				Uri selectedImage = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				// Get the cursor
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				// No cursor, no row or no path: there is no picture to show.
				if (cursor == null) return;
				String picturePath = null;
				// Move to first row
				if (cursor.moveToFirst()) {
					// Only the first row's path is read; an empty cursor leaves picturePath null
					// and nothing is loaded.
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);
				}
				cursor.close();
				// Only the request code sent by onCreate for the gallery loads the image, scaled
				// to the size passed in at launch.
				if (requestCode == BackToolsAdapter.GALLERY && picturePath != null) {
					resizeView.setImage(Graphics.getScaledBitmap(picturePath, rvWidth, rvHeight));
				}
				resizeView.invalidate();
			}
		}
	}
}
