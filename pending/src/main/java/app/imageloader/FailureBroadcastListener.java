/*
 * Reports image load failures by sending a broadcast that carries the url given at construction,
 * and ignores successful loads.
 */
package app.imageloader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.flipkart.satyabhama.models.BaseRequest;

import app.imageloading.ImageLoadListener;

/**
 * Listener that broadcasts the url of an image that failed to load.
 */
public class FailureBroadcastListener implements ImageLoadListener<BaseRequest, Bitmap> {

  private String url;
  private Context context;

  public FailureBroadcastListener(String url, Context context) {
    this.url = url;
    this.context = context;
  }

  /**
   * Sends an Intent with a fixed action and the stored url under the "url" extra, so receivers
   * registered for that action learn which url failed. The exception and model are not read.
   */
  @Override public boolean onLoadFailure(Exception e, BaseRequest model) {

    Intent intent = new Intent();
    intent.putExtra("url", url);
    intent.setAction("com.flipkart.android.rukminierror");
    context.sendBroadcast(intent);

    return false;
  }

  @Override public boolean onLoadSuccess(Bitmap resource, BaseRequest url, boolean isVector) {

    return false;
  }
}
