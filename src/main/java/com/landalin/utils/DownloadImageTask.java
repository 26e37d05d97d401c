/*
 * Builds a Bitmap array off the main thread by passing the stored resources, resource ids and
 * color to Graphics.getBmpArray. onPostExecute only logs a warning when that array is null and
 * otherwise does nothing with it.
 */
package com.landalin.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

public class DownloadImageTask  extends AsyncTask<Void, Void, Bitmap[]> {
  private static final String TAG = DownloadImageTask.class.getSimpleName();
  int[] ids;
  int color;
  Resources res;
  DownloadImageTask(Resources res, int[] ids, int color){
	  this.res = res;
	  this.ids = ids;
	  this.color = color;
  }
  protected Bitmap[] doInBackground(Void... unused) {
    return (getBitmap());
  }

  protected void onPostExecute(Bitmap[] result) {
    if (result == null) {
      Log.w(TAG, "Could download image!");
    }
  }

  private Bitmap[] getBitmap() {	  
	return Graphics.getBmpArray(res, ids, color);
  }
}
