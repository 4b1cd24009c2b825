/*
 * Shows a contact avatar: either a photo loaded through ContactsImageLoader or, when no photo has
 * been set, a circular letter drawable built from an id string. The mPhotoExist flag ties the two
 * together, so once a photo URI has been given, later setLetterDrawable calls do nothing.
 */
package com.flipkart.shopsy.wike.customviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.flipkart.shopsy.utils.drawable.ServerSyncCallback;
import com.flipkart.shopsy.utils.image.ContactsImageLoader;

public class ContactImageView extends ImageView {

  /**
   * Stays false until setPhotoUri or setPhotoExist(true) is called; only setPhotoExist(false)
   * turns it back off.
   */
  private boolean mPhotoExist;

  public ContactImageView(Context context) {
    super(context);
  }

  public void setLetterDrawable(String id) {
    if (!mPhotoExist) {
      ServerSyncCallback drawable = new ServerSyncCallback(getContext().getResources());
      drawable.setContactType(1);
      drawable.setScale(0.7f);

      // The user's own entry is shown as "Me"
      String name =
          !TextUtils.equals("My Number", id) && !TextUtils.equals("Me", id)
              ? id
              : "M e"; // Hack to get "Me" to display

      drawable.setContactDetails(name, id);

      // Character case is kept only for the "My Number" id; "Me" and every other id use the
      // drawable's default.
      drawable.setRetainCharCase(TextUtils.equals("My Number", id));

      drawable.setIsCircular(true);

      setImageDrawable(drawable);
    }
  }

  public void setOnDrawAnimation(Animation animation) {
    startAnimation(animation);
  }

  public void setPhotoExist(boolean status) {
    mPhotoExist = status;
  }

  public void setPhotoUri(ContactsImageLoader tryOnSdkCallbacks, String laymanObject) {
    // Set before the null check, so even a null loader blocks later letter drawables.
    mPhotoExist = true;
    if (tryOnSdkCallbacks != null) {

      ContactsImageLoader.ContactImageRequest contextProvider1 =
          new ContactsImageLoader.ContactImageRequest() {
            @Override
            public Context getContext() {

              return ContactImageView.this.getContext();
            }
          };
      ContactsImageLoader.ContactImageRequest contextProvider = contextProvider1;
      // The request carries the URI and supplies this view's context, and the loader gets this
      // view as its target.
      contextProvider.uri = laymanObject;
      tryOnSdkCallbacks.loadImage(contextProvider, this);
    }
  }
}
